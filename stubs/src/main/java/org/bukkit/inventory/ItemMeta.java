package org.bukkit.inventory;

import java.util.List;

// Stand-in for an item's meta: its display name and lore.
public class ItemMeta {
    public String displayName;
    public List<String> lore;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean hasLore() {
        return lore != null;
    }

    public List<String> getLore() {
        return lore;
    }
}
