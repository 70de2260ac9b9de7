package org.bukkit;

import org.bukkit.plugin.PluginManager;

// Stand-in for Bukkit's server interface.
public interface Server {
    PluginManager getPluginManager();
}
