// Stand-in for a Minecraft server: loads plugin.yml, enables its plug-in and takes typed lines (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    public static Map<String, Object> description;
    public static final Map<String, Command> commands = new HashMap<>();
    private static final Map<String, Player> players = new HashMap<>();
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do line = in.readLine(); while (type(line == null ? "stop" : line));
    }

    public static void start() throws Exception {
        description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put(name.toString(), new Command());
        plugin.onEnable();
        Bukkit.getLogger().info("Enabled " + description.get("name"));
    }

    /** Takes one typed line; false once the server has stopped. */
    public static boolean type(String line) throws ReflectiveOperationException {
        Matcher m = Pattern.compile("(\\w+): /(.*)").matcher(line);
        if (m.matches()) {
            Bukkit.getPluginManager().callEvent(new PlayerCommandPreprocessEvent(player(m.group(1)), "/" + m.group(2)));
            Bukkit.dispatchCommand(player(m.group(1)), m.group(2));
        } else if (line.trim().equals("stop")) {
            plugin.onDisable();
            return false;
        } else Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
        return true;
    }

    public static Player player(String name) { return players.computeIfAbsent(name, Player::new); }
}
