package me.renrivik.inventorykeeper.items;

// Stand-in for a keeper item.
public class ItemBase {
    private final String name;

    public ItemBase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
