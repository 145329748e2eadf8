// Stand-in for XSeries' XParticle, shaded under com.pridevex.libs: the real one reads a running
// server's particle registry, which the stand-in server has not got.
package com.pridevex.libs.com.cryptomorin.xseries.particles;

import java.util.Arrays;
import java.util.Optional;

import org.bukkit.Particle;

public enum XParticle {
    /**
     * One particle only, unlike XSeries.
     */
    FIREWORK;

    public static Optional<XParticle> of(String name) {
        return Arrays.stream(values()).filter(particle -> particle.name().equals(name)).findFirst();
    }

    public Particle get() {
        return Particle.valueOf(name());
    }
}
