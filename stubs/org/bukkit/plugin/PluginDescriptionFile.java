package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's PluginDescriptionFile: plugin.yml's values. */
public class PluginDescriptionFile {
    private final Map<String, Object> values;

    /**
     * Unlike Bukkit, does not check that name, main and version are present.
     */
    public PluginDescriptionFile(InputStream stream) {
        values = new Yaml().load(stream);
    }

    public String getName() {
        return (String) values.get("name");
    }

    public String getVersion() {
        return String.valueOf(values.get("version"));
    }

    public String getMain() {
        return (String) values.get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) values.get("commands");
    }
}
