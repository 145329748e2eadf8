// Stand-in for the Bukkit API's dropped Item entity (no registry here serves Bukkit): it only
// records what the plug-in sets.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Item {
    private final ItemStack itemStack;
    private final Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private int pickupDelay;

    public Item(ItemStack itemStack, Location location) {
        this.itemStack = itemStack;
        this.location = location;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public Location getLocation() {
        return location;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public int getPickupDelay() {
        return pickupDelay;
    }

    public void setPickupDelay(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }
}
