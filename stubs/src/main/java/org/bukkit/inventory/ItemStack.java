package org.bukkit.inventory;

import org.bukkit.Material;

// Stand-in for Bukkit's item stack: a material, an amount and its meta.
public class ItemStack {
    private final Material type;
    private final int amount;
    private final ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public boolean hasItemMeta() {
        return meta.hasDisplayName() || meta.hasLore();
    }

    /**
     * Bukkit returns a copy; this returns the live meta, so edits stick.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }

    @Override
    public String toString() {
        return type + " x " + amount + (meta.hasLore() ? " " + meta.getLore() : "");
    }
}
