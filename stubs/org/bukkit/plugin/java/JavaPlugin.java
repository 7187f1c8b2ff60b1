package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's JavaPlugin: its description, commands, data folder and config.yml. */
public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** Called by the stand-in server before onEnable. */
    public void init(PluginDescriptionFile description, File dataFolder, Map<String, PluginCommand> commands) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Unlike Bukkit, a missing config.yml throws here instead of giving an empty config, and the
     * jar's config.yml is not set as defaults.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
                config = new FileConfiguration(new Yaml().<Map<String, Object>>load(in));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return config;
    }

    public void onEnable() {
    }
}
