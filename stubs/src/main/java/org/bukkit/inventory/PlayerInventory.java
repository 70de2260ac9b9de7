/*
 * Unlike Bukkit's interface, a plain class over an array.
 */
package org.bukkit.inventory;

// Stand-in for a player's inventory: 36 slots.
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }
}
