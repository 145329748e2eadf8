// Stand-in for the Bukkit API's Particle (no registry here serves Bukkit): the particles the plug-in shows.
package org.bukkit;

/**
 * One constant only, unlike Bukkit.
 */
public enum Particle {
    FIREWORK
}
