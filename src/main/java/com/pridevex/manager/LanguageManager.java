/*
 * Turns keys from language.yml in the plugin's data folder into chat-ready text. getMessage looks
 * up a template, puts in a visible not-found notice when the key is absent and translates '&'
 * color codes; the typed getters build a placeholder map and hand it to the map overload. The file
 * is read once at construction, so edits need a new instance.
 */
package com.pridevex.manager;

import com.pridevex.PrideVex;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageManager {
    private final PrideVex plugin;
    private final FileConfiguration langConfig;

    public LanguageManager(PrideVex plugin) {
        this.plugin = plugin;
        // A missing or unreadable file yields an empty configuration, so every lookup then falls
        // back to the not-found text.
        this.langConfig = YamlConfiguration.loadConfiguration(
                new File(plugin.getDataFolder(), "language.yml"));
    }

    public String getMessage(String key) {
        return ChatColor.translateAlternateColorCodes('&',
                langConfig.getString(key, "&cMessage not found: " + key));
    }

    /**
     * Replacement is literal and runs after color translation, so '&' codes inside placeholder
     * values stay as typed; each getter's placeholder keys are distinct, so the map's iteration
     * order does not change the result.
     */
    public String getMessage(String key, Map<String, String> placeholders) {
        String message = getMessage(key);
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            message = message.replace(entry.getKey(), entry.getValue());
        }
        return message;
    }

    public String getPrefix() {
        return getMessage("prefix");
    }

    /**
     * With a template "&e%starter% starts in %time%s", getEventStarting("Steve", 5) gives "Steve
     * starts in 5s" in yellow.
     */
    public String getEventStarting(String playerName, int countdown) {
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%starter%", playerName);
        placeholders.put("%time%", String.valueOf(countdown));
        return getMessage("event-starting", placeholders);
    }

    public String getEventStarted(String playerName) {
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%starter%", playerName);
        return getMessage("event-started", placeholders);
    }

    public String getEventEnded(String playerName) {
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%starter%", playerName);
        return getMessage("event-ended", placeholders);
    }

    public String getEventStopped(String playerName) {
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%stopper%", playerName);
        return getMessage("event-stopped", placeholders);
    }

    public String getCooldownMessage(int timeLeft) {
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%time%", String.valueOf(timeLeft));
        return getMessage("cooldown-active", placeholders);
    }

    public String getInvalidItems(String invalidItems) {
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("%items%", invalidItems);
        return getMessage("invalid-items", placeholders);
    }

    /**
     * Looks under "discord." plus the key and yields an empty string when unset; the one name
     * fills both %starter% and %stopper%, and no color codes are translated.
     */
    public String getDiscordMessage(String key, String playerName, int time) {
        return langConfig.getString("discord." + key, "")
                .replace("%starter%", playerName)
                .replace("%time%", String.valueOf(time))
                .replace("%stopper%", playerName);
    }
}
