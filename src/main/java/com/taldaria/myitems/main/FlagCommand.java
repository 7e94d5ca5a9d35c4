/*
 * Adds one hiding flag to the item in a player's main hand. The sender must be a player with
 * myitems.admin, hold a non-air item and give at least one argument. Each failed check sends a red
 * message, plays the blaze death sound and stops. The joined, upper-cased argument text is matched
 * against six allowed names, mapped to its ItemFlag, and the edited meta is written back to the
 * held stack.
 */
package com.taldaria.myitems.main;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import com.taldaria.myitems.ability.TextUtils;

public class FlagCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console senders are answered on standard output, because every later step needs an
		// inventory and a location for sounds.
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
		if (args.length < 1) {
			sender.sendMessage("§cInput an itemFlag for your item!");
			Player player = (Player)sender;
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
			return true;
		}
	    Player player = (Player)sender;
	    ItemStack item = player.getInventory().getItemInMainHand();
	    ItemMeta itemmeta = item.getItemMeta();

	    // Only these six names are accepted; any other ItemFlag name is refused by the check
	    // below.
	    String[] flaglist = {"HIDE_ENCHANTS", "HIDE_ATTRIBUTES", "HIDE_UNBREAKABLE", "HIDE_DESTROYS", "HIDE_PLACED_ON", "HIDE_POTION_EFFECTS"};
	    // Upper-casing lets the exact-match switch below work on any input case: joined text
	    // "hide_enchants" becomes "HIDE_ENCHANTS".
	    String newflag = TextUtils.joinArgs(args, 1).toUpperCase();
	    boolean stop = true;

	    for (String flag : flaglist) {

	    	if(flag.equalsIgnoreCase(newflag)) {
	    		stop = false;
	    		break;
	    	}
	    }

	    if(stop) {
	      player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
	      sender.sendMessage("§cThis is not an itemFlag!");
	      return true;
	    }

	    // This is reached only when newflag equals a name in flaglist, and each listed name has
	    // its own case.
	    switch(newflag) {
	      case "HIDE_ENCHANTS": itemmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS); break;
	      case "HIDE_ATTRIBUTES": itemmeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES); break;
	      case "HIDE_UNBREAKABLE": itemmeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE); break;
	      case "HIDE_DESTROYS": itemmeta.addItemFlags(ItemFlag.HIDE_DESTROYS); break;
	      case "HIDE_PLACED_ON": itemmeta.addItemFlags(ItemFlag.HIDE_PLACED_ON); break;
	      case "HIDE_POTION_EFFECTS": itemmeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS); break;
	      default: sender.sendMessage("Invalid Statement");
	    }
	    // getItemMeta hands out a copy, so the flag only sticks once the meta is set on the stack
	    // and the stack is put back in the main hand.
	    item.setItemMeta(itemmeta);
	    player.getInventory().setItemInMainHand(item);
	    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
	    sender.sendMessage("§8[§aMyItems§8]§r Flag '" + newflag + "§r' has been added to your item.");
		
		return true;
	}

}
