/*
 * Suggests completions for /itemrain by argument position. The first argument gets the admin
 * subcommands plus item names from a short common list, and falls back to the full XMaterial enum
 * when none match. The next three positions get fixed number presets for amount, radius and
 * duration. Item lists may be comma-separated: only the text after the last comma is matched, and
 * the earlier text is kept in front of each suggestion.
 */
package com.pridevex.command;

import com.pridevex.libs.com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ItemRainTabCompleter implements TabCompleter {
    
    /**
     * These are searched first, in this order, and are written in uppercase to match the
     * uppercased input.
     */
    private static final List<String> COMMON_ITEMS = Arrays.asList(
        "DIAMOND", "EMERALD", "GOLD_INGOT", "IRON_INGOT", "NETHERITE_INGOT",
        "DIAMOND_SWORD", "DIAMOND_PICKAXE", "ENCHANTED_GOLDEN_APPLE",
        "APPLE", "BREAD", "COOKED_BEEF", "GOLDEN_APPLE", "ENDER_PEARL", "EXPERIENCE_BOTTLE"
    );
    
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        
        if (args.length == 1) {
            // Uppercasing makes matching case-insensitive, so dia matches DIAMOND, and item
            // suggestions come back in uppercase.
            String input = args[0].toUpperCase();
            
            if (sender.hasPermission("itemrain.admin")) {
                // An empty prefix matches, so an empty first argument lists both stop and reload
                // for admins, while any input containing a comma never matches them.
                if ("STOP".startsWith(input)) {
                    completions.add("stop");
                }
                if ("RELOAD".startsWith(input)) {
                    completions.add("reload");
                }
            }
            
            // Without a comma, lastPart is the whole input and prefix is empty.
            String lastPart = input.substring(input.lastIndexOf(",") + 1);
            String prefix = input.substring(0, input.lastIndexOf(",") + 1);
            List<String> itemMatches;
            // For diamond,gol the last part is GOL and the prefix is DIAMOND, which gives
            // DIAMOND,GOLD_INGOT and DIAMOND,GOLDEN_APPLE.
            if (input.contains(",")) {
                itemMatches = COMMON_ITEMS.stream()
                    .filter(material -> material.startsWith(lastPart))
                    .map(material -> prefix + material)
                    .collect(Collectors.toList());
            } else {
                itemMatches = COMMON_ITEMS.stream()
                    .filter(material -> material.startsWith(input))
                    .collect(Collectors.toList());
            }
            
            // Subcommand matches do not count here, so typing s suggests stop and also up to 20
            // material names starting with S.
            if (itemMatches.isEmpty()) {
                // The full material list is tried only when no common item matches; like the
                // branch above it completes the last comma part, keeps the earlier part, and
                // returns at most 20 names.
                itemMatches = Arrays.stream(XMaterial.VALUES)
                    .map(Enum::name)
                    .filter(material -> material.startsWith(lastPart))
                    .map(material -> prefix + material)
                    .limit(20)
                    .collect(Collectors.toList());
            }
            
            // Item suggestions follow any subcommand suggestions.
            completions.addAll(itemMatches);
            
        } else if (args.length == 2) {
            // The preset lists replace the working list and are not filtered by what has been
            // typed.
            completions = Arrays.asList("1", "5", "10", "16", "32", "64");
        } else if (args.length == 3) {
            completions = Arrays.asList("10", "20", "30", "50", "100");
        } else if (args.length == 4) {
            completions = Arrays.asList("15", "30", "60", "120", "300");
        }
        
        // For five or more arguments an empty list is returned, which gives no suggestions rather
        // than Bukkit's default player names.
        return completions;
    }
}
