package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

// Stand-in for a world: a dropped stack is printed and kept.
public class World {
    public final List<ItemStack> dropped = new ArrayList<>();

    public void dropItem(Location location, ItemStack item) {
        System.out.println("Dropped " + item);
        dropped.add(item);
    }
}
