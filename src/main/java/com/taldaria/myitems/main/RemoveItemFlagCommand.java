/*
 * Handles an admin command that clears one item flag from the item in the player's main hand. It
 * first runs the same guard chain as the other item commands: player, myitems.admin, non-empty
 * hand, one argument. onCommand then reads the meta's flag set, refuses when it is empty, and
 * scans it for a flag whose name matches the first argument regardless of case. A match is mapped
 * through a switch to its ItemFlag constant and removed, and the meta is written back to the hand.
 * Only args[0] is used; extra words are ignored.
 */
package com.taldaria.myitems.main;

import java.util.Iterator;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RemoveItemFlagCommand implements CommandExecutor {
	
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
			sender.sendMessage("§cRemove an itemFlags from your item!");
			Player player = (Player) sender;
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
			return true;
		} else { //remove itemflags
			Player player = (Player) sender;
			ItemStack item = player.getInventory().getItemInMainHand();
			ItemMeta itemmeta = item.getItemMeta();
			Set<ItemFlag> flags = itemmeta.getItemFlags();
			// stop starts true and flips to false only when the scan finds the requested flag, so
			// after the loop it means the flag is absent.
			boolean stop = true;

			// An item with no flags at all gets its own message instead of going through the scan.
			if (flags.isEmpty()) {
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				sender.sendMessage("§cYour item doesn't have any itemFlags!");
				return true;
			}

			Iterator<ItemFlag> itemFlags = flags.iterator();
			while (itemFlags.hasNext()) {
				// Flag names are lowered here but compared with equalsIgnoreCase, so
				// 'hide_enchants', 'HIDE_ENCHANTS' and 'Hide_Enchants' all match HIDE_ENCHANTS.
				String flag = itemFlags.next().toString().toLowerCase();

				if (args[0].equalsIgnoreCase(flag)) {
					stop = false;
					break;
				}
			}
			// Only flags already on the item get past this point; for example, asking for
			// HIDE_DESTROYS on an item carrying just HIDE_ENCHANTS ends here.
			if (stop) {
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				sender.sendMessage("§cYour item doesn't have this itemFlags!");
				return true;
			}
			// The argument is upper-cased so it matches the constant names spelled out in the case
			// labels.
			switch (args[0].toUpperCase()) {
				case "HIDE_ENCHANTS" -> itemmeta.removeItemFlags(ItemFlag.HIDE_ENCHANTS);
				case "HIDE_ATTRIBUTES" -> itemmeta.removeItemFlags(ItemFlag.HIDE_ATTRIBUTES);
				case "HIDE_PLACED_ON" -> itemmeta.removeItemFlags(ItemFlag.HIDE_PLACED_ON);
				case "HIDE_POTION_EFFECTS" -> itemmeta.removeItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
				case "HIDE_DESTROYS" -> itemmeta.removeItemFlags(ItemFlag.HIDE_DESTROYS);
				case "HIDE_UNBREAKABLE" -> itemmeta.removeItemFlags(ItemFlag.HIDE_UNBREAKABLE);
				default -> sender.sendMessage("Invalid Statement");
			}
			// The edited meta copy is set on the stack, and the stack is placed back in the main
			// hand, so the removal takes effect.
			item.setItemMeta(itemmeta);
			player.getInventory().setItemInMainHand(item);
			player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
			// The reported name is the upper-cased argument text rather than the enum value
			// itself.
			sender.sendMessage("§8[§aMyItems§8]§r Flag '" + args[0].toUpperCase() + "§r' has been removed from your item.");
			return true;
		}
	}
}
