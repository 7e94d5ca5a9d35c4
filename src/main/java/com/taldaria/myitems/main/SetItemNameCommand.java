/*
 * Handles an admin command that renames the item in the player's main hand. After the guard chain,
 * onCommand joins all arguments with single spaces and turns & colour codes into section signs. It
 * sets the result as the meta's display name, writes the meta back to the hand and echoes the new
 * name to the player.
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

public class SetItemNameCommand implements CommandExecutor {
	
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
			sender.sendMessage("§cInput a name for your item!");
			Player player = (Player) sender;
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
			return true;
		} else { //add new name
			Player player = (Player) sender;
			ItemStack item = player.getInventory().getItemInMainHand();
			ItemMeta itemmeta = item.getItemMeta();

			StringBuilder joined = new StringBuilder();
			// The first argument is appended bare and each later one after a space, so the
			// arguments [Iron, Sword] give 'Iron Sword'.
			for (String arg : args) {
				if (arg == args[0]) joined.append(arg);
				else joined.append(" ").append(arg);
			}
			// Doubled ampersands are parked as '~~' while single ones become §, then restored as
			// one literal &; for example, '&aFish && Chips' becomes '&aFish ~~ Chips', then
			// '§aFish ~~ Chips', then '§aFish & Chips'.
			String newname = joined.toString().replaceAll("&&","~~").replaceAll("&","§").replaceAll("~~","&");

			itemmeta.setDisplayName(newname);
			// The meta is a separate object, so it has to be set back on the stack, and the stack
			// put back in the hand, before the new name shows.
			item.setItemMeta(itemmeta);
			player.getInventory().setItemInMainHand(item);
			player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
			// The echoed name still holds its § codes, so the chat shows it in its colours.
			sender.sendMessage("§8[§aMyItems§8]§r Your item name changed to "+newname);
			return true;
		}
	}
}
