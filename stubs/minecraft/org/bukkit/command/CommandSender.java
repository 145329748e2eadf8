// Stand-in for the Bukkit API's CommandSender (no registry here serves Bukkit).
package org.bukkit.command;

/**
 * Three methods only; Bukkit's has many more.
 */
public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
