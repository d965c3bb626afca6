// Stand-in for the Bukkit API's JavaPlugin: data folder plugins/<name>, config.yml with the jar's as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private FileConfiguration config;

    public void onEnable() {}
    public void onDisable() {}
    public File getDataFolder() { return new File("plugins", (String) Server.description.get("name")); }
    public Command getCommand(String name) { return Server.commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        File file = new File(getDataFolder(), "config.yml");
        try (InputStream jar = getClass().getResourceAsStream("/config.yml");
             Reader in = file.exists() ? Files.newBufferedReader(file.toPath()) : new StringReader("")) {
            config = new FileConfiguration(new Yaml().load(in), new Yaml().load(jar));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) return;
        getDataFolder().mkdirs();
        try (InputStream jar = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(jar, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
