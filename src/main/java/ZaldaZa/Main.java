/*
 * Sets up the plugin and relays commands to spies. The constructor sets the static instance and
 * the spy set, which Cmd and Log read. onEnable restores the default config if missing, prepares
 * the log file, makes Cmd the executor for the console command and registers the command listener.
 * That listener forwards each non-cancelled player command to every player in the spy set, unless
 * its prefix is ignored or its sender is exempt. On shutdown the log file can be deleted.
 */
package ZaldaZa;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
    public static Set<Player> spy;
    public static File log;
    public static Main m;
    public static Set<Player> spy_players;
    public Main(){
        m = this;
        spy_players = new HashSet<Player>();
        spy = new HashSet<Player>();
    }
    public void onEnable(){
        loadConfig();
        getCommand("console").setExecutor(new Cmd(this));
        Bukkit.getPluginManager().registerEvents(this, this);
    }
    public void onDisable(){
        // If the log file is absent, loadConfig runs instead, which creates it again when
        // Log.enabled is true.
        if(getConfig().getBoolean("Log.delete")){
            if(log.exists()){
                log.delete();
            }else{
                loadConfig();
            }
        }
    }
    public void loadConfig(){
        File file = new File(getDataFolder(), "config.yml");
        if(file.exists() == false){ saveDefaultConfig(); }
        log = new File(getDataFolder().getAbsolutePath()+File.separator+"log.yml");
        // The file is only created while logging is enabled.
        if(getConfig().getBoolean("Log.enabled") && log.exists() == false){
            try {
                log.createNewFile();
            } catch (IOException ex) {
                Bukkit.getLogger().info("[ZaldaZa] §cERROR §f - "+ex.toString());
            }
        }
    }
    @EventHandler
    public void command(PlayerCommandPreprocessEvent e){
        if(e.isCancelled() == false){
            for(String cmd : getConfig().getStringList("ignore")){
                // The match is a case-sensitive prefix test on the raw message, so entry "msg"
                // also skips "/msgall".
                if(e.getMessage().startsWith("/"+cmd)){return;}
            }
            // Senders named in ignore_adm or holding console.spy are never relayed to spies.
            if(!getConfig().getStringList("ignore_adm").contains(e.getPlayer().getName()) && !e.getPlayer().hasPermission("console.spy")){
            spy.forEach(player -> {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Messages.Spy.message").replace("%command%",e.getMessage()).replace("%player%",e.getPlayer().getName())));
            });}
        }
    }
}
