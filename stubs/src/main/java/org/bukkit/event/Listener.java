package org.bukkit.event;

// Stand-in for Bukkit's listener: its @EventHandler methods take the events.
public interface Listener {
}
