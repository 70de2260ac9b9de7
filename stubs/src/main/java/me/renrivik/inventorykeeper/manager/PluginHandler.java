package me.renrivik.inventorykeeper.manager;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

// Stand-in for the keeper plugin's handler of its own config.
public class PluginHandler {
    // The version in the package of the server's class, such as v1_16_R3.
    public static final String SERVER_VERSION = Bukkit.server.getClass().getPackage().getName().split("\\.")[3];
    private final FileConfiguration config;

    public PluginHandler(FileConfiguration config) {
        this.config = config;
    }

    public String getConfigValue(String path, boolean colored) {
        return config.getString(path, null);
    }

    public List<String> getList(String path, boolean colored) {
        return config.getStringList(path);
    }
}
