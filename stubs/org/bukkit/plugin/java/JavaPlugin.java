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
    private final String name;

    protected JavaPlugin() {
        try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            this.name = (String) new Yaml().<Map<String, Object>>load(in).get("name");
        } catch (Exception e) {
            throw new IllegalStateException("plugin.yml is not readable", e);
        }
        BY_SOURCE.put(this.getClass().getProtectionDomain().getCodeSource().getLocation(), this);
    }

    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        return BY_SOURCE.get(clazz.getProtectionDomain().getCodeSource().getLocation());
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public abstract FileConfiguration getConfig();

    public String getName() {
        return this.name;
    }

    public File getDataFolder() {
        return new File("plugins", this.name);
    }
}
