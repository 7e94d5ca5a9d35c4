/*
 * Handles an admin command that writes text into a given lore line of the item in the player's
 * main hand. It needs at least two arguments: a positive 1-based line number, then the lore text
 * made of the remaining words. After parsing and checking the number, onCommand joins the text and
 * converts & colour codes. It then hands the item, line and text to ItemLore.setLoreLine and puts
 * the returned stack in the main hand.
 */
package com.taldaria.myitems.main;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.taldaria.myitems.ability.ItemLore;

public class SetLoreLineCommand implements CommandExecutor {
	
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
		} else if (args.length < 2) {
			sender.sendMessage("- §c/setLore <line> <textLore>");
			Player player = (Player) sender;
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
			return true;
		} else { //set lore line
			int newline;
			try {
				// Non-numeric or out-of-range input such as 'x' or '3000000000' throws and is
				// reported as a wrong format.
				newline = Integer.valueOf(args[0]);
			} catch (NumberFormatException nfe) {
				Player player = (Player) sender;
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				sender.sendMessage("§cWrong format line number!");
				return true;
			}
			// Only the lower bound is checked here; this method never compares the number with the
			// current lore size, so a number past the end goes straight to setLoreLine.
			if (newline <= 0) {
				Player player = (Player) sender;
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
				sender.sendMessage("§cOnly allowed to positive line number");
				return true;
			}

			Player player = (Player) sender;
			StringBuilder joined = new StringBuilder();
			for (int i = 1; i < args.length; i++) {
				if (i==1) joined.append(args[i]);
				else joined.append(" ").append(args[i]);
			}
			// The same escape as for item names applies: '&&' ends up as a literal &, and every
			// other & becomes §.
			String newlore = joined.toString().replaceAll("&&","~~").replaceAll("&","§").replaceAll("~~","&");

			player.getInventory().setItemInMainHand(ItemLore.setLoreLine(player.getInventory().getItemInMainHand(), newline, newlore, true));
			player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
			sender.sendMessage("§8[§aMyItems§8]§r Lore of line "+ newline +" set to '" + newlore + "'");
			return true;
		}
	}
}
