/*
 * Handles /itemrain by sending the stop and reload words to admin-only handlers, and otherwise by
 * checking in a fixed order before asking the item rain manager to start an event at the player.
 * The order is permission, argument count, running event, cooldown, item list, amount, radius and
 * duration. The first failed check sends a language message and ends the command. Every path
 * returns true, so Bukkit never prints its own usage text.
 */
package com.pridevex.command;

import com.pridevex.PrideVex;
import com.pridevex.util.ItemParser;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemRainCommand implements CommandExecutor {
    
    private final PrideVex plugin;
    
    public ItemRainCommand(PrideVex plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The console and command blocks are refused with a fixed message that is not taken from
        // the language file.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command!");
            return true;
        }
        
        Player player = (Player) sender;
        
        // Subcommands are matched before the itemrain.use check, so an admin without that
        // permission can still stop or reload, because each handler checks itemrain.admin itself.
        // An item list that is just the word stop or reload can never start a rain.
        if (args.length > 0 && args[0].equalsIgnoreCase("stop")) {
            return handleStopCommand(player);
        }
        
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            return handleReloadCommand(player);
        }
        
        if (!player.hasPermission("itemrain.use")) {
            player.sendMessage(plugin.getLanguageManager().getMessage("command-no-permission"));
            return true;
        }
        
        // The item list and the amount are required, while radius and duration in the third and
        // fourth places are optional.
        if (args.length < 2) {
            player.sendMessage(plugin.getLanguageManager().getMessage("command-usage"));
            return true;
        }
        
        // A running event is reported before any cooldown, and the cooldown time is only fetched
        // once canStartEvent has refused.
        if (plugin.getItemRainManager().isEventActive()) {
            player.sendMessage(plugin.getLanguageManager().getMessage("event-already-active"));
            return true;
        }
        
        if (!plugin.getItemRainManager().canStartEvent(player)) {
            int remainingTime = plugin.getItemRainManager().getCooldownSeconds(player);
            player.sendMessage(plugin.getLanguageManager().getCooldownMessage(remainingTime));
            return true;
        }
        
        // The first argument is passed whole to ItemParser, which splits it into valid stacks and
        // unparsed names.
        String itemsString = args[0];
        ItemParser.ParseResult parseResult = ItemParser.parseItems(itemsString);
        
        // If nothing parses, the whole input is echoed back and the command stops, but a partial
        // match only reports the bad names and goes on.
        if (!parseResult.hasValidItems()) {
            player.sendMessage(plugin.getLanguageManager().getInvalidItems(itemsString));
            return true;
        }
        
        if (parseResult.hasInvalidItems()) {
            String invalidItemsString = String.join(", ", parseResult.getInvalidItems());
            player.sendMessage(plugin.getLanguageManager().getInvalidItems(invalidItemsString));
        }
        
        List<ItemStack> items = parseResult.getValidItems();
        
        int amount;
        try {
            // Zero, negative values such as -3, and text such as abc all give invalid-amount,
            // while no upper limit is checked here.
            amount = Integer.parseInt(args[1]);
            if (amount <= 0) {
                player.sendMessage(plugin.getLanguageManager().getMessage("invalid-amount"));
                return true;
            }
        } catch (NumberFormatException e) {
            player.sendMessage(plugin.getLanguageManager().getMessage("invalid-amount"));
            return true;
        }
        
        // With no third argument the configured default radius is used, and a given value must be
        // a positive integer.
        int radius = plugin.getConfigManager().getDefaultRadius();
        if (args.length >= 3) {
            try {
                radius = Integer.parseInt(args[2]);
                if (radius <= 0) {
                    player.sendMessage(plugin.getLanguageManager().getMessage("invalid-radius"));
                    return true;
                }
            } catch (NumberFormatException e) {
                player.sendMessage(plugin.getLanguageManager().getMessage("invalid-radius"));
                return true;
            }
        }
        
        // Duration follows the same rules as radius and uses the configured default when the
        // fourth argument is missing.
        int duration = plugin.getConfigManager().getDefaultDuration();
        if (args.length >= 4) {
            try {
                duration = Integer.parseInt(args[3]);
                if (duration <= 0) {
                    player.sendMessage(plugin.getLanguageManager().getMessage("invalid-duration"));
                    return true;
                }
            } catch (NumberFormatException e) {
                player.sendMessage(plugin.getLanguageManager().getMessage("invalid-duration"));
                return true;
            }
        }
        
        // The confirmation is sent before startEvent runs.
        player.sendMessage(plugin.getLanguageManager().getMessage("event-started-by-you"));
        
        // The rain is centred on the player's location at the moment the command runs.
        plugin.getItemRainManager().startEvent(player, player.getLocation(), items, amount, radius, duration);
        
        return true;
    }
    
    private boolean handleStopCommand(Player player) {
        if (!player.hasPermission("itemrain.admin")) {
            player.sendMessage(plugin.getLanguageManager().getMessage("stop-no-permission"));
            return true;
        }
        
        if (!plugin.getItemRainManager().isEventActive()) {
            player.sendMessage(plugin.getLanguageManager().getMessage("stop-no-event"));
            return true;
        }
        
        // The name of the stopping player is passed to the manager.
        plugin.getItemRainManager().stopEvent(player.getName());
        player.sendMessage(plugin.getLanguageManager().getMessage("stop-success"));
        return true;
    }
    
    private boolean handleReloadCommand(Player player) {
        if (!player.hasPermission("itemrain.admin")) {
            player.sendMessage(plugin.getLanguageManager().getMessage("reload-no-permission"));
            return true;
        }
        
        // After the reload, getLanguageManager returns the new manager, so the success message
        // comes from the freshly read language file.
        plugin.reload();
        player.sendMessage(plugin.getLanguageManager().getMessage("reload-success"));
        return true;
    }
}
