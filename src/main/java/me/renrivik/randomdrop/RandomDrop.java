/*
 * Plugin entry point: on enable it writes the default config if none exists, stores itself for
 * getInstance, registers the drop listener and binds ReloadCommand to "rd". getInstance returns
 * null until onEnable has run.
 */
package me.renrivik.randomdrop;

import me.renrivik.inventorykeeper.bStats.MetricsLite;

import org.bukkit.plugin.java.JavaPlugin;

public final class RandomDrop extends JavaPlugin {
    private static RandomDrop instance = null;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        instance = this;

        getServer().getPluginManager().registerEvents(new ListenerRandomDrop(), this);
        ReloadCommand command = new ReloadCommand();
        getCommand("rd").setExecutor(command);
        getCommand("rd").setTabCompleter(command);

        // Any failure while starting metrics is swallowed so that enabling still completes.
        try {
            // placeholder bStats plugin id
            new MetricsLite(this, 0);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onDisable() {
    }

    public static RandomDrop getInstance() {
        return instance;
    }
}
