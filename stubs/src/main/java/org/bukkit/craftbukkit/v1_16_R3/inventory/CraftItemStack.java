package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.inventory.ItemStack;

// Stand-in for the server's bridge from a Bukkit item stack to its own.
public class CraftItemStack {
    public static net.minecraft.server.v1_16_R3.ItemStack asNMSCopy(ItemStack item) {
        return new net.minecraft.server.v1_16_R3.ItemStack(item.getType().name().toLowerCase(), item.getAmount());
    }
}
