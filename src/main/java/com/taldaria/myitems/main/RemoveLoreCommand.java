/*
 * Clears every lore line from the item in a player's main hand. After the player, myitems.admin
 * and held-item checks, it refuses items that have no lore. It then writes an empty lore list into
 * the item's meta copy, puts the meta on the stack and the stack back in the main hand, and
 * confirms with the experience orb sound.
 */
package com.taldaria.myitems.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RemoveLoreCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			System.out.println("This command can only be executed by a player!");
			return true;
		}
		if (!sender.hasPermission("myitems.admin")) {
			sender.sendMessage("§cYou dont have permission");
			Player player = (Player)sender;
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
			return true;
		}
		if (((Player)sender).getInventory().getItemInMainHand().getType() == Material.AIR) {
			sender.sendMessage("§cYou must hold an item!");
			Player player = (Player)sender;
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
			return true;
		}
	    Player player = (Player)sender;
	    ItemStack item = player.getInventory().getItemInMainHand();
	    ItemMeta itemmeta = item.getItemMeta();
      // Items without lore are refused up front, so the success message appears only when lines
      // were actually removed.
      if(!itemmeta.hasLore()) {
			sender.sendMessage("§cYour item doesnt have any lore!");
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
			return true;
      }
	    // An empty list replaces all lines at once instead of removing them one by one.
	    List<String> lores = new ArrayList<String>();
	    itemmeta.setLore(lores);
	    item.setItemMeta(itemmeta);
	    player.getInventory().setItemInMainHand(item);
		player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
		sender.sendMessage("§8[§aMyItems§8]§r Success remove all lore from your item.");
	    return true;
	}

}
