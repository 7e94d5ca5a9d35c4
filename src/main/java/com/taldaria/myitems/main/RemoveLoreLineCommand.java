/*
 * Handles an admin command that deletes one lore line, chosen by a 1-based number, from the item
 * in the player's main hand. After the usual guard chain, onCommand requires existing lore and
 * parses args[0] as an integer. It then checks that number against the lore size before passing
 * the removal to ItemLore.removeLoreLine. The stack that call returns replaces the item in the
 * hand. Each rejection sends a red message with a blaze-death sound and returns.
 */
package com.taldaria.myitems.main;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import com.taldaria.myitems.ability.ItemLore;

public class RemoveLoreLineCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			System.out.println("This command can only be executed by a player!");
			return true;
		} else if (!sender.hasPermission("myitems.admin")) {
			sender.sendMessage("§cYou dont have permission");
			Player player = (Player) sender;
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
			return true;
		} else if (((Player) sender).getInventory().getItemInMainHand().getType() == Material.AIR) {
			sender.sendMessage("§cYou must hold an item!");
			Player player = (Player) sender;
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
			return true;
		} else if (args.length < 1) {
			sender.sendMessage("§cInput line number you want to remove.");
			Player player = (Player) sender;
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
			return true;
		} else { //remove line
			Player player = (Player) sender;
			ItemStack item = player.getInventory().getItemInMainHand();
			ItemMeta itemmeta = item.getItemMeta();

			// Checking hasLore first means the later getLore().size() call is only made on items
			// that actually carry lore.
			if (!itemmeta.hasLore()) {
				sender.sendMessage("§cYour item doesn't have any lore!");
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				return true;
			}

			int removeline;
			try {
				// Integer.valueOf throws NumberFormatException for text such as 'two', '1.5' or a
				// value beyond the int range, which is answered as an invalid line number; the
				// Integer result is unboxed into removeline.
				removeline = Integer.valueOf(args[0]);
			} catch (NumberFormatException nfe) {
				sender.sendMessage("§cInvalid line number.");
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				return true;
			}

			// Values from 1 up to the lore size pass both checks. With 3 lines, 0 and 4 are rejected
			// and 3 passes.
			if (removeline > itemmeta.getLore().size()) {
				sender.sendMessage("§cYour item doesn't have lore on that line!");
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				return true;
			}
			// This lower-bound rejection uses the same message as a non-numeric argument, so the
			// player cannot tell the two cases apart.
			if (removeline < 1) {
				sender.sendMessage("§cInvalid line number.");
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				return true;
			}

			// The line number is passed on as given, still 1-based, and whatever stack
			// removeLoreLine returns is what goes back into the main hand.
			player.getInventory().setItemInMainHand(ItemLore.removeLoreLine(item,removeline,true));
			player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
			sender.sendMessage("§8[§aMyItems§8]§r Lore line "+removeline+ "§r has been removed from your item.");
			return true;
		}
	}
}
