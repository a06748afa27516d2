// Stand-in for AkyloffAPI's config service: a plug-in's YAML files, copied out of its jar into its data folder.
package me.solrovo.api.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigAPI {

    private final Map<File, FileConfiguration> configs = new ConcurrentHashMap<>();

    public void loadConfig(JavaPlugin plugin, String file) {
        File target = new File(plugin.getDataFolder(), file);
        try {
            if (!target.exists()) {
                target.getParentFile().mkdirs();
                try (InputStream in = plugin.getClass().getClassLoader().getResourceAsStream(file)) {
                    Files.copy(in, target.toPath());
                }
            }
            this.configs.put(target, new FileConfiguration(target));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig(JavaPlugin plugin, String file) {
        return this.configs.get(new File(plugin.getDataFolder(), file));
    }
}
