package com.pridevex.manager;

import com.pridevex.PrideVex;
import com.pridevex.scheduler.CountdownTask;
import com.pridevex.scheduler.SpawnScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Allows one event at a time. Cooldowns live only in this map, so they are lost when this manager
 * is discarded.
 */
public class ItemRainManager {
    private final PrideVex plugin;
    @Getter
    private boolean eventActive = false;
    private CountdownTask countdownTask;
    private SpawnScheduler spawnScheduler;
    private final Map<UUID, Long> cooldowns = new HashMap<>();
    private String currentStarter;

    public ItemRainManager(PrideVex plugin) {
        this.plugin = plugin;
    }

    public boolean canStartEvent(Player player) {
        if (eventActive) {
            return false;
        }

        // Admins and bypass holders never get a cooldown entry (see startEvent), so they skip the
        // check.
        if (player.hasPermission("itemrain.admin") || player.hasPermission("itemrain.bypass.cooldown")) {
            return true;
        }

        UUID playerId = player.getUniqueId();
        if (cooldowns.containsKey(playerId)) {
            long cooldownEnd = cooldowns.get(playerId);
            // Stores the cooldown end as epoch millis; the cooldown counts as expired once now
            // reaches it. Entries are never removed.
            return cooldownEnd - System.currentTimeMillis() <= 0;
        }

        return true;
    }

    public int getCooldownSeconds(Player player) {
        UUID playerId = player.getUniqueId();
        if (!cooldowns.containsKey(playerId)) {
            return 0;
        }

        long cooldownEnd = cooldowns.get(playerId);
        long timeLeft = cooldownEnd - System.currentTimeMillis();
        // Integer division truncates: 1999 ms left shows 1, and 999 ms shows 0 while canStartEvent
        // still refuses.
        return Math.max(0, (int)(timeLeft / 1000));
    }

    public void startEvent(Player starter, Location center, List<ItemStack> items, int amount, int radius, int duration) {
        if (eventActive) {
            return;
        }

        currentStarter = starter.getName();
        // Set before the countdown, so a second start during the countdown is rejected. The
        // cooldown applies even if the event is later stopped.
        eventActive = true;

        if (!starter.hasPermission("itemrain.admin") && !starter.hasPermission("itemrain.bypass.cooldown")) {
            long cooldownTime = plugin.getConfigManager().getCooldown() * 1000L;
            cooldowns.put(starter.getUniqueId(), System.currentTimeMillis() + cooldownTime);
        }

        int countdown = plugin.getConfigManager().getCountdown();
        // spawnScheduler stays null until the countdown finishes and this callback runs.
        countdownTask = new CountdownTask(plugin, countdown, currentStarter, () -> {
            plugin.getServer().broadcastMessage(plugin.getLanguageManager().getEventStarted(currentStarter));
            plugin.getDiscordWebhookManager().sendEventStarted(currentStarter);

            spawnScheduler = new SpawnScheduler(plugin, center, items, amount, radius, duration, currentStarter);
            spawnScheduler.start();
        });

        countdownTask.start();
    }

    /**
     * Cancels the countdown, so no rain starts. SpawnScheduler.stop itself broadcasts the ended
     * message and calls endEvent. This path adds no stopped message.
     */
    public void cancelActiveEvent() {
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        if (spawnScheduler != null) {
            spawnScheduler.stop();
            spawnScheduler = null;
        }
        eventActive = false;
    }

    public void stopEvent(String stopper) {
        if (!eventActive) {
            return;
        }

        // A stop during the countdown cancels it, so no rain starts. A running rain's stop()
        // already announces the end, so the stopped message follows the ended one.
        cancelActiveEvent();

        plugin.getServer().broadcastMessage(plugin.getLanguageManager().getEventStopped(stopper));
        plugin.getDiscordWebhookManager().sendEventStopped(stopper);
    }

    /**
     * Callback from SpawnScheduler.stop. It clears the flag and drops the finished scheduler, so a
     * later cancelActiveEvent does not announce the end a second time.
     */
    public void endEvent() {
        eventActive = false;
        spawnScheduler = null;
    }

    /**
     * Keeps the last starter after the event has ended.
     */
    public String getCurrentStarter() {
        return currentStarter;
    }
}
