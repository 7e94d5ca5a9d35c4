/*
 * Appends one colour-coded lore line to the item in a player's main hand. It first runs the same
 * player, myitems.admin and held-item checks as the flag command, each failing with a red message
 * and the blaze death sound.
 */
package com.taldaria.myitems.main;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.taldaria.myitems.ability.ItemLore;
import com.taldaria.myitems.ability.TextUtils;

public class LoreCommand implements CommandExecutor {
	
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
	    // Colour codes in the joined text are translated before storing, so both the lore line and
	    // the confirmation show formatted text.
	    String newlore = TextUtils.translateColorCodes(TextUtils.joinArgs(args, 1));
	    // appendLoreLine returns the edited stack, which must be put back into the main hand for
	    // the inventory to show it.
	    player.getInventory().setItemInMainHand(ItemLore.appendLoreLine(player.getInventory().getItemInMainHand(), newlore));
		player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
		// The §r after the lore resets formatting so the line's colours do not run into the
		// closing quote.
		sender.sendMessage("§8[§aMyItems§8]§r Lore '" + newlore + "§r' has been added to you item.");
		return true;
	}

}
