/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/** getItemMeta hands out a copy (null for AIR), setItemMeta stores one. */
public class ItemStack {
    private final Material type;
    private int amount = 1;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type);
        amount = stack.amount;
        durability = stack.durability;
        setItemMeta(stack.meta);
    }

    public Material getType() {
        return type;
    }

    public int getTypeId() {
        return type.getId();
    }

    public MaterialData getData() {
        return new MaterialData((byte) durability);
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta newMeta) {
        meta = newMeta == null || newMeta.isEmpty() ? null : newMeta.clone();
        // Always true here, with no check against the type, unlike Bukkit, which returns false for
        // meta that does not apply to the item's type.
        return true;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        ItemMeta edited = getItemMeta();
        // For an AIR stack getItemMeta gives null, so this line throws NullPointerException,
        // whereas Bukkit leaves an AIR stack unchanged.
        edited.addEnchant(enchantment, level, true);
        setItemMeta(edited);
    }

    /** The map form the server stores: type, damage and amount where not default, and the meta. */
    public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", type.name());
        if (durability != 0) {
            result.put("damage", durability);
        }
        if (amount != 1) {
            result.put("amount", amount);
        }
        if (meta != null) {
            result.put("meta", meta.clone());
        }
        return result;
    }

    public static ItemStack deserialize(Map<String, Object> args) {
        ItemStack stack = new ItemStack(Material.valueOf((String) args.get("type")));
        if (args.containsKey("damage")) {
            stack.durability = ((Number) args.get("damage")).shortValue();
        }
        if (args.containsKey("amount")) {
            stack.amount = ((Number) args.get("amount")).intValue();
        }
        stack.setItemMeta((ItemMeta) args.get("meta"));
        return stack;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) other;
        return type == stack.type && amount == stack.amount && durability == stack.durability && Objects.equals(meta, stack.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, meta);
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (durability != 0 ? ", damage " + durability : "") + (meta != null ? ", " + meta : "") + "}";
    }
}
