// Stand-in for the Bukkit API's ChatColor (no registry here serves Bukkit): colour codes only.
package org.bukkit;

public final class ChatColor {
    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    private ChatColor() {
    }

    /**
     * Turns altColorChar followed by a colour or format code into the section-sign form.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    /**
     * Removes the section-sign codes, as a plain console shows the text.
     */
    public static String stripColor(String text) {
        // Lower-case codes only; Bukkit strips either case.
        return text.replaceAll(COLOR_CHAR + "[0-9a-fk-orx]", "");
    }
}
