/* Stand-in for CraftBukkit v1_9_R2 (stubs/): a plain replacement written for the stand-in server, not the real class. */
package net.minecraft.server.v1_9_R2;

import org.bukkit.inventory.meta.ItemMeta;

/**
 * A server-side copy of an item. Its tag holds the NBT tags beside name, lore, enchantments,
 * flags and unbreakable, which stay in the item's meta; an item without any meta has no tag.
 */
public class ItemStack {
    private final org.bukkit.inventory.ItemStack stack;

    public ItemStack(org.bukkit.inventory.ItemStack stack) {
        this.stack = stack;
    }

    public org.bukkit.inventory.ItemStack getBukkitStack() {
        return stack;
    }

    public boolean hasTag() {
        return stack.hasItemMeta();
    }

    public NBTTagCompound getTag() {
        NBTTagCompound tag = stack.hasItemMeta() ? stack.getItemMeta().getTags() : null;
        return tag == null ? new NBTTagCompound() : tag;
    }

    public void setTag(NBTTagCompound tag) {
        ItemMeta meta = stack.getItemMeta();
        meta.setTags(tag);
        stack.setItemMeta(meta);
    }
}
