/* Stand-in for the server's NBT classes (stubs/): a plain replacement written for the stand-in server, not the real class. */
package net.minecraft.server.v1_9_R2;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList implements NBTBase {
    private final List<NBTBase> list = new ArrayList<>();

    public void add(NBTBase value) {
        list.add(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagList && list.equals(((NBTTagList) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString().replace(", ", ",");
    }
}
