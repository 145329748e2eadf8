// Stand-in for the Bukkit API's BukkitRunnable (no registry here serves Bukkit): a task that the
// server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long nextRun;
    private long period;
    private boolean cancelled;

    /**
     * Runs run() after delay ticks (the next tick at the earliest), then every period ticks.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        // Bukkit throws when already scheduled; this stub schedules it again.
        this.nextRun = plugin.getServer().getCurrentTick() + Math.max(1, delay);
        this.period = Math.max(1, period);
        plugin.getServer().schedule(this);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Called by the server on each tick: runs the task when it is due, and says whether it is
     * still scheduled.
     */
    public boolean tick(long currentTick) {
        if (!cancelled && currentTick >= nextRun) {
            run();
            nextRun += period;
        }
        return !cancelled;
    }
}
