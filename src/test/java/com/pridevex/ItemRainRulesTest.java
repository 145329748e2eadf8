/*
 * Checks that /itemrain refuses what it must: a sender that is not a player, players lacking the
 * start, stop or reload permission, bad arguments, a second event while one runs, and a repeat
 * within the cooldown. Each refusal is judged by the reply sent and by isEventActive staying
 * false.
 */
package com.pridevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * The rules and error paths of /itemrain.
 */
class ItemRainRulesTest extends PluginTestBase {

    @Test
    void theConsoleAndPlayersWithoutPermissionAreRefused() {
        List<String> consoleMessages = new ArrayList<>();
        // This sender holds every permission, so its refusal can only come from its not being a
        // Player.
        server.dispatchCommand(new CommandSender() {
            @Override
            public String getName() {
                return "CONSOLE";
            }

            @Override
            public void sendMessage(String message) {
                consoleMessages.add(message);
            }

            @Override
            public boolean hasPermission(String permission) {
                return true;
            }
        }, "itemrain DIAMOND 1");
        assertEquals(List.of("Only players can use this command!"), consoleMessages);

        // Alex is built directly rather than through addPlayer and fails every permission check,
        // so the start itself must be refused.
        Player denied = new Player(server, "Alex", player.getLocation()) {
            @Override
            public boolean hasPermission(String permission) {
                return false;
            }
        };
        server.dispatchCommand(denied, "itemrain DIAMOND 1");
        assertEquals(List.of("You do not have permission to start an item rain."), denied.getMessages());

        // Steve, not an op, may start rains but is refused stop and reload.
        run("itemrain stop");
        assertEquals("You do not have permission to stop an item rain.", lastMessage());
        run("itemrain reload");
        assertEquals("You do not have permission to reload ItemRain.", lastMessage());
        assertFalse(plugin.getItemRainManager().isEventActive());
    }

    @Test
    void badArgumentsStartNothing() {
        // Each case pairs a command line with the exact reply it must give, and none of them may
        // leave an event active.
        String[][] cases = {
            {"itemrain DIAMOND", "Usage: /itemrain <items> <amount> [radius] [duration]"},
            {"itemrain NOPE,bad 1", "Invalid items: NOPE,bad"},
            {"itemrain DIAMOND 0", "The amount must be a positive whole number."},
            {"itemrain DIAMOND many", "The amount must be a positive whole number."},
            {"itemrain DIAMOND 1 0", "The radius must be a positive whole number."},
            {"itemrain DIAMOND 1 wide", "The radius must be a positive whole number."},
            {"itemrain DIAMOND 1 5 0", "The duration must be a positive whole number."},
            {"itemrain DIAMOND 1 5 long", "The duration must be a positive whole number."},
        };
        for (String[] badCase : cases) {
            run(badCase[0]);
            assertEquals(badCase[1], lastMessage(), badCase[0]);
            assertFalse(plugin.getItemRainManager().isEventActive(), badCase[0]);
        }

        // Mixing valid and invalid names still starts a rain after the invalid ones are reported.
        // The range size - 3 to size - 1 skips the countdown line sent last.
        run("itemrain DIAMOND,nope 1");
        int size = player.getMessages().size();
        assertEquals(List.of("Invalid items: nope", "Your item rain is on its way!"),
                player.getMessages().subList(size - 3, size - 1));
        assertTrue(plugin.getItemRainManager().isEventActive());
    }

    @Test
    void oneEventAtATimeAndACooldownForPlayersWithoutBypass() {
        // The running 1-second rain holds the only event slot, so the second start is refused.
        run("itemrain DIAMOND 1 5 1");
        run("itemrain APPLE 1");
        assertEquals("An item rain is already running.", lastMessage());
        ticks(120);
        assertEquals("The item rain by Steve has ended.", lastMessage());

        run("itemrain APPLE 1");
        // The pattern accepts any wait from 290 to 299 seconds, since the exact remainder depends
        // on the time that has passed.
        assertTrue(lastMessage().matches("You must wait 29\\d seconds before starting another item rain\\."),
                lastMessage());
        player.setOp(true);
        // As an op, Steve skips the cooldown and gets a countdown at once.
        run("itemrain APPLE 1");
        assertEquals("An item rain by Steve starts in 5 seconds!", lastMessage());
    }
}
