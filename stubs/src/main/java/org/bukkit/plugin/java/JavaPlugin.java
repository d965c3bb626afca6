// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private FileConfiguration config;

    public void onEnable() {}
    public void onDisable() {}
    public File getDataFolder() { return new File("plugins", (String) Bukkit.description.get("name")); }
    public Command getCommand(String name) { return Bukkit.commands.get(name); }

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
            // A read error is thrown here, where Bukkit logs it and goes on with the defaults.
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        getDataFolder().mkdirs();
        try (InputStream jar = getClass().getResourceAsStream("/config.yml")) {
            if (!file.exists()) Files.copy(jar, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
