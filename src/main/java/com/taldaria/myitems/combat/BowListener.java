/*
 * Keeps a lore-based durability counter on bows. Each shot by a player lowers the Durability
 * number written in the bow's lore by one, and the shot that takes it from 1 to 0 plays a sound
 * and tells the player which item broke. Bows already at zero or below only send a warning.
 */
package com.taldaria.myitems.combat;

import com.taldaria.myitems.config.ItemSettings;
import com.taldaria.myitems.ability.ItemLore;
import com.taldaria.myitems.ability.LoreStats;
import com.taldaria.myitems.ability.TextUtils;
import com.taldaria.myitems.main.Items;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;

public class BowListener implements Listener {


	public static Items plugin;

	public BowListener(Items plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onEntityShootBow(EntityShootBowEvent event) {
		if (event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			ItemStack item = event.getBow();
			// Durability of zero or less is never decremented and only reports the bow as broken; -100,
			// a bow without the stat, is left alone.
			int currentValue = (int) LoreStats.getStatValue(item, "Durability", "Value");
			int nextValue = currentValue-1;
			if (currentValue>0) {
				// The search text is the coloured prefix, the current number and the divider, so
				// at durability 3 the lore fragment for 3 is rewritten as the same fragment for 2.
				String textValue = TextUtils.translateColorCodes(ItemSettings.positiveValue+currentValue+ItemSettings.dividerSymbol);
				for (int i=0;i<item.getItemMeta().getLore().size();i++) {
					if (item.getItemMeta().getLore().get(i).contains(textValue)){		
						textValue = item.getItemMeta().getLore().get(i).replaceAll(textValue, TextUtils.translateColorCodes(ItemSettings.positiveValue+nextValue+ItemSettings.dividerSymbol));
						// setLoreLine receives i+1, one past the zero-based index of the list
						// returned by getLore.
						ItemLore.setLoreLine(item, i+1, textValue,false);
					}
				}
				// A value of 1 becomes 0 with this shot, so the break notice fires only on the
				// last usable shot. The item is named by its display name, else by the first
				// equipment slot it equals.
				if (currentValue==1) {
					player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
					if (item.getItemMeta().hasDisplayName()) {
						player.sendMessage("§8[§aMyItems§8]§r Your item §c§l"+item.getItemMeta().getDisplayName()+"§r is broken!");
					} else if (player.getInventory().getItemInMainHand().equals(item)) {
						player.sendMessage("§8[§aMyItems§8]§r Your item §c§lMainHand§r is broken!");
					} else if (player.getInventory().getItemInOffHand().equals(item)) {
						player.sendMessage("§8[§aMyItems§8]§r Your item §c§lOffHand§r is broken!");
					} else if (player.getInventory().getHelmet().equals(item)) {
						player.sendMessage("§8[§aMyItems§8]§r Your item §c§lHelmet§r is broken!");
					} else if (player.getInventory().getChestplate().equals(item)) {
						player.sendMessage("§8[§aMyItems§8]§r Your item §c§lChestplate§r is broken!");
					} else if (player.getInventory().getLeggings().equals(item)) {
						player.sendMessage("§8[§aMyItems§8]§r Your item §c§lLeggings§r is broken!");
					} else if (player.getInventory().getBoots().equals(item)) {
						player.sendMessage("§8[§aMyItems§8]§r Your item §c§lBoots§r is broken!");
					}
				}
			} else if (currentValue != -100) {
				player.sendMessage("§cYour bow is broken!");
			}
		}
	}
}
