/*
 * Rebuilds the Server, a world 320 high, Steve at 0.5, 64, 0.5 and the enabled plug-in before
 * every test, each time in a new temporary folder, so no files or state carry over between tests.
 * The helpers run commands as Steve, advance ticks, read the last chat line and edit the data
 * files.
 */
package com.pridevex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in into the stand-in server, as its main does, with a temporary plugins folder.
 */
abstract class PluginTestBase {
    @TempDir
    Path pluginsFolder;
    Server server;
    World world;
    Player player;
    PrideVex plugin;

    @BeforeEach
    void loadPlugin() throws Exception {
        server = new Server(pluginsFolder.toFile());
        world = new World("world", 320);
        player = server.addPlayer("Steve", new Location(world, 0.5, 64, 0.5));
        // loadPlugin reads plugin.yml, creates the main class and calls onEnable.
        plugin = (PrideVex) server.loadPlugin();
    }

    void run(String line) {
        // Lines carry no leading slash. dispatchCommand splits them on spaces and takes the first
        // word as the command.
        server.dispatchCommand(player, line);
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            // Each tick runs the due tasks once, and 20 ticks stand for one second.
            server.tick();
        }
    }

    String lastMessage() {
        List<String> messages = player.getMessages();
        // Throws if Steve has had no message yet.
        return messages.get(messages.size() - 1);
    }

    Path dataFile(String name) {
        // Matches the folder loadPlugin builds from the plugin.yml name.
        return pluginsFolder.resolve("PrideVex").resolve(name);
    }

    /**
     * Replaces a piece of text in a file of the data folder.
     */
    void edit(String name, String text, String replacement) throws IOException {
        // Every match is replaced. If the text is absent, the file stays unchanged and no error is
        // raised.
        Files.writeString(dataFile(name), Files.readString(dataFile(name)).replace(text, replacement));
    }
}
