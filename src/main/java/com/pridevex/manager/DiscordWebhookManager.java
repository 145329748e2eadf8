/*
 * Posts item rain announcements to a Discord webhook as a JSON body of the form {"content": ...}.
 * Each public method passes a message key, a player name and a time to send. send checks the
 * enabled flag and the URL, asks the language manager for the text, escapes it with escapeJson and
 * posts it on the shared client without waiting for the answer.
 */
package com.pridevex.manager;

import com.pridevex.PrideVex;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Announces item rain events to a Discord webhook. The settings and texts are looked up on every
 * send, so a reload takes effect at once.
 */
public class DiscordWebhookManager {
    private final PrideVex plugin;
    /**
     * Built once with the default settings and shared by every send, including asynchronous sends
     * that overlap.
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();

    public DiscordWebhookManager(PrideVex plugin) {
        this.plugin = plugin;
    }

    public void sendEventStarting(String starter, int time) {
        send("event-starting", starter, time);
    }

    public void sendEventStarted(String starter) {
        // Only the starting announcement carries a time; the other three pass 0.
        send("event-started", starter, 0);
    }

    public void sendEventEnded(String starter) {
        send("event-ended", starter, 0);
    }

    public void sendEventStopped(String stopper) {
        send("event-stopped", stopper, 0);
    }

    private void send(String key, String playerName, int time) {
        ConfigManager config = plugin.getConfigManager();
        String webhookUrl = config.getDiscordWebhookUrl();
        // A disabled flag ends the call before isEmpty runs, so a null URL throws only when
        // Discord is enabled.
        if (!config.isDiscordEnabled() || webhookUrl.isEmpty()) {
            return;
        }

        String text = plugin.getLanguageManager().getDiscordMessage(key, playerName, time);
        // An empty message text posts nothing.
        if (text.isEmpty()) {
            return;
        }

        HttpRequest request;
        try {
            // URI.create and newBuilder throw IllegalArgumentException for a malformed URL or a
            // scheme other than http or https. This is logged rather than passed to the caller.
            // The body wraps the escaped text as its only field, so He said "hi" becomes
            // {"content": "He said \"hi\""}.
            request = HttpRequest.newBuilder(URI.create(webhookUrl))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString("{\"content\": \"" + escapeJson(text) + "\"}"))
                    .build();
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("Discord webhook URL is not valid: " + e.getMessage());
            return;
        }
        // Sent asynchronously so the server's thread never waits on Discord; a failure is only
        // logged.
        httpClient.sendAsync(request, HttpResponse.BodyHandlers.discarding())
                .whenComplete((response, error) -> {
                    // Any status outside 200 to 299 is logged. A 204 passes because 204 / 100 is
                    // 2.
                    if (error != null) {
                        plugin.getLogger().warning("Discord webhook failed: " + error);
                    } else if (response.statusCode() / 100 != 2) {
                        plugin.getLogger().warning("Discord webhook answered " + response.statusCode());
                    }
                });
    }

    /**
     * A quote or backslash gets a backslash in front. A character below 0x20 becomes backslash, u
     * and four hex digits, so a newline (0x0a) turns into backslash-u-000a. Everything else,
     * non-ASCII included, is copied as is, which JSON strings allow.
     */
    private static String escapeJson(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                escaped.append('\\').append(c);
            } else if (c < 0x20) {
                escaped.append(String.format("\\u%04x", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
