// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    public static final String DARK_RED = "\u00A74";

    public static String translateAlternateColorCodes(char alt, String text) {
        // Keeps the code letter's case; Bukkit lowercases it.
        return text.replaceAll(Pattern.quote(String.valueOf(alt)) + "(?=[0-9A-FK-ORa-fk-or])", "\u00A7");
    }
}
