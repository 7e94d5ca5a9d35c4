/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * The six equipment slots. A getter returns the live stack in its slot, so editing it edits the
 * slot (CraftBukkit's mirror); a setter stores a copy. An empty hand is AIR, an empty armour slot null.
 */
public class EntityEquipment {
    private ItemStack mainHand = new ItemStack(Material.AIR);
    private ItemStack offHand = new ItemStack(Material.AIR);
    private ItemStack helmet, chestplate, leggings, boots;

    static ItemStack hand(ItemStack item) {
        return item == null ? new ItemStack(Material.AIR) : new ItemStack(item);
    }

    static ItemStack armour(ItemStack item) {
        return item == null || item.getType() == Material.AIR ? null : new ItemStack(item);
    }

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        mainHand = hand(item);
    }

    public ItemStack getItemInOffHand() {
        return offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = hand(item);
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack item) {
        helmet = armour(item);
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack item) {
        chestplate = armour(item);
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public void setLeggings(ItemStack item) {
        leggings = armour(item);
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack item) {
        boots = armour(item);
    }
}
