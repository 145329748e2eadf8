/*
 * Drives the plug-in end to end through the harness Server, World and Player. Each test runs
 * /itemrain lines as Steve, advances whole ticks, and checks the chat messages and the dropped
 * items. One test also checks the bodies posted to a local HTTP server that serves as the webhook.
 * The tick counts assume 20 ticks a second, so a 5-second countdown ends after 100 ticks.
 */
package com.pridevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.bukkit.entity.Item;
import org.junit.jupiter.api.Test;

/**
 * One test for each thing the plug-in does, through the stand-in server.
 */
class ItemRainJobsTest extends PluginTestBase {

    @Test
    void enableWritesTheDataFilesAndDisableEndsTheRain() {
        // loadPlugin in the base has already enabled the plug-in, so the default files must exist
        // before any command runs.
        assertTrue(Files.isRegularFile(dataFile("config.yml")));
        assertTrue(Files.isRegularFile(dataFile("language.yml")));
        run("itemrain");
        assertEquals("Usage: /itemrain <items> <amount> [radius] [duration]", lastMessage());

        run("itemrain DIAMOND 1 5 30");
        // 120 ticks pass the 100-tick countdown, so the 30-second rain is still running when the
        // plug-in is disabled, and disabling must announce its end.
        ticks(120);
        server.disablePlugin();
        assertEquals("The item rain by Steve has ended.", lastMessage());
    }

    @Test
    void itemsRainAfterTheCountdownUntilTheDurationIsOver() throws Exception {
        // Every tick drops, so both items are sure to fall in one second.
        edit("config.yml", "drop-rate: 40", "drop-rate: 100");
        // Without reload the old drop rate of 40 would stay in effect.
        plugin.reload();

        // The arguments are two items, an amount of 3, a radius of 5 and a duration of 1 second.
        run("itemrain DIAMOND,APPLE 3 5 1");
        assertEquals(List.of("Your item rain is on its way!", "An item rain by Steve starts in 5 seconds!"),
                player.getMessages());
        // The two first messages plus four later countdown lines (4, 3, 2 and 1 seconds, every 20
        // ticks) make six.
        ticks(99);
        assertEquals(6, player.getMessages().size());
        assertEquals("An item rain by Steve starts in 1 seconds!", lastMessage());
        ticks(1);
        assertEquals("The item rain by Steve has started!", lastMessage());
        // Nothing has dropped yet on the tick the rain starts.
        assertTrue(world.getEntities().isEmpty());

        // 20 more ticks are the 1-second duration.
        ticks(20);
        assertEquals("The item rain by Steve has ended.", lastMessage());
        List<Item> drops = world.getEntities();
        assertEquals(Set.of("DIAMOND", "APPLE"),
                drops.stream().map(item -> item.getItemStack().getType()).collect(Collectors.toSet()));
        for (Item item : drops) {
            assertEquals(3, item.getItemStack().getAmount());
            // Each drop lies within the radius of 5 around the player's x and z of 0.5, at height
            // 300 in a world 320 high.
            assertTrue(Math.abs(item.getLocation().getX() - 0.5) <= 5);
            assertTrue(Math.abs(item.getLocation().getZ() - 0.5) <= 5);
            assertEquals(300, item.getLocation().getY());
            assertEquals(20, item.getPickupDelay());
            assertEquals(-0.3, item.getVelocity().getY());
        }
        // 40 more ticks add no drops, so dropping ends with the rain.
        ticks(40);
        assertEquals(drops.size(), world.getEntities().size());
    }

    @Test
    void anOpStopsARainAndACountdown() {
        // Op grants the stop permission that Steve otherwise lacks.
        player.setOp(true);
        run("itemrain DIAMOND 1 5 30");
        ticks(120);
        run("itemrain stop");
        int size = player.getMessages().size();
        // Stopping a running rain gives three messages in this order: the end broadcast, the stop
        // broadcast and the reply to the stopper.
        assertEquals(List.of("The item rain by Steve has ended.", "The item rain was stopped by Steve.",
                "The item rain has been stopped."), player.getMessages().subList(size - 3, size));
        int drops = world.getEntities().size();

        // This rain is stopped 20 ticks into its countdown. The 200 ticks after that bring no
        // message and no drops, so the countdown is cancelled as well.
        run("itemrain DIAMOND 1 5 30");
        ticks(20);
        run("itemrain stop");
        assertEquals("The item rain has been stopped.", lastMessage());
        ticks(200);
        assertEquals("The item rain has been stopped.", lastMessage());
        assertEquals(drops, world.getEntities().size());
        // With nothing running, stop gets its own reply.
        run("itemrain stop");
        assertEquals("There is no item rain to stop.", lastMessage());
    }

