// Stand-in for Bukkit's JavaPlugin: the name from plugin.yml and the data folder plugins/<name>.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private static final Map<URL, JavaPlugin> BY_SOURCE = new ConcurrentHashMap<>();
    private static Map<String, Object> loading;
    private final String name = (String) loading.get("name");

    protected JavaPlugin() {
        BY_SOURCE.put(this.getClass().getProtectionDomain().getCodeSource().getLocation(), this);
    }

    // The server's part: creates the main class that plugin.yml on the class path names.
    public static JavaPlugin load() throws Exception {
        try (InputStream in = JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            loading = new Yaml().load(in);
        }
        return (JavaPlugin) Class.forName((String) loading.get("main")).getDeclaredConstructor().newInstance();
    }

    /**
     * Looks up by code-source location and returns null for an unknown class, where Bukkit throws
     * IllegalArgumentException.
     */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        return BY_SOURCE.get(clazz.getProtectionDomain().getCodeSource().getLocation());
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * Abstract here; Bukkit's loads config.yml itself.
     */
    public abstract FileConfiguration getConfig();

    public String getName() {
        return this.name;
    }

    public File getDataFolder() {
        return new File("plugins", this.name);
    }
}
