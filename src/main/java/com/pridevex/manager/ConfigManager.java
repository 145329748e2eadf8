/*
 * Reads the plugin's settings from the configuration object taken at construction. Each getter
 * looks up one path on every call, so nothing is cached here, and falls back to a built-in default
 * when the path is absent.
 */
package com.pridevex.manager;

import com.pridevex.PrideVex;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
    private final PrideVex plugin;
    private final FileConfiguration config;

    public ConfigManager(PrideVex plugin) {
        this.plugin = plugin;
        this.config = plugin.getConfig();
    }

    public int getDefaultRadius() {
        return config.getInt("default.radius", 20);
    }

    public int getDefaultDuration() {
        return config.getInt("default.duration", 30);
    }

    public int getSpawnHeightOffset() {
        return config.getInt("settings.spawn-height-offset", 20);
    }

    /**
     * Percent chance per tick that the spawn scheduler drops items, since it compares a random
     * value from 0 to 99 against this number; 40 means about 8 of every 20 ticks.
     */
    public int getDropRate() {
        return config.getInt("settings.drop-rate", 40);
    }

    public int getMaxItemsPerSecond() {
        return config.getInt("settings.max-items-per-second", 50);
    }

    /**
     * Seconds; the rain manager multiplies this by 1000 to stamp a millisecond cooldown end.
     */
    public int getCooldown() {
        return config.getInt("settings.cooldown", 300);
    }

    public int getCountdown() {
        return config.getInt("settings.countdown", 5);
    }

    public boolean isParticlesEnabled() {
        return config.getBoolean("visuals.particles", true);
    }

    public boolean isSoundsEnabled() {
        return config.getBoolean("visuals.sounds", true);
    }

    public int getMaxTotalItems() {
        return config.getInt("limits.max-total-items", 2000);
    }

    public boolean isDiscordEnabled() {
        return config.getBoolean("discord.enabled", false);
    }

    public String getDiscordWebhookUrl() {
        // Returns an empty string when the path is unset.
        return config.getString("discord.webhook-url", "");
    }
}
