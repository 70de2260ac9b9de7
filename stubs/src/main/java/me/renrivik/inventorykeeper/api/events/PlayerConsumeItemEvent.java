package me.renrivik.inventorykeeper.api.events;

import me.renrivik.inventorykeeper.items.ItemBase;
import me.renrivik.inventorykeeper.manager.PluginHandler;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

// Stand-in for the keeper plugin's event: a player died and one of his keeper items was used up.
public class PlayerConsumeItemEvent extends Event {
    private final Player player;
    private final ItemBase item;
    private final PluginHandler pluginHandler;

    public PlayerConsumeItemEvent(Player player, ItemBase item, PluginHandler pluginHandler) {
        this.player = player;
        this.item = item;
        this.pluginHandler = pluginHandler;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemBase getItem() {
        return item;
    }

    public PluginHandler getPluginHandler() {
        return pluginHandler;
    }
}