    @Test
    void reloadReadsTheChangedFiles() throws Exception {
        edit("config.yml", "countdown: 5", "countdown: 2");
        edit("language.yml", "ItemRain has been reloaded.", "Fresh settings.");
        player.setOp(true);
        // Reload must reread both files: the reply shows the new language text, and the countdown
        // of 2 starts the next rain after 40 ticks.
        run("itemrain reload");
        assertEquals("Fresh settings.", lastMessage());

        run("itemrain DIAMOND 1 5 1");
        assertEquals("An item rain by Steve starts in 2 seconds!", lastMessage());
        ticks(40);
        assertEquals("The item rain by Steve has started!", lastMessage());
    }

    @Test
    void tabCompletion() {
        // Without op, stop is not offered for the first argument.
        assertFalse(server.tabComplete(player, "itemrain ").contains("stop"));
        player.setOp(true);
        assertTrue(server.tabComplete(player, "itemrain ").containsAll(List.of("stop", "reload", "DIAMOND")));
        // Names complete by prefix without regard to case, GOLD_INGOT before GOLDEN_APPLE. After a
        // comma only the last name is completed, and the earlier names come back upper-cased.
        assertEquals(List.of("GOLD_INGOT", "GOLDEN_APPLE"), server.tabComplete(player, "itemrain gold"));
        assertEquals(List.of("DIAMOND,GOLD_INGOT", "DIAMOND,GOLDEN_APPLE"),
                server.tabComplete(player, "itemrain diamond,gold"));
        assertEquals(List.of("COBBLESTONE"), server.tabComplete(player, "itemrain COBB"));
        assertEquals(List.of("DIAMOND,COBBLESTONE"), server.tabComplete(player, "itemrain DIAMOND,COBB"));
        // The second, third and fourth arguments offer fixed lists for amount, radius and
        // duration.
        assertEquals(List.of("1", "5", "10", "16", "32", "64"), server.tabComplete(player, "itemrain DIAMOND "));
        assertEquals(List.of("10", "20", "30", "50", "100"), server.tabComplete(player, "itemrain DIAMOND 1 "));
        assertEquals(List.of("15", "30", "60", "120", "300"), server.tabComplete(player, "itemrain DIAMOND 1 5 "));
    }

    @Test
    void discordGetsEachAnnouncementOnlyWhenEnabled() throws Exception {
        // The handler thread queues each body, and the test polls with a timeout because the posts
        // are sent asynchronously.
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Port 0 picks any free port, which getAddress reads back for the URL.
        HttpServer webhook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        webhook.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // 204 with a length of -1 sends no body, a 2xx answer that the manager does not log.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        webhook.start();
        try {
            player.setOp(true);
            // The first run sets only the URL while enabled stays false, so none of its three
            // announcements may be posted.
            edit("config.yml", "webhook-url: \"\"",
                    "webhook-url: \"http://127.0.0.1:" + webhook.getAddress().getPort() + "/hook\"");
            plugin.reload();
            run("itemrain DIAMOND 1 5 1");
            ticks(120);

            edit("config.yml", "enabled: false", "enabled: true");
            plugin.reload();
            run("itemrain DIAMOND 1 5 1");
            ticks(120);
            // A set is compared because the asynchronous posts may arrive out of order.
            Set<String> received = new HashSet<>();
            for (int i = 0; i < 3; i++) {
                received.add(bodies.poll(5, TimeUnit.SECONDS));
            }
            assertEquals(Set.of("{\"content\": \"An item rain by Steve starts in 5 seconds!\"}",
                    "{\"content\": \"The item rain by Steve has started!\"}",
                    "{\"content\": \"The item rain by Steve has ended.\"}"), received);
            // The 500 ms poll must find no fourth body, including any from the disabled run.
            assertNull(bodies.poll(500, TimeUnit.MILLISECONDS));
        } finally {
            // stop(0) closes the listener at once, whatever the test's outcome.
            webhook.stop(0);
        }
    }
}
