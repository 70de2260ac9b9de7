package me.renrivik.inventorykeeper.bStats;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for usage metrics: sends nothing.
public class MetricsLite {
    public MetricsLite(JavaPlugin plugin, int pluginId) {
    }
}
