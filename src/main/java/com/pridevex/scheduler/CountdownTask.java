package com.pridevex.scheduler;

import com.pridevex.PrideVex;

import org.bukkit.scheduler.BukkitRunnable;

public class CountdownTask extends BukkitRunnable {
    private final PrideVex plugin;
    private int timeLeft;
    private final String starter;
    private final Runnable onComplete;

    public CountdownTask(PrideVex plugin, int seconds, String starter, Runnable onComplete) {
        this.plugin = plugin;
        this.timeLeft = seconds;
        this.starter = starter;
        this.onComplete = onComplete;
    }

    /**
     * Announces the full count at once; each run, one second apart, shows one less.
     */
    public void start() {
        plugin.getServer().broadcastMessage(
                plugin.getLanguageManager().getEventStarting(starter, timeLeft));
        plugin.getDiscordWebhookManager().sendEventStarting(starter, timeLeft);

        this.runTaskTimer(plugin, 20L, 20L);
    }

    @Override
    public void run() {
        // With 5 seconds the callback fires on the fifth run, 5 seconds after start. A count of 0
        // or 1 completes on the first run.
        timeLeft--;

        if (timeLeft > 0) {
            plugin.getServer().broadcastMessage(
                    plugin.getLanguageManager().getEventStarting(starter, timeLeft));
        } else {
            // Cancelled before the callback, so the timer stops even if the callback throws.
            cancel();
            onComplete.run();
        }
    }
}
