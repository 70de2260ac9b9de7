package net.minecraft.server.v1_16_R3;

import java.util.StringJoiner;

// Stand-in for the server's NBT compound: its values as NBT text.
public class NBTTagCompound {
    final StringJoiner tags = new StringJoiner(",", "{", "}");

    @Override
    public String toString() {
        return tags.toString();
    }
}
