// Stand-in for XSeries' XSound, shaded under com.pridevex.libs: the real one reads a running
// server's sound registry, which the stand-in server has not got.
package com.pridevex.libs.com.cryptomorin.xseries;

import java.util.Arrays;
import java.util.Optional;

import org.bukkit.Location;

public enum XSound {
    /**
     * One sound only, unlike XSeries.
     */
    ENTITY_ITEM_PICKUP;

    public static Optional<XSound> matchXSound(String name) {
        return Arrays.stream(values()).filter(sound -> sound.name().equals(name)).findFirst();
    }

    public void play(Location location, float volume, float pitch) {
        location.getWorld().playSound(location, name(), volume, pitch);
    }
}
