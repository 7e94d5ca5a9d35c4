/*
 * Handles the /myitems subcommands chosen by the first argument, compared ignoring case. detail
 * prints the held item's name, type data, lore, enchantments and flags. save, load and remove keep
 * serialized items in ItemStorage.storage.items under upper-cased name IDs. reload calls
 * ItemSettings.loadConfig, and repair rewrites a player's Durability lore stat through LoreStats.
 * Any other first argument is read as a help page number, and no arguments shows help page 1.
 * Failures shown to players play the blaze death sound, and successful item actions play the
 * experience orb sound.
 */
package com.taldaria.myitems.main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import com.taldaria.myitems.config.ItemSettings;
import com.taldaria.myitems.ability.LoreStats;
import com.taldaria.myitems.database.ItemStorage;

public class MyItemsCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(args.length > 0) {
		// detail asks for no permission, so any player may inspect the item they hold.
		if(args[0].equalsIgnoreCase("detail")) {
			if (!(sender instanceof Player)) {
				System.out.println("This command can only be executed by a player!");
				return true;
			}
			if(((Player) sender).getInventory().getItemInMainHand().getType() == Material.AIR) {
				sender.sendMessage("§cYou must hold an item!");
				Player player = (Player)sender;
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
				return true;
			}
			Player player = (Player)sender;
		    ItemStack item = player.getInventory().getItemInMainHand();
		    ItemMeta itemmeta = item.getItemMeta();
		    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
			String displayname;
			// An item without a custom name falls back to its material name, for example
			// DIAMOND_SWORD.
			if(itemmeta.getDisplayName() != null) {
			  displayname = itemmeta.getDisplayName();
			}
			else {
			  displayname = item.getType().toString();	
			}
			sender.sendMessage("§b========== §6MyItem Info §b==========");
			sender.sendMessage("§3Display Name §7:§r " + displayname);
			// This is the material's maximum durability, not the damage left on this particular
			// stack.
			sender.sendMessage("§3Durability §7:§r " + item.getType().getMaxDurability());
			sender.sendMessage("§3Item ID §7:§r " + item.getTypeId());
			// This prints the data byte from the stack's MaterialData.
			sender.sendMessage("§3Item Data §7:§r " + item.getData().getData());
			sender.sendMessage("§3hashCode §7:§r " + item.hashCode());
			if(itemmeta.hasLore()) {
				  sender.sendMessage(" ");
				  sender.sendMessage("§3Lores§7:");
				  // Lines are numbered from 1 for display, so line i prints lore entry i - 1.
				  for(int i = 1; i <= itemmeta.getLore().size(); i++) {
				    sender.sendMessage("§3- Line " + i + " §7➨ " + itemmeta.getLore().get(i - 1));
				  }
			}
			if(itemmeta.hasEnchants()) {
			  sender.sendMessage(" ");
			  sender.sendMessage("§3Enchantments§7:");
			  // Each enchantment is printed with its level, looked up in the same enchantment map.
			  for(Enchantment enchant: itemmeta.getEnchants().keySet()) {
			    sender.sendMessage("§3- " + enchant + " §7➨ " + itemmeta.getEnchants().get(enchant));
			  }
			}
			if(!itemmeta.getItemFlags().isEmpty()) {
			  sender.sendMessage(" ");
			  sender.sendMessage("§3Flags§7:");
			  for(Object flag: itemmeta.getItemFlags().toArray()) {
				sender.sendMessage("§3- " + flag);
			  }
			}
			sender.sendMessage("§b===============================");
			return true;
		}
			else if(args[0].equalsIgnoreCase("reload")) {
		if (!sender.hasPermission("myitems.admin")) {
				sender.sendMessage("§cYou dont have permission");
				Player player = (Player)sender;
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
				return true;
			}
			  ItemSettings.loadConfig();
		      sender.sendMessage("§cConfig reloaded...");
		      return true;
			}
			else if(args[0].equalsIgnoreCase("save")) {
				if (!sender.hasPermission("myitems.admin")) {
					sender.sendMessage("§cYou dont have permission");
					Player player = (Player)sender;
					player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
					return true;
				}
				// A sender that is not a player falls through to the final return without saving,
				// since saving needs a held item.
				if (sender instanceof Player) {
					Player player = (Player)sender;
					if(args.length < 2) {
						player.sendMessage("- §c/MyItems Save <NameID>");
						player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
						return true;
					}
					if(player.getInventory().getItemInMainHand().getType() == Material.AIR) {
						player.sendMessage("§cYou must hold an item!");
						player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
						return true;
					}
					// The held stack is copied before serializing. The key is upper-cased, so
					// "sword" and "Sword" name the same stored item.
					ItemStack item = new ItemStack(player.getInventory().getItemInMainHand());
					ItemStorage.storage.items.put(args[1].toUpperCase(), ItemStorage.serialize(item));
					player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
					sender.sendMessage("§8[§aMyItems§8]§r Save item with NameId §d" + args[1].toUpperCase());
					return true;
				}
				return true;
			}
			else if(args[0].equalsIgnoreCase("load")) {
			if (!sender.hasPermission("myitems.admin")) {
				sender.sendMessage("§cYou dont have permission");
				Player player = (Player)sender;
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
				return true;
			}
			// As with save, a sender that is not a player ends without loading anything.
			if (sender instanceof Player) {
				Player player = (Player)sender;
				if(args.length < 2) {
					player.sendMessage("- §c/MyItems Save <NameID>");
					player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
					return true;
				}
				if (ItemStorage.storage.items.containsKey(args[1].toUpperCase())) {
					// The stored map is rebuilt into an ItemStack and added to the player's
					// inventory rather than placed in the hand.
					ItemStack item = ItemStorage.deserialize((HashMap) ItemStorage.storage.items.get(args[1].toUpperCase()));
					player.getInventory().addItem(item);
					player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
					sender.sendMessage("§8[§aMyItems§8]§r Load item with NameId §d" + args[1]);
					return true;
					} else {
						player.sendMessage("§cThere is no Items with NameId §d" + args[1].toUpperCase());
						player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
						return true;
					}
			}
			return true;
			}
			else if(args[0].equalsIgnoreCase("remove")) {
				if (!sender.hasPermission("myitems.admin")) {
					sender.sendMessage("§cYou dont have permission");
					Player player = (Player)sender;
					player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
					return true;
				}
				// Removing needs no hand, so the console may remove too; it just hears no sound.
				Player player = sender instanceof Player ? (Player)sender : null;
				if(args.length < 2) {
					sender.sendMessage("- §c/MyItems Remove <NameID>");
					if (player != null) player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
					return true;
				}
				// The key is checked first so that an unknown ID gets its own reply instead of a
				// silent no-op.
				if (ItemStorage.storage.items.containsKey(args[1].toUpperCase())) {
					ItemStorage.storage.items.remove(args[1].toUpperCase());
					if (player != null) player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
					sender.sendMessage("§8[§aMyItems§8]§r Remove item with NameId §d" + args[1].toUpperCase());
					return true;
					} else {
						sender.sendMessage("§cThere is no Items with NameId §d" + args[1]);
						if (player != null) player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
						return true;
					}
			}
			else if(args[0].equalsIgnoreCase("repair")) {
				if (!sender.hasPermission("myitems.admin")) {
					sender.sendMessage("§cYou dont have permission");
					Player player = (Player)sender;
					player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
					return true;
				}
			Player player;
			// With a second argument, the named online player is the target. Otherwise the sender
			// repairs their own item, which a console cannot do.
			if (args.length > 1) {
		        // getPlayer gives null when no online player matches the name, and the command
		        // then ends with a notice.
		        if (Bukkit.getServer().getPlayer(args[1]) == null) {
		        	if(sender instanceof Player) {
		        		sender.sendMessage(ChatColor.RED + "That player isn't online!");
		        		Player senderPlayer = (Player)sender;
		        		senderPlayer.playSound(senderPlayer.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
		        		return true;
		        	}
		        	else {
		        		sender.sendMessage("§8[§aMyItems§8]§r That player isn't online!");
		        		return true;
		        	}
		        }
		        else
		        	player = Bukkit.getServer().getPlayer(args[1]);
			} else {
				if ((sender instanceof Player)) 
					player = (Player)sender;
				else {
					sender.sendMessage("§8[§aMyItems§8]§r Invalid Player Target");
					return true;
				}
			}
		  // An empty hand and items without lore are reported as having no stats. The durability
		  // lookup is never reached for them.
		  if(player.getInventory().getItemInMainHand().getType() != Material.AIR && player.getInventory().getItemInMainHand().getItemMeta().hasLore()) {
			// Both numbers come from the "Durability" lore stat, read as "Value" and "Max" and
			// truncated to int.
			int durability = (int) LoreStats.getStatValue(player.getInventory().getItemInMainHand(), "Durability", "Value");
			int maxdurability = (int) LoreStats.getStatValue(player.getInventory().getItemInMainHand(), "Durability", "Max");
		    // getStatValue gives -100 for an item without a Durability stat, which falls to the
		    // branch that reports the stat as missing.
		    if(durability != -100) {
		      LoreStats.upgradeDurabilityLore(player, durability, maxdurability);
              player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
              player.sendMessage("§8[§aMyItems§8]§r Your item has been repaired!");
              // The sender gets a second message only when they named someone else. Naming
              // oneself, in any letter case, skips it, because the target already got the repair
              // message.
              if(args.length > 1) {
                if(!sender.getName().equalsIgnoreCase(args[1])) {
                  sender.sendMessage("§8[§aMyItems§8]§r Succes repair " + args[1] + "'s items");	
              }
            }
              return true;
          }
		    else {
	          // Failure notices go to the target player. The sender is told only when the target
	          // is someone other than themselves.
	          player.sendMessage("§cYour item doesnt have custom stats Durability!");
	          player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
	          if(args.length > 1) {
                if(!sender.getName().equalsIgnoreCase(args[1])) {
              sender.sendMessage("§8[§aMyItems§8]§r That player doenst have custom stats Durability");	
            }
          }
		    }
		  }
		  else {
			player.sendMessage("§cYour item doesnt have any stats Ability!");
			player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1.0F, 1.0F);
	        if(args.length > 1) {
              if(!sender.getName().equalsIgnoreCase(args[1])) {
            sender.sendMessage("§8[§aMyItems§8]§r That player doenst have custom stats Durability");
          }
        }
		  }
		  return true;
			}
		//Help Command
		else if(args[0].equalsIgnoreCase("help")) {
	      if(sender instanceof Player) {
	    	int page;
			try {
	    	  // The page comes from the second argument, and a missing or non-numeric one gives
	    	  // page 1: "/myitems help 3" shows page 3, while "/myitems help x" shows page 1.
	    	  page = Integer.valueOf(args[1]);
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe){
		      page = 1;
			}
	        Items.sendHelp(sender, page);
	        return true;
	      }
	      else {
	        // The console always gets page 1, whatever arguments it passes.
	        Items.sendHelp(sender, 1);
	        return true;
	      }
		}
		else {
			if(sender instanceof Player) {
				int page;
				try {
		    		// An unknown first argument is tried as a page number, so "/myitems 2" shows
		    		// page 2 and "/myitems foo" shows page 1.
		    		page = Integer.valueOf(args[0]);
				} catch (NumberFormatException nfe){
			    	page = 1;
				}
				Items.sendHelp(sender, page);
				return true;
			}
			else {
	        	Items.sendHelp(sender, 1);
				return true;
			}
		}
    }
	else {
		if(sender instanceof Player) {
    	Items.sendHelp(sender, 1);
		return true;
		}
		else {
		Items.sendHelp(sender, 1);
		return true;
		}
	}
  }
}
