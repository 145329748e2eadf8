package com.pridevex.util;

import com.pridevex.libs.com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.inventory.ItemStack;

/**
 * Utility class for parsing item identifiers into {@link ItemStack} objects.
 * 
 * This class provides methods to:
 * <ul>
 *   <li>Parse comma-separated item identifiers into ItemStacks</li>
 *   <li>Handle both valid and invalid item identifiers</li>
 *   <li>Return detailed parsing results</li>
 * </ul>
 */
public class ItemParser {
    
    /**
     * Represents the result of parsing item identifiers.
     * 
     * Contains both successfully parsed items and failed identifiers.
     */
    public static class ParseResult {
        private final List<ItemStack> validItems;
        private final List<String> invalidItems;
        
        /**
         * Creates a new ParseResult.
         * 
         * @param validItems List of successfully parsed items
         * @param invalidItems List of failed item identifiers
         */
        public ParseResult(List<ItemStack> validItems, List<String> invalidItems) {
            // The lists are stored without copying, so a caller mutating them changes this result.
            this.validItems = validItems;
            this.invalidItems = invalidItems;
        }
        
        /**
         * Gets the successfully parsed items.
         * 
         * @return list of valid items
         */
        public List<ItemStack> getValidItems() {
            return validItems;
        }
        
        /**
         * Gets the item identifiers that couldn't be parsed.
         * 
         * @return list of invalid identifiers
         */
        public List<String> getInvalidItems() {
            return invalidItems;
        }
        
        /**
         * Checks if any items were successfully parsed.
         * 
         * @return true if there are valid items
         */
        public boolean hasValidItems() {
            // Valid and invalid results can both be present at once; these checks are independent.
            return !validItems.isEmpty();
        }
        
        /**
         * Checks if any identifiers failed to parse.
         * 
         * @return true if there are invalid items
         */
        public boolean hasInvalidItems() {
            return !invalidItems.isEmpty();
        }
    }
    
    /**
     * Parses a comma-separated string of item identifiers into ItemStacks.
     * 
     * @param itemString Comma-separated string of item identifiers (e.g., "DIAMOND,EMERALD,GOLD_INGOT")
     * @return ParseResult containing valid items and invalid identifiers
     * @throws NullPointerException if itemString is null
     */
    public static ParseResult parseItems(String itemString) {
        // Both lists are fresh per call and handed to ParseResult as-is, so duplicates are kept
        // and order follows the input.
        List<ItemStack> validItems = new ArrayList<>();
        List<String> invalidItems = new ArrayList<>();
        
        // Split by comma
        String[] itemIdentifiers = itemString.split(",");
        
        // String.split drops trailing empty strings, so "DIAMOND," yields one identifier, but an
        // empty or blank middle entry such as "A,,B" is still tried and lands in the invalid list
        // as an empty string.
        for (String identifier : itemIdentifiers) {
            // Clean and uppercase the identifier
            String cleanIdentifier = identifier.trim().toUpperCase();
            
            // Try to match XMaterial
            Optional<XMaterial> xMaterial = XMaterial.matchXMaterial(cleanIdentifier);
            
            // A name can match an XMaterial yet have no item on the running server version;
            // parseItem then returns null, and that case is reported as invalid rather than
            // skipped.
            if (xMaterial.isPresent()) {
                // Successfully matched, try to parse the item
                ItemStack item = xMaterial.get().parseItem();
                if (item != null) {
                    validItems.add(item);
                } else {
                    // The invalid list keeps the caller's original casing, only trimmed, so
                    // messages echo what the user typed rather than the uppercased form used for
                    // lookup.
                    invalidItems.add(identifier.trim());
                }
            } else {
                // Could not match to XMaterial
                invalidItems.add(identifier.trim());
            }
        }
        
        return new ParseResult(validItems, invalidItems);
    }
}
