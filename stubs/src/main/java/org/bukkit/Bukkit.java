// Stand-in for the Bukkit API and a Minecraft server: main() loads plugin.yml, enables the plug-in, takes typed lines.
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    public static Map<String, Object> description;
    public static final Map<String, Command> commands = new HashMap<>();
    private static final Map<String, Player> players = new HashMap<>();
    private static final PluginManager pluginManager = new PluginManager();
    private static final CommandSender console = new CommandSender("CONSOLE");
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        start();
        Scanner in = new Scanner(System.in);
        while (type(in.hasNextLine() ? in.nextLine() : "stop"));
    }

    public static void start() throws Exception {
        description = new Yaml().load(Bukkit.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put(name.toString(), new Command());
        plugin.onEnable();
        getLogger().info("Enabled " + description.get("name"));
    }

    // Takes one typed line; false once the server has stopped.
    public static boolean type(String line) throws ReflectiveOperationException {
        if (line.matches("\\w+: /.*")) {
            Player player = player(line.substring(0, line.indexOf(':')));
            String command = line.substring(line.indexOf('/') + 1);
            pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, "/" + command));
            dispatchCommand(player, command);
        } else if (line.trim().equals("stop")) {
            plugin.onDisable();
            return false;
        } else dispatchCommand(console, line);
        return true;
    }

    public static Player player(String name) { return players.computeIfAbsent(name, Player::new); }
    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static CommandSender getConsoleSender() { return console; }

    /**
     * A line that is no plug-in command is only logged, and op makes the named player an operator;
     * unlike a real server, nothing else runs and true is always returned.
     */
    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command != null) {
            // A false result sends "/" plus the label, where Bukkit sends the usage text from
            // plugin.yml.
            if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage("/" + words[0]);
            return true;
        }
        getLogger().info(sender.getName() + " issued server command: /" + line.trim());
        if (words[0].equalsIgnoreCase("op") && words.length > 1) player(words[1]).setOp(true);
        return true;
    }
}
