// Stand-in for the Bukkit API's Bukkit class, with only what the plug-in calls; the server is Server.
package org.bukkit;

import java.util.Arrays;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final CommandSender console = new CommandSender("CONSOLE");

    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static CommandSender getConsoleSender() { return console; }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = Server.commands.get(words[0].toLowerCase());
        if (command != null) {
            if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage("/" + words[0]);
            return true;
        }
        getLogger().info(sender.getName() + " issued server command: /" + line.trim());
        if (words[0].equalsIgnoreCase("op") && words.length > 1) Server.player(words[1]).setOp(true);
        return true;
    }
}
