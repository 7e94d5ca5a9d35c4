/* Stand-in for the server's NBT classes (stubs/): a plain replacement written for the stand-in server, not the real class. */
package net.minecraft.server.v1_9_R2;

public record NBTTagString(String value) implements NBTBase {
    @Override
    public String toString() {
        return '"' + value + '"';
    }
}
