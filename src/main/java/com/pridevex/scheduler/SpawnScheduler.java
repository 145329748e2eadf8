/*
 * Rains copies of the given items over a square area once per tick until the duration or the
 * total-item cap is reached, then announces the end. start schedules run every tick with no delay;
 * each run may drop a few items through spawnRandomItem, and stop cancels the timer, broadcasts,
 * notifies Discord and tells the rain manager to clear its active state. Rate, cap and visual
 * settings are read once here, while the height offset is reread for each item.
 */
package com.pridevex.scheduler;

import com.pridevex.PrideVex;
import com.pridevex.libs.com.cryptomorin.xseries.XSound;
import com.pridevex.libs.com.cryptomorin.xseries.particles.XParticle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SpawnScheduler extends BukkitRunnable {
    private final PrideVex plugin;
    private final Location center;
    private final List<ItemStack> items;
    private final int amount;
    private final int radius;
    private final int duration;
    private final String starter;
    private final Random random;
    private final List<Item> spawnedItems;
    private int ticksElapsed;
    private int itemsSpawned;
    private final int maxTicks;
    private final int dropRate;
    private final int maxItemsPerSecond;
    private final int maxTotalItems;
    private final boolean particlesEnabled;
    private final boolean soundsEnabled;

    public SpawnScheduler(PrideVex plugin, Location center, List<ItemStack> items,
                          int amount, int radius, int duration, String starter) {
        this.plugin = plugin;
        this.center = center;
        this.items = items;
        this.amount = amount;
        this.radius = radius;
        this.duration = duration;
        this.starter = starter;
        this.random = new Random();
        this.spawnedItems = new ArrayList<>();
        this.ticksElapsed = 0;
        this.itemsSpawned = 0;
        // Duration is in seconds at 20 ticks each; 30 gives 600 ticks, and 0 makes the first run
        // stop at once.
        this.maxTicks = duration * 20;

        this.dropRate = plugin.getConfigManager().getDropRate();
        this.maxItemsPerSecond = plugin.getConfigManager().getMaxItemsPerSecond();
        this.maxTotalItems = plugin.getConfigManager().getMaxTotalItems();
        this.particlesEnabled = plugin.getConfigManager().isParticlesEnabled();
        this.soundsEnabled = plugin.getConfigManager().isSoundsEnabled();
    }

    public void start() {
        this.runTaskTimer(plugin, 0L, 1L);
    }

    @Override
    public void run() {
        ticksElapsed++;

        // ticksElapsed is incremented first, so with 600 ticks the stop comes on the 600th run and
        // items can drop on the 599 runs before it.
        if (ticksElapsed >= maxTicks || itemsSpawned >= maxTotalItems) {
            stop();
            return;
        }

        if (random.nextInt(100) < dropRate) {
            // With 50 per second this is 2, so each dropping tick spawns 1 to 3 items; below 20
            // per second it is 0 and exactly one item drops.
            int maxDropsThisTick = maxItemsPerSecond / 20;
            int itemsToSpawn = random.nextInt(maxDropsThisTick + 1) + 1;
            itemsToSpawn = Math.min(itemsToSpawn, maxTotalItems - itemsSpawned);

            for (int i = 0; i < itemsToSpawn; i++) {
                spawnRandomItem();
            }
        }
    }

    private void spawnRandomItem() {
        // Random.nextInt needs a positive bound, so the item list must not be empty; the clone
        // keeps the shared template's amount unchanged.
        ItemStack item = items.get(random.nextInt(items.size())).clone();
        item.setAmount(amount);

        // Each offset is uniform in the range from -radius up to +radius, giving a square area
        // around the center.
        double x = center.getX() + (random.nextDouble() * radius * 2 - radius);
        double z = center.getZ() + (random.nextDouble() * radius * 2 - radius);
        // Items start a fixed distance below the world's maximum height, 20 blocks by default, not
        // relative to the center's height.
        double y = center.getWorld().getMaxHeight() - plugin.getConfigManager().getSpawnHeightOffset();

        Location spawnLocation = new Location(center.getWorld(), x, y, z);
        Item droppedItem = center.getWorld().dropItem(spawnLocation, item);
        // A small downward push starts the fall, and the 20-tick pickup delay keeps each item from
        // being collected for one second.
        droppedItem.setVelocity(new Vector(0, -0.3, 0));
        droppedItem.setPickupDelay(20);

        spawnedItems.add(droppedItem);
        itemsSpawned++;

        if (particlesEnabled) {
            XParticle.of("FIREWORK").ifPresent(particle ->
                    center.getWorld().spawnParticle(particle.get(),
                            spawnLocation, 3, 0.2, 0.2, 0.2, 0.01));
        }

        // Only about one item in ten plays the sound, which limits noise when many items drop per
        // tick.
        if (soundsEnabled && random.nextInt(10) == 0) {
            XSound.matchXSound("ENTITY_ITEM_PICKUP").ifPresent(sound ->
                    sound.play(spawnLocation, 0.3f, 0.8f));
        }
    }

    public void stop() {
        cancel();
        plugin.getServer().broadcastMessage(plugin.getLanguageManager().getEventEnded(starter));
        plugin.getDiscordWebhookManager().sendEventEnded(starter);
        plugin.getItemRainManager().endEvent();

        // Clearing the list only drops the references; the dropped items stay in the world.
        spawnedItems.clear();
    }
}
