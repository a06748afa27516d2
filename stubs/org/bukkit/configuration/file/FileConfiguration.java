// Stand-in for Bukkit's YAML configuration: values on dotted paths, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> root;

    public FileConfiguration(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            this.root = new Yaml().load(reader);
        }
    }

    private Object get(String path) {
        Object value = this.root;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value;
    }

    public String getString(String path) {
        Object value = this.get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        // A text value such as "5" gives 0 here, where Bukkit's getInt parses it to 5.
        return this.get(path) instanceof Number number ? number.intValue() : 0;
    }

    public List<?> getList(String path) {
        return this.get(path) instanceof List<?> list ? list : null;
    }

    public List<String> getStringList(String path) {
        List<?> list = this.getList(path);
        // Maps and nested lists become text here, while Bukkit's getStringList keeps only strings
        // and primitive values.
        return list == null ? List.of() : list.stream().map(String::valueOf).toList();
    }
}
