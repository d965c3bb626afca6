/*
 * Lets a player run server commands as the console through the console command, after
 * config-driven gates for a permission node, a name list and operator status. With no arguments it
 * prints the help lines. For holders of console.spy it handles on and off, which add to or remove
 * from the static spy set that Main's listener reads when relaying other players' commands.
 * Otherwise it reloads the config, or joins the arguments into a command line, checks it against
 * the blacklist and whitelist, dispatches it as the console and passes it to Log.Send.
 */
package ZaldaZa;

import java.io.File;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd implements CommandExecutor{
    /**
     * Both statics are read once, when Cmd is first loaded; that happens in onEnable, after Main's
     * constructor has set them.
     */
    public static Main m = Main.m;
    public static Set<Player> spy = Main.spy;
    public Cmd(Main main){}
    public boolean onCommand(CommandSender s,Command cmd,String label,String[] args){
        // Everything below casts the sender to Player, so senders that are not players are stopped
        // here.
        if(s instanceof Player == false){s.sendMessage(ChatColor.DARK_RED+"Only for players.");return true;}
        Player p = (Player) s;
        // The node is only checked when "permission" is true, and its name is read from the
        // separate "permissions" key.
        if(m.getConfig().getBoolean("permission") && p.hasPermission(m.getConfig().getString("permissions")) == false){
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.permission")));
            return true;
        }
        // The name must appear exactly in the Players list, since List.contains compares strings
        // case-sensitively.
        if(m.getConfig().getBoolean("Allow-Players") && m.getConfig().getStringList("Players").contains(p.getName()) == false){
            s.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.not_on_the_list")));
            return true;
        }
        if(m.getConfig().getBoolean("OpPlayers") && p.isOp() == false){
            s.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.no_op")));
            return true;
        }
        if(args.length == 0){
            m.getConfig().getStringList("Messages.Command").stream().map(g -> ChatColor.translateAlternateColorCodes('&',g)).forEach(e -> p.sendMessage(e));
            return true;
        }
        // Players without console.spy, or with a first argument other than on or off, fall
        // through, so on or off then takes the reload or dispatch path below.
        if(p.hasPermission("console.spy")){
        if(args[0].equalsIgnoreCase("on") ){
        // The sender and p are the same object, so checking s and adding p touch the same set
        // entry.
        if(Main.spy.contains(s) == false){
            Main.spy.add(p);
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.Spy.enable")));return true;
        }else{
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.Spy.enable_1")));return true;
        }
        }else if(args[0].equalsIgnoreCase("off")){
        if(spy.contains(s)){
            spy.remove(p);
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.Spy.disable")));return true;
        }else{
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.Spy.disable_1")));return true;
        }
        }
        }
        // A deleted config.yml is restored from the default first; the reply is read after
        // reloadConfig, so it comes from the reloaded file.
        if(args[0].equalsIgnoreCase("reload")){
            File file = new File(m.getDataFolder(),"config.yml");
            if(file.exists() == false){m.saveDefaultConfig();}
            m.reloadConfig();
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.reload")));return true;
        }else{
                // Each argument gets a trailing space, and every slash is then removed, not only a
                // leading one: args ["/say","a/b"] give "say ab ".
                final StringBuilder sb = new StringBuilder();
                for(int i = 0; i < args.length; i++){
                    sb.append(args[i] + " ");
                }
                final String command = sb.toString().replace("/", "");
                // The blacklist test is a case-insensitive substring match, so an entry "op" also
                // blocks "stop ".
                for(String st : m.getConfig().getStringList("blacklist")){
                    if(m.getConfig().getBoolean("black-list") && command.toLowerCase().contains(st.toLowerCase())){
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.blacklist-message").replace("%cmd%",command).replace("&","§")));return true;
                    }
                }
                // With the whitelist enabled, a command runs when it starts with any entry
                for(String st : m.getConfig().getStringList("whitelist")){
                    if(m.getConfig().getBoolean("white-list")){
                   // A match needs the trimmed command to equal the entry or to begin with it
                   // followed by a space.
                   if(startsWithEntry(command, st)){
                       s.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.Complete").replace("%cmd%",command).replace("&","§")));
                       Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);Log.Send(p, command);return true;
                   }}
                }
                // Reaching here with the whitelist on means no entry matched, so the command is
                // refused.
                if(m.getConfig().getBoolean("white-list")){
                       p.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.white-message").replace("%cmd%",command).replace("&","§")));return true;
                }
                // Neither list blocked the command, so it runs as the console and is then logged.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',m.getConfig().getString("Messages.Complete").replace("%cmd%",command).replace("&","§")));
                Log.Send(p, command);
        }
        return true;
    }
    /**
     * Entry "say" matches "say hi " (trimmed to "say hi") but not "sayhi"; an empty entry matches
     * every command.
     */
    private static boolean startsWithEntry(String command, String entry){
        String c = command.trim().toLowerCase();
        String e = entry.trim().toLowerCase();
        return e.isEmpty() || c.equals(e) || c.startsWith(e + " ");
    }
}
