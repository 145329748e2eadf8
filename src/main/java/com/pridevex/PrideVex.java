/*
 * Bukkit plugin entry point that writes the default config and language files, builds the config,
 * language, webhook and item-rain managers, and wires the itemrain command to its executor and tab
 * completer. Lombok generates getters for the managers, and the command reads them through the
 * plugin on every run, so reload can swap them without re-registering anything. Both reload and
 * disable cancel a running rain event before its manager is dropped.
 */
package com.pridevex;

import com.pridevex.command.ItemRainCommand;
import com.pridevex.command.ItemRainTabCompleter;
import com.pridevex.manager.ConfigManager;
import com.pridevex.manager.DiscordWebhookManager;
import com.pridevex.manager.ItemRainManager;
import com.pridevex.manager.LanguageManager;

import lombok.Getter;

import org.bukkit.plugin.java.JavaPlugin;

@Getter
public class PrideVex extends JavaPlugin {
    
    private ConfigManager configManager;
    private LanguageManager languageManager;
    private ItemRainManager itemRainManager;
    private DiscordWebhookManager discordWebhookManager;
    
    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Passing false keeps an existing language.yml, so edits made on the server survive
        // restarts.
        saveResource("language.yml", false);
        configManager = new ConfigManager(this);
        languageManager = new LanguageManager(this);
        discordWebhookManager = new DiscordWebhookManager(this);
        itemRainManager = new ItemRainManager(this);
        // Commands are registered only after every manager is assigned, so the executor's getter
        // calls never return null.
        registerCommands();
        getLogger().info("PrideVex has been enabled!");
    }
    
    @Override
    public void onDisable() {
        // Guarded because onDisable can run after an enable that failed before the manager was
        // assigned.
        if (itemRainManager != null) {
            itemRainManager.cancelActiveEvent();
        }
        getLogger().info("PrideVex has been disabled!");
    }
    
    private void registerCommands() {
        ItemRainCommand commandExecutor = new ItemRainCommand(this);
        ItemRainTabCompleter tabCompleter = new ItemRainTabCompleter();
        
        // The itemrain command must be declared in plugin.yml, since getCommand returns null for
        // unknown names.
        getCommand("itemrain").setExecutor(commandExecutor);
        getCommand("itemrain").setTabCompleter(tabCompleter);
    }
    
    public void reload() {
        // The config is re-read first so the new ConfigManager sees the updated values.
        reloadConfig();
        configManager = new ConfigManager(this);
        languageManager = new LanguageManager(this);
        discordWebhookManager = new DiscordWebhookManager(this);
        // The old event is cancelled before its manager is replaced so that it does not keep
        // running after the manager is dropped.
        if (itemRainManager != null) {
            itemRainManager.cancelActiveEvent();
        }
        itemRainManager = new ItemRainManager(this);
    }
}
