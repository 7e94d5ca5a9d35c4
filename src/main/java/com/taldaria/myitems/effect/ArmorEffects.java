/*
 * Periodically turns custom lore lines into potion effects for every online player. applyEffects
 * reads the four armour slots and both hands of each player. In each item it finds lore lines that
 * carry the §0§3§r marker together with a name from ItemSettings.buffList, and it adds up the
 * level after the marker for each buff name across those items. The totals are capped at 10 and
 * mapped onto five vanilla potion effect types. Each effect lasts ItemSettings.interval ticks,
 * which is the same period the plugin's scheduler uses to call this method, so effects keep being
 * renewed while the items stay equipped.
 */
package com.taldaria.myitems.effect;

import com.taldaria.myitems.config.ItemSettings;
import com.taldaria.myitems.ability.ConversionUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds only static logic and no state of its own; the single entry point is called from the
 * repeating task that the plugin sets up in onEnable.
 */
public class ArmorEffects {
	// Sums buff levels from marked lore lines ("§0§3§r") on worn and held items and applies them as potion effects
	public static void applyEffects() {
		// Maps a buff name to its summed level. One map is created for the whole pass over all
		// players rather than one per player.
		HashMap<String, Integer> armorBuff = new HashMap<String, Integer>();
		
        // Each player's slots are read in the order helmet, chestplate, leggings, boots, main
        // hand, off hand, and every slot adds to the same totals.
        for(Player player : Bukkit.getServer().getOnlinePlayers()) {
        	List<String> lores;
        	
        	// Empty slots and air are skipped before the item meta is read.
        	if(player.getInventory().getHelmet() != null && player.getInventory().getHelmet().getType() != Material.AIR) {
            	if(player.getInventory().getHelmet().getItemMeta().hasLore()) {
                	// The string form of the whole meta is searched for the marker first, so an
                	// item with lore but no marked line is skipped without scanning its lines. The
                	// per-line test below still requires the marker to be on the same line as the
                	// key.
                	if(player.getInventory().getHelmet().getItemMeta().toString().contains("§0§3§r")) {
                		lores = player.getInventory().getHelmet().getItemMeta().getLore();
                		// For each known buff name, only the first lore line that contains both
                		// the name and the marker is counted. A line that contains the name but
                		// has no level token after the marker is passed over, and the search moves
                		// on to the next line.
                		for(String key : ItemSettings.buffList) {
                			for(int i = 0; i < lores.size(); i++) {
                				if(lores.get(i).contains(key) && lores.get(i).contains("§0§3§r")) {
                					// The level is the second space-separated token after the
                					// marker. For example, "Buff §0§3§rSTRENGTH II" gives
                					// textVal[1] = "STRENGTH II" and keyVal[1] = "II". A line with
                					// no token after the key is skipped.
                					String[] textVal = lores.get(i).split("§0§3§r");
                					if(textVal.length < 2) {
                						continue;
                					}
                					String[] keyVal = textVal[1].split(" ");
                					if(keyVal.length < 2) {
                						continue;
                					}
                					
                					// Levels from different items add up. For example, if toGrade
                					// gives 2 for the helmet and 3 for the boots on the same buff,
                					// the total becomes 5.
                					if(armorBuff.containsKey(key)) {
                						armorBuff.put(key, armorBuff.get(key) + ConversionUtil.toGrade(keyVal[1]));
                					}
                					else {
                						armorBuff.put(key, ConversionUtil.toGrade(keyVal[1]));
                					}
                					
                					// Ends the search for this key on this item, so a second
                					// marked line with the same name adds nothing more.
                					break;
                				}
                			}
                		}
                	}
            	}
        	}
        	
        	// Same parsing as the helmet block; the chestplate's levels are added to the totals
        	// already gathered for this player.
        	if(player.getInventory().getChestplate() != null && player.getInventory().getChestplate().getType() != Material.AIR) {
            	if(player.getInventory().getChestplate().getItemMeta().hasLore()) {
                	if(player.getInventory().getChestplate().getItemMeta().toString().contains("§0§3§r")) {
                		lores = player.getInventory().getChestplate().getItemMeta().getLore();
                		for(String key : ItemSettings.buffList) {
                			for(int i = 0; i < lores.size(); i++) {
                				if(lores.get(i).contains(key) && lores.get(i).contains("§0§3§r")) {
                					String[] textVal = lores.get(i).split("§0§3§r");
                					if(textVal.length < 2) {
                						continue;
                					}
                					String[] keyVal = textVal[1].split(" ");
                					if(keyVal.length < 2) {
                						continue;
                					}
                					
                					if(armorBuff.containsKey(key)) {
                						armorBuff.put(key, armorBuff.get(key) + ConversionUtil.toGrade(keyVal[1]));
                					}
                					else {
                						armorBuff.put(key, ConversionUtil.toGrade(keyVal[1]));
                					}
                					
                					break;
                				}
                			}
                		}
                	}
            	}
        	}
        	
        	// Same parsing again for the leggings, adding to the running totals.
        	if(player.getInventory().getLeggings() != null && player.getInventory().getLeggings().getType() != Material.AIR) {
            	if(player.getInventory().getLeggings().getItemMeta().hasLore()) {
                	if(player.getInventory().getLeggings().getItemMeta().toString().contains("§0§3§r")) {
                		lores = player.getInventory().getLeggings().getItemMeta().getLore();
                		for(String key : ItemSettings.buffList) {
                			for(int i = 0; i < lores.size(); i++) {
                				if(lores.get(i).contains(key) && lores.get(i).contains("§0§3§r")) {
                					String[] textVal = lores.get(i).split("§0§3§r");
                					if(textVal.length < 2) {
                						continue;
                					}
                					String[] keyVal = textVal[1].split(" ");
                					if(keyVal.length < 2) {
                						continue;
                					}
                					
                					if(armorBuff.containsKey(key)) {
                						armorBuff.put(key, armorBuff.get(key) + ConversionUtil.toGrade(keyVal[1]));
                					}
                					else {
                						armorBuff.put(key, ConversionUtil.toGrade(keyVal[1]));
                					}
                					
                					break;
                				}
                			}
                		}
                	}
            	}
        	}
        	
        	// Same parsing for the boots, the last armour slot.
        	if(player.getInventory().getBoots() != null && player.getInventory().getBoots().getType() != Material.AIR) {
            	if(player.getInventory().getBoots().getItemMeta().hasLore()) {
                	if(player.getInventory().getBoots().getItemMeta().toString().contains("§0§3§r")) {
                		lores = player.getInventory().getBoots().getItemMeta().getLore();
                		for(String key : ItemSettings.buffList) {
                			for(int i = 0; i < lores.size(); i++) {
                				if(lores.get(i).contains(key) && lores.get(i).contains("§0§3§r")) {
                					String[] textVal = lores.get(i).split("§0§3§r");
                					if(textVal.length < 2) {
                						continue;
                					}
                					String[] keyVal = textVal[1].split(" ");
                					if(keyVal.length < 2) {
                						continue;
                					}
                					
                					if(armorBuff.containsKey(key)) {
                						armorBuff.put(key, armorBuff.get(key) + ConversionUtil.toGrade(keyVal[1]));
                					}
                					else {
                						armorBuff.put(key, ConversionUtil.toGrade(keyVal[1]));
                					}
                					
                					break;
                				}
                			}
                		}
                	}
            	}
        	}
        	
        	// Held items count the same as armour, so a marked item in the main hand also grants
        	// its buffs and stacks with worn pieces.
        	if(player.getInventory().getItemInMainHand() != null && player.getInventory().getItemInMainHand().getType() != Material.AIR) {
            	if(player.getInventory().getItemInMainHand().getItemMeta().hasLore()) {
                	if(player.getInventory().getItemInMainHand().getItemMeta().toString().contains("§0§3§r")) {
                		lores = player.getInventory().getItemInMainHand().getItemMeta().getLore();
                		for(String key : ItemSettings.buffList) {
                			for(int i = 0; i < lores.size(); i++) {
                				if(lores.get(i).contains(key) && lores.get(i).contains("§0§3§r")) {
                					String[] textVal = lores.get(i).split("§0§3§r");
                					if(textVal.length < 2) {
                						continue;
                					}
                					String[] keyVal = textVal[1].split(" ");
                					if(keyVal.length < 2) {
                						continue;
                					}
                					
                					if(armorBuff.containsKey(key)) {
                						armorBuff.put(key, armorBuff.get(key) + ConversionUtil.toGrade(keyVal[1]));
                					}
                					else {
                						armorBuff.put(key, ConversionUtil.toGrade(keyVal[1]));
                					}
                					
                					break;
                				}
                			}
                		}
                	}
            	}
        	}
        	
        	// The off hand is read the same way, so the same buff carried in both hands is counted
        	// twice.
        	if(player.getInventory().getItemInOffHand() != null && player.getInventory().getItemInOffHand().getType() != Material.AIR) {
            	if(player.getInventory().getItemInOffHand().getItemMeta().hasLore()) {
                	if(player.getInventory().getItemInOffHand().getItemMeta().toString().contains("§0§3§r")) {
                		lores = player.getInventory().getItemInOffHand().getItemMeta().getLore();
                		for(String key : ItemSettings.buffList) {
                			for(int i = 0; i < lores.size(); i++) {
                				if(lores.get(i).contains(key) && lores.get(i).contains("§0§3§r")) {
                					String[] textVal = lores.get(i).split("§0§3§r");
                					if(textVal.length < 2) {
                						continue;
                					}
                					String[] keyVal = textVal[1].split(" ");
                					if(keyVal.length < 2) {
                						continue;
                					}
                					
                					if(armorBuff.containsKey(key)) {
                						armorBuff.put(key, armorBuff.get(key) + ConversionUtil.toGrade(keyVal[1]));
                					}
                					else {
                						armorBuff.put(key, ConversionUtil.toGrade(keyVal[1]));
                					}
                					
                					break;
                				}
                			}
                		}
                	}
            	}
        	}
        	
    		// A player with no marked lines in any slot gets no effects, and the map is left
    		// untouched because it is already empty.
    		if(!armorBuff.isEmpty()) {
    			Iterator<String> iterator = armorBuff.keySet().iterator();
    			while(iterator.hasNext()) {
    				String key = iterator.next();
    				
    				// Totals above 10 are lowered to 10 in the map before use, so the highest
    				// amplifier ever given is 9.
    				if(armorBuff.get(key) > 10) {
    					armorBuff.put(key, 10);
    				}
    				
    				// Keys are matched case-insensitively against five names. A buff name from the
    				// list that is none of these is still summed but grants no effect.
    				switch(key.toUpperCase()) {
	    				case "STRENGTH": {
	    					// Potion amplifiers start at 0, so level 1 becomes amplifier 0 and a
	    					// total of 5 becomes amplifier 4. The effect is marked ambient with
	    					// particles hidden.
	    					player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, ItemSettings.interval, armorBuff.get(key) - 1, true, false));
	    					break;
	    				}
	    				case "PROTECTION": {
	    					player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, ItemSettings.interval, armorBuff.get(key) - 1, true, false));
	    					break;
	    				}
	    				case "ABSORB": {
	    					player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, ItemSettings.interval, armorBuff.get(key) - 1, true, false));
	    					break;
	    				}
	    				case "VISION": {
	    					player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, ItemSettings.interval, armorBuff.get(key) - 1, true, false));
	    					break;
	    				}
	    				case "JUMP": {
	    					player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, ItemSettings.interval, armorBuff.get(key) - 1, true, false));
	    					break;
	    				}
    				}
    			}
    			// Clearing here makes the next player's totals start from zero, because the map is
    			// shared across the whole player loop.
    			armorBuff.clear();
    		}
        }
	}
}
