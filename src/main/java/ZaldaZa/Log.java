/*
 * Appends one line to the log file Main prepares each time Cmd dispatches a command, but only
 * while Log.enabled is true. The line is the Log.save template with %date% (yyyy/MM/dd), %command%
 * and %name% filled in and & colour codes translated. I/O errors go to the server logger instead
 * of propagating.
 */
package ZaldaZa;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Log {
    public static void Send(final Player p,final String command){
        if(Main.m.getConfig().getBoolean("Log.enabled") == false){return;}
        FileWriter fw = null;
        try {
        // Opening in append mode keeps earlier entries.
        fw = new FileWriter(Main.log, true);
        final BufferedWriter bw = new BufferedWriter(fw);
        final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        String date = dtf.format(LocalDate.now());
        bw.write(ChatColor.translateAlternateColorCodes('&', Main.m.getConfig().getString("Log.save").replace("%date%", date).replace("%command%", command).replace("%name%", p.getName())));
        bw.newLine();
        fw.flush();
        // Closing the BufferedWriter flushes its buffer and closes fw; the close in finally covers
        // failures before this point.
        bw.close();
        }catch(IOException ex){
            Bukkit.getLogger().info("[ZaldaZa] §cERROR §f - "+ex.toString());
        }finally{
            if(fw != null){
            try {
                fw.close();
            } catch (IOException ex) {
                Bukkit.getLogger().info("[ZaldaZa] §cERROR §f - "+ex.toString());
            }
            }
        }
    }
}
