package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's YAML configuration: a file read once; a dotted path walks nested maps.
public class FileConfiguration {
    private Object root;

    /**
     * Bukkit's FileConfiguration is abstract and is loaded through YamlConfiguration; this stub
     * reads the file in its constructor, and a missing file leaves every value unset.
     */
    public FileConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            root = new Yaml().load(in);
        } catch (IOException e) {
            System.out.println("Cannot load " + file + ": " + e);
        }
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        for (Object entry : value instanceof List ? (List<?>) value : list) {
            list.add(String.valueOf(entry));
        }
        return list;
    }
}
