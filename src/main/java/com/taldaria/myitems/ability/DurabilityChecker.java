package com.taldaria.myitems.ability;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/**
 * Wear in combat. Lored items keep their wear in the Durability lore line, not in vanilla
 * durability, and every hit that counts lowers that line by one.
 */
public class DurabilityChecker {

	/**
	 * Slot 0 is the main hand, 1 the off hand, and 2 to 5 the helmet, chestplate, leggings and
	 * boots. durability is the item's lore Durability, or -100 when it has none, which changes
	 * nothing. Returns false only for a broken item, one at 0 or below.
	 */
	public static boolean checkDurability(LivingEntity entity, int slot, int durability) {
		if (durability == -100) {
			return true;
		}
		if (durability <= 0) {
			return false;
		}
		ItemStack item;
		switch (slot) {
		case 0:
			item = entity.getEquipment().getItemInMainHand();
			break;
		case 1:
			item = entity.getEquipment().getItemInOffHand();
			break;
		case 2:
			item = entity.getEquipment().getHelmet();
			break;
		case 3:
			item = entity.getEquipment().getChestplate();
			break;
		case 4:
			item = entity.getEquipment().getLeggings();
			break;
		case 5:
			item = entity.getEquipment().getBoots();
			break;
		default:
			return true;
		}
		// The slot getters return the live stack, so rewriting its lore one lower (3/3 becomes 2/3)
		// reaches the slot.
		LoreStats.upgradeDurabilityLore(item, durability, durability - 1);
		return true;
	}
}
