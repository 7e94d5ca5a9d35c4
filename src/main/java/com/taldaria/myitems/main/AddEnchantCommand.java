/*
 * Handles the admin command that puts an enchantment on the item in the player's main hand. The
 * checks run in this order: the sender must be a player, must have myitems.admin, must hold a
 * non-air item and must give at least two arguments. Each failure sends a message to the sender
 * and, for players, plays a failure sound. Every path returns true, so Bukkit never prints the
 * command's usage text.
 */
package com.taldaria.myitems.main;

import com.taldaria.myitems.ability.ConversionUtil;
import com.taldaria.myitems.ability.TextUtils;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AddEnchantCommand implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
        if (!(sender instanceof Player)) {
            System.out.println("This command can only be executed by a player!");
            return true;
        }
        if (!sender.hasPermission("myitems.admin")) {
            sender.sendMessage("§cYou dont have permission");
        	Player player = (Player) sender;
        	player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0f, 1.0f);
            return true;
        }
        if (((Player) sender).getInventory().getItemInMainHand().getType() == Material.AIR) {
            sender.sendMessage("§cYou must hold an item!");
        	Player player = (Player) sender;
        	player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0f, 1.0f);
            return true;
        }
        if(args.length < 2) {
        	sender.sendMessage("- §c/addEnchant <level> <enchantment>");
        	Player player = (Player) sender;
        	player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0f, 1.0f);
        	return true;
        }
        
        int level;
        
        try {
			// The level is clamped to 1..9999, and any argument that is not an integer falls back
			// to 1. For example, "0" gives 1, "20000" gives 9999 and "abc" gives 1.
			level = Integer.valueOf(args[0]);
			if(level < 1) {
				level = 1;
			}
			else if(level > 9999) {
				level = 9999;
			}
		} catch (NumberFormatException nfe) {
			level = 1;
		}
		
        Player player = (Player) sender;
        ItemStack item = player.getInventory().getItemInMainHand();
        
        // The enchantment name is built from the arguments by TextUtils.joinArgs and upper-cased
        // before ConversionUtil resolves it. A null result means no enchantment matched, and the
        // item is left unchanged.
        String enchantment = TextUtils.joinArgs(args, 2).toUpperCase();
        
        Enchantment enchant = ConversionUtil.toEnchantment(enchantment);
        
        if(enchant == null) {
            sender.sendMessage("§cInvalid enchantment value");
            return true;
        }
        
        // The unsafe variant lets the level exceed the enchantment's normal maximum and does not
        // check whether the item type can take that enchantment.
        item.addUnsafeEnchantment(enchant, level);
    	player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 1.0f);
        sender.sendMessage(Items.prefix + "Add enchantment '" + enchant.getName() + "' level " + level);
        
		return true;
	}
}
