// Stand-in for a Minecraft server's world (no registry here serves one): it keeps the dropped items
// and prints one line for each drop, particle and sound instead of showing it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final int maxHeight;
    private final List<Item> entities = new ArrayList<>();

    public World(String name, int maxHeight) {
        this.name = name;
        this.maxHeight = maxHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Hands out the live list; Bukkit returns a new list each call.
     */
    public List<Item> getEntities() {
        return entities;
    }

    public Item dropItem(Location location, ItemStack stack) {
        Item item = new Item(stack.clone(), location);
        entities.add(item);
        System.out.println("[" + name + "] dropped " + stack.getType() + " x" + stack.getAmount() + " at " + location);
        return item;
    }

    public void spawnParticle(Particle particle, Location location, int count,
                              double offsetX, double offsetY, double offsetZ, double extra) {
        System.out.println("[" + name + "] particle " + particle + " x" + count + " at " + location);
    }

    public void playSound(Location location, String sound, float volume, float pitch) {
        System.out.println("[" + name + "] sound " + sound + " at " + location);
    }
}
