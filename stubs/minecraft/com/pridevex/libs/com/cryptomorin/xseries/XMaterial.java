// Stand-in for XSeries' XMaterial, shaded under com.pridevex.libs: the real one reads a running
// server's material registry, which the stand-in server has not got. An enum of item names.
package com.pridevex.libs.com.cryptomorin.xseries;

import java.util.Arrays;
import java.util.Optional;

import org.bukkit.inventory.ItemStack;

/**
 * Twenty names only, unlike XSeries, which lists every material.
 */
public enum XMaterial {
    APPLE, BREAD, COAL, COBBLESTONE, COOKED_BEEF, DIAMOND, DIAMOND_PICKAXE, DIAMOND_SWORD, DIRT,
    EMERALD, ENCHANTED_GOLDEN_APPLE, ENDER_PEARL, EXPERIENCE_BOTTLE, GOLD_INGOT, GOLDEN_APPLE,
    IRON_INGOT, NETHERITE_INGOT, OAK_LOG, STONE, TNT;

    public static final XMaterial[] VALUES = values();

    /**
     * Looks a name up after trimming it, upper-casing it and turning spaces and dashes into
     * underscores.
     */
    public static Optional<XMaterial> matchXMaterial(String name) {
        String key = name.trim().toUpperCase().replace(' ', '_').replace('-', '_');
        return Arrays.stream(VALUES).filter(material -> material.name().equals(key)).findFirst();
    }

    public ItemStack parseItem() {
        return new ItemStack(name());
    }
}
