/*
 * Unlike the real CraftServer, this stub runs script lines: "/cmd" runs as Steve, "perm", "tab",
 * "give" and "consume" drive tests, and anything else runs as a console granted every permission.
 */
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.*;
import java.net.*;
import java.util.*;

import me.renrivik.inventorykeeper.api.events.PlayerConsumeItemEvent;
import me.renrivik.inventorykeeper.items.ItemBase;
import me.renrivik.inventorykeeper.manager.PluginHandler;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the Minecraft server: enables plugins/*.jar, then runs console lines from standard input.
public class CraftServer implements Server {
    public final Player steve = new Player("Steve");
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final File folder;

    public CraftServer(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("plugins"));
        for (File jar : server.folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.run(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
        plugin.dataFolder = new File(folder, (String) yml.get("name"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            plugin.commands.put((String) name, new PluginCommand((String) name));
        }
        plugin.onEnable();
        plugins.add(plugin);
        System.out.println("Enabled " + yml.get("name"));
    }

    public void run(String line) throws Exception {
        String[] words = line.split(" ", 4);
        PlayerInventory inventory = steve.getInventory();
        if (line.startsWith("/")) {
            dispatch(steve, line.substring(1).split(" "), false);
        } else if (words[0].equals("perm")) {
            steve.permissions.add(words[1]);
        } else if (words[0].equals("tab")) {
            // Unlike Bukkit, which sends completions to the client, this prints the completer's
            // list, or "null" when it returns null; substring(4) drops "tab " and the -1 limit
            // keeps a trailing empty argument.
            dispatch(steve, line.substring(4).split(" ", -1), true);
        } else if (words[0].equals("give")) {
            ItemStack item = new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2]));
            if (words.length > 3) item.getItemMeta().lore = Arrays.asList(words[3]);
            int slot = 0;
            while (inventory.getItem(slot) != null) slot++;
            inventory.setItem(slot, item);
        } else if (words[0].equals("consume")) {
            FileConfiguration keeperConfig = new FileConfiguration(new File(folder, "inventorykeeper/config.yml"));
            pluginManager.callEvent(new PlayerConsumeItemEvent(steve, new ItemBase(words[1]), new PluginHandler(keeperConfig)));
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                if (inventory.getItem(slot) != null) System.out.println("Left " + inventory.getItem(slot));
            }
        } else {
            dispatch(console, line.split(" "), false);
        }
    }

    private void dispatch(CommandSender sender, String[] words, boolean tab) {
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command == null) continue;
            if (tab) {
                System.out.println(command.completer.onTabComplete(sender, command, words[0], args));
            } else {
                command.executor.onCommand(sender, command, words[0], args);
            }
            return;
        }
        System.out.println("Unknown command: " + words[0]);
    }
}
