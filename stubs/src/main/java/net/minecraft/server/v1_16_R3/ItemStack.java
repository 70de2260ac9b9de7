package net.minecraft.server.v1_16_R3;

// Stand-in for the server's own item stack: it saves its id and count as NBT.
public class ItemStack {
    private final String id;
    private final int count;

    public ItemStack(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public NBTTagCompound save(NBTTagCompound tag) {
        tag.tags.add("id:\"minecraft:" + id + "\"").add("Count:" + count + "b");
        return tag;
    }
}
