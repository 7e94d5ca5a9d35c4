/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;

/** A player's equipment plus 35 more slots; addItem fills an empty main hand first. */
public class PlayerInventory extends EntityEquipment {
    private static final int OTHER_SLOTS = 35;
    private final List<ItemStack> contents = new ArrayList<>();

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            if (getItemInMainHand().getType() == Material.AIR) {
                setItemInMainHand(items[i]);
            } else if (contents.size() < OTHER_SLOTS) {
                contents.add(new ItemStack(items[i]));
            } else {
                leftover.put(i, items[i]);
            }
        }
        return leftover;
    }

    /** The slots other than the six equipment slots. */
    public List<ItemStack> getOtherContents() {
        return new ArrayList<>(contents);
    }
}
