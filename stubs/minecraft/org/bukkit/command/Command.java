// Stand-in for the Bukkit API's Command (no registry here serves Bukkit).
package org.bukkit.command;

/**
 * Not abstract, unlike Bukkit's.
 */
public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }
}
