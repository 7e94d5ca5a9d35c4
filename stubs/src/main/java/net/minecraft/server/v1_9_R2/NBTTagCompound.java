/* Stand-in for the server's NBT classes (stubs/): a plain replacement written for the stand-in server, not the real class. */
package net.minecraft.server.v1_9_R2;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound implements NBTBase {
    /**
     * Keys keep their insertion order here, unlike the server's class, whose HashMap gives
     * toString no set key order.
     */
    private final LinkedHashMap<String, NBTBase> map = new LinkedHashMap<>();

    public NBTTagCompound() {
    }

    public NBTTagCompound(NBTTagCompound other) {
        map.putAll(other.map);
    }

    public void set(String key, NBTBase value) {
        map.put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && map.equals(((NBTTagCompound) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> entry : map.entrySet()) {
            text.append(text.length() > 1 ? "," : "").append(entry.getKey()).append(':').append(entry.getValue());
        }
        return text.append('}').toString();
    }
}
