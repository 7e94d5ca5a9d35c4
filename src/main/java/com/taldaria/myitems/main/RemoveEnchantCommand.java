/*
 * Handles an admin command that strips one named enchantment from the item in the player's main
 * hand. The single onCommand method runs a chain of guards in a fixed order: player sender,
 * myitems.admin permission, non-empty hand, at least one argument. Each failed guard sends a
 * message, most with a blaze-death sound, and ends the call. Only after all guards pass is the
 * argument text resolved to an Enchantment through ConversionUtil and checked against the item's
 * meta. The enchantment is then removed, and the changed meta is written back to the hand with a
 * pickup sound.
 */
package com.taldaria.myitems.main;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import com.taldaria.myitems.ability.ConversionUtil;
import com.taldaria.myitems.ability.TextUtils;

public class RemoveEnchantCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Non-player senders are answered on standard output; every later branch casts sender to
		// Player, and this test coming first is what makes those casts valid.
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
			sender.sendMessage("- §c/removeEnchant <enchantment>");
			Player player = (Player) sender;
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
			return true;
		} else {
			Player player = (Player) sender;
			ItemStack item = player.getInventory().getItemInMainHand();
			ItemMeta itemmeta = item.getItemMeta();
			String enchantText = TextUtils.joinArgs(args, 1);
			Enchantment enchantment = ConversionUtil.toEnchantment(enchantText);
			// A null from the conversion marks text that names no enchantment; unlike the other
			// failures, this reply plays no sound.
			if (enchantment == null) {
				sender.sendMessage("§cInvalid enchantment value");
				return true;
			}

			// Asking for an enchantment the item lacks is refused up front, so the success message
			// only appears when something was actually removed.
			if (!itemmeta.hasEnchant(enchantment)) {
				sender.sendMessage("§cYour item doesn't have that enchantment!");
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				return true;
			}
			itemmeta.removeEnchant(enchantment);
			// Bukkit hands out item meta as a copy, so the edited meta must be set back on the
			// stack and the stack put back in the hand for the change to show.
			item.setItemMeta(itemmeta);
			player.getInventory().setItemInMainHand(item);
			player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
			sender.sendMessage("§8[§aMyItems§8]§r Succes remove enchantment '" + enchantment.getName() + " 'from your item");
			// Returning true tells Bukkit the command was handled, so its usage text is not
			// printed; every branch here returns true.
			return true;
		}
	}
}
