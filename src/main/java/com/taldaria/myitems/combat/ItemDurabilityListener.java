/*
 * Cancels vanilla wear for unbreakable items and for lore items that carry a Durability stat,
 * whose wear is tracked in lore instead.
 */
package com.taldaria.myitems.combat;

import com.taldaria.myitems.ability.LoreStats;
import com.taldaria.myitems.main.Items;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemDamageEvent;

public class ItemDurabilityListener implements Listener {

	
	public static Items plugin;
	
	public ItemDurabilityListener(Items plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerItemDamage(PlayerItemDamageEvent event) {
		if (event.getItem().getItemMeta().spigot().isUnbreakable()) {
			event.setCancelled(true);
		} else {		
			if (event.getItem().hasItemMeta() && event.getItem().getItemMeta().hasLore()) {	
				int currentValue = (int) LoreStats.getStatValue(event.getItem(), "Durability", "Value");
				// Lore items whose Durability stat reads as -100 still take normal vanilla wear.
				if (currentValue!=-100) {
					event.setCancelled(true);
				}
			}
		}
	}
}
