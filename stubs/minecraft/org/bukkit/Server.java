// Stand-in for a Minecraft server (no registry here serves one): one world, the online players and
// the scheduled tasks. It loads the plug-in that plugin.yml names and, from main, runs 20 ticks a
// second while console lines drive it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final List<Player> players = new ArrayList<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> defaultPermissions = new HashSet<>();
    private JavaPlugin plugin;
    private long currentTick;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public Player addPlayer(String name, Location location) {
        Player player = new Player(this, name, location);
        players.add(player);
        return player;
    }

    public Player getPlayerExact(String name) {
        return players.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null);
    }

    /**
     * Reads plugin.yml from the classpath, creates its main class with the data folder
     * plugins/NAME, the listed commands and permission defaults, and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        for (Object command : ((Map<Object, Object>) description.getOrDefault("commands", Map.of())).keySet()) {
            // Aliases are not registered here, unlike Bukkit, which also accepts a command's
            // aliases.
            commands.put(command.toString(), new PluginCommand(command.toString()));
        }
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of()))
                .forEach((permission, properties) -> {
                    // Only a default of true is kept; Bukkit also honours op and not op.
                    if ("true".equals(String.valueOf(properties.get("default")))) {
                        defaultPermissions.add(permission);
                    }
                });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), commands);
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin() {
        plugin.onDisable();
        tasks.clear();
    }

    public boolean isGrantedByDefault(String permission) {
        return defaultPermissions.contains(permission);
    }

    /**
     * Reaches players only; Bukkit also sends it to the console and returns a count.
     */
    public void broadcastMessage(String message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
    }

    public long getCurrentTick() {
        return currentTick;
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    /**
     * Runs the tasks that are due on the next tick; a task scheduled meanwhile waits for the tick
     * after.
     */
    public void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.tick(currentTick)) {
                tasks.remove(task);
            }
        }
    }

    /**
     * Runs a line such as "itemrain DIAMOND 5" as the sender.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * The completions of the last argument of a line such as "itemrain DIA"; a line that ends in a
     * space completes an empty argument.
     */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getTabCompleter() == null || words.length < 2) {
            return List.of();
        }
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * "/..." runs as the player, other lines as the console; a line that ends in a Tab prints the
     * completions of what comes before it.
     */
    private void handleConsoleLine(Player player, CommandSender console, String line) {
        CommandSender sender = line.startsWith("/") ? player : console;
        String command = line.startsWith("/") ? line.substring(1) : line;
        if (command.endsWith("\t")) {
            System.out.println("completions: " + String.join(", ", tabComplete(sender, command.substring(0, command.length() - 1))));
            return;
        }
        String[] words = command.trim().split(" +");
        if (sender == console && words.length == 2 && (words[0].equals("op") || words[0].equals("deop"))) {
            Player target = getPlayerExact(words[1]);
            if (target == null) {
                System.out.println("No player was found");
            } else {
                target.setOp(words[0].equals("op"));
                System.out.println(target.isOp() ? "Made " + words[1] + " a server operator"
                        : "Made " + words[1] + " no longer a server operator");
            }
        } else if (!command.isBlank()) {
            dispatchCommand(sender, command);
        }
    }

    /**
     * Starts the server with the world "world" and one player (the first argument names it, Steve
     * by default), then reads console lines until "stop" or the end of input.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        World world = new World("world", 320);
        Player player = server.addPlayer(args.length > 0 ? args[0] : "Steve", new Location(world, 0.5, 64, 0.5));
        CommandSender console = new CommandSender() {
            @Override
            public String getName() {
                return "CONSOLE";
            }

            @Override
            public void sendMessage(String message) {
                System.out.println(ChatColor.stripColor(message));
            }

            @Override
            public boolean hasPermission(String permission) {
                return true;
            }
        };
        server.loadPlugin();

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        }, "console");
        reader.setDaemon(true);
        reader.start();

        long nextTick = System.nanoTime();
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.trim().equals("stop")) {
                    server.disablePlugin();
                    return;
                }
                server.handleConsoleLine(player, console, line);
            }
            server.tick();
            nextTick += 50_000_000L;
            long wait = nextTick - System.nanoTime();
            if (wait > 0) {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            }
        }
    }
}
