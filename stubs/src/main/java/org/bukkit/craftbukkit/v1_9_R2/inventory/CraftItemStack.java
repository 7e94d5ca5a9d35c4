/* Stand-in for CraftBukkit v1_9_R2 (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import net.minecraft.server.v1_9_R2.ItemStack;

public class CraftItemStack {
    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack original) {
        return new ItemStack(new org.bukkit.inventory.ItemStack(original));
    }

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack original) {
        return new org.bukkit.inventory.ItemStack(original.getBukkitStack());
    }
}
