// Stand-in for the Bukkit API's ItemStack (no registry here serves Bukkit): a type name and an amount.
package org.bukkit.inventory;

public class ItemStack implements Cloneable {
    private final String type;
    private int amount;

    public ItemStack(String type) {
        this.type = type;
        this.amount = 1;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.setAmount(amount);
        return copy;
    }
}
