/*
 * Handles an admin command that sets or flips the unbreakable property of the item in the player's
 * main hand, through the meta's spigot() view. With no argument the current state is inverted.
 * With an argument, 'true' in any case turns the property on and anything else turns it off.
 * Unlike the other item commands there is no argument-count guard, because an empty argument list
 * is the toggle form.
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

public class ToggleUnbreakableCommand implements CommandExecutor {
	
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
		} else { //set or toggle unbreakable
			Player player = (Player) sender;
			ItemStack item = player.getInventory().getItemInMainHand();
			ItemMeta itemmeta = item.getItemMeta();

			// With no arguments the command toggles: the current isUnbreakable value decides both
			// the new value and which message is sent.
			if (args.length<1) {
				if (itemmeta.spigot().isUnbreakable()) {
					itemmeta.spigot().setUnbreakable(false);
					sender.sendMessage("§8[§aMyItems§8]§r Attribute unbreakable has been removed from your item.");
				} else {
					itemmeta.spigot().setUnbreakable(true);
					sender.sendMessage("§8[§aMyItems§8]§r Add attribute unbreakable to your item.");
				}
				// The changed meta must be set back on the stack before the property change
				// applies to the item.
				item.setItemMeta(itemmeta);
				player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
				return true;
			}

			// Any word other than 'true', such as 'yes' or 'on', counts as false and removes the
			// property.
			if (args[0].equalsIgnoreCase("true")) {
				itemmeta.spigot().setUnbreakable(true);
				sender.sendMessage("§8[§aMyItems§8]§r Add attribute unbreakable to your item.");
			} else {
				itemmeta.spigot().setUnbreakable(false);
				sender.sendMessage("§8[§aMyItems§8]§r Attribute unbreakable has been removed from your item.");
			}
			// Both explicit branches share this single write-back and success sound.
			item.setItemMeta(itemmeta);
			player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
			return true;
		}
	}
}
