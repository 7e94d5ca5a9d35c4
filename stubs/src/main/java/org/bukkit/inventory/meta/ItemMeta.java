/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.server.v1_9_R2.NBTTagCompound;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * Name, lore, enchantments, flags, unbreakable, and the NBT tags the stand-in's CraftItemStack
 * writes (CraftBukkit keeps such tags in the meta too). hasLore is false for no or empty lore.
 */
public class ItemMeta implements Cloneable, Serializable {
    private String displayName;
    private List<String> lore;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    private NBTTagCompound tags;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    public List<String> getLore() {
        // An empty lore list reads back as null in this stub, while CraftBukkit returns a copy of
        // the empty list.
        return hasLore() ? new ArrayList<>(lore) : null;
    }

    public void setLore(List<String> newLore) {
        lore = newLore == null ? null : new ArrayList<>(newLore);
    }

    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    public boolean hasEnchant(Enchantment enchantment) {
        return enchants.containsKey(enchantment);
    }

    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // The level is stored whatever ignoreLevelRestriction says, unlike CraftBukkit, which
        // returns false and stores nothing for a level outside the enchantment's start and max
        // level unless that flag is true.
        return !Objects.equals(enchants.put(enchantment, level), level);
    }

    public boolean removeEnchant(Enchantment enchantment) {
        return enchants.remove(enchantment) != null;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    public void removeItemFlags(ItemFlag... itemFlags) {
        flags.removeAll(List.of(itemFlags));
    }

    public Set<ItemFlag> getItemFlags() {
        return EnumSet.copyOf(flags);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public boolean isUnbreakable() {
            return unbreakable;
        }

        public void setUnbreakable(boolean value) {
            unbreakable = value;
        }
    }

    /** The NBT tags besides those above (stand-in for CraftBukkit's unhandled tags); a copy. */
    public NBTTagCompound getTags() {
        return tags == null ? null : new NBTTagCompound(tags);
    }

    public void setTags(NBTTagCompound newTags) {
        tags = newTags == null ? null : new NBTTagCompound(newTags);
    }

    public boolean isEmpty() {
        return displayName == null && !hasLore() && enchants.isEmpty() && flags.isEmpty() && !unbreakable && tags == null;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.setLore(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            copy.setTags(tags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemMeta)) {
            return false;
        }
        ItemMeta meta = (ItemMeta) other;
        return Objects.equals(displayName, meta.displayName) && Objects.equals(getLore(), meta.getLore()) && enchants.equals(meta.enchants)
                && flags.equals(meta.flags) && unbreakable == meta.unbreakable && Objects.equals(tags, meta.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, getLore(), enchants, flags, unbreakable, tags);
    }

    @Override
    public String toString() {
        // This text layout is the stub's own, unlike CraftBukkit, which prints the meta type
        // first, as in UNSPECIFIC_META:{meta-type=UNSPECIFIC, ...}.
        StringBuilder text = new StringBuilder("META:{");
        if (displayName != null) {
            text.append("display-name=").append(displayName).append(", ");
        }
        if (hasLore()) {
            text.append("lore=").append(lore).append(", ");
        }
        if (!enchants.isEmpty()) {
            text.append("enchants=").append(enchants).append(", ");
        }
        if (!flags.isEmpty()) {
            text.append("ItemFlags=").append(flags).append(", ");
        }
        if (unbreakable) {
            text.append("Unbreakable=true, ");
        }
        if (tags != null) {
            text.append("tags=").append(tags).append(", ");
        }
        return text.append("}").toString().replace(", }", "}");
    }
}
