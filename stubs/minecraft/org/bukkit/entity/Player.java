// Stand-in for the Bukkit API's Player (no registry here serves Bukkit): a name, a place and the op
// flag. Its messages are printed and kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final Location location;
    private final List<String> messages = new ArrayList<>();
    private boolean op;

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * An op has every permission; anyone else has those whose plugin.yml default is true.
     */
    @Override
    public boolean hasPermission(String permission) {
        // Unlike Bukkit, an op here gets even permissions defaulting to false.
        return op || server.isGrantedByDefault(permission);
    }

    @Override
    public void sendMessage(String message) {
        String plain = ChatColor.stripColor(message);
        messages.add(plain);
        System.out.println("[to " + name + "] " + plain);
    }

    /**
     * The messages received so far, without colour codes.
     */
    public List<String> getMessages() {
        return messages;
    }
}
