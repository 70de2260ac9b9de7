package org.bukkit;

// Stand-in for Bukkit's materials: a few of them.
public enum Material {
    DIAMOND_SWORD, DIRT, STONE, BREAD, TORCH, IRON_INGOT
}
