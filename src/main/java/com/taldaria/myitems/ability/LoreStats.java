package com.taldaria.myitems.ability;

import com.taldaria.myitems.config.ItemSettings;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/*
 * Takes an ItemStack's stats and converts the lore to a double, only functions on properly formatted lore.
 */
public class LoreStats {
	
	//Returns the chosen statistic value from the item lore
	public static double getStatValue(ItemStack item, String stat, String option){
		//Uses ItemSettings and converts stat to the chosen stat name
		String loreStat = null;
		// Stat aliases match in any case; an unknown stat returns 0 before any lore is read.
		switch (stat.toUpperCase()){
			case "ATTACK":
			case "DMG":
			case "DAMAGE":loreStat = ItemSettings.damage;break;
			
			case "ARMOR":
			case "PROTECTION":
			case "DEF":
			case "DEFENSE":loreStat = ItemSettings.defense;break;
			
			case "UNBREAK":
			case "DURABILITY":loreStat = ItemSettings.durability;break;
			
			case "CC":
			case "CRITCHANCE":
			case "CRITICALCHANCE":
			case "CRITICAL_CHANCE":loreStat = ItemSettings.criticalChance;break;
			
			case "CD":
			case "CRITDAMAGE":
			case "CRITICALDAMAGE":
			case "CRITICAL_DAMAGE":loreStat = ItemSettings.criticalDamage;break;
			
			default:return 0;
		}
		
		// Stays null unless a lore line carries this stat between the markers; null yields the
		// fallback at the end.
		String loreVal = null;
		
		//Only reads the lore if the item is not air and has lore
		if (item.getType() != Material.AIR && item.getItemMeta().hasLore()) {
			//Gets the string of the ItemStack, skips the lore if the desired item stat does not appear on it
			String itemText = item.toString();
			// Cheap check on the whole item text: the lore is scanned only if the stat name and
			// both markers appear somewhere.
			if (itemText.contains(loreStat) && itemText.contains("\u00a70\u00a71\u00a7r") && itemText.contains("\u00a70\u00a72\u00a7r")) {
				//Gets the meta of the item
				ItemMeta meta = item.getItemMeta();
				
				//Loops for each line of lore
				for (int i = 0; i < meta.getLore().size(); i++){
					//Breaks up lore into name and value if both statistic lines are present
					if (meta.getLore().get(i).contains("\u00a70\u00a71\u00a7r" + ItemSettings.statsPrefix + loreStat + "\u00a70\u00a71\u00a7r") 
						&& meta.getLore().get(i).contains("\u00a70\u00a71\u00a7r")
						&& meta.getLore().get(i).contains("\u00a70\u00a72\u00a7r")){
						//Splits the lore into name and value
						String[] keyValue = meta.getLore().get(i).split("\u00a70\u00a72\u00a7r");
						
						//Removes the value color codes
						keyValue[1] = keyValue[1].replaceAll(TextUtils.translateColorCodes(ItemSettings.positiveValue), "");
						keyValue[1] = keyValue[1].replaceAll(TextUtils.translateColorCodes(ItemSettings.negativeValue), "");
						
						//Removes the spaces
						keyValue[1] = keyValue[1].replaceAll(" ", "");
						
						//Sets the loreVal String from the lore
						loreVal = keyValue[1];
						
						//Breaks the loop for the item's meta
						break;
					}
				}
			}
		}
		
		double retValue = 0;
		String part;
		
		if(loreVal != null){
			// Reference comparison holds only because loreStat is assigned straight from these
			// ItemSettings fields in the switch above.
			if (loreStat == ItemSettings.damage){ //Damage
				// Spaces are stripped from the range symbol because they were already removed from
				// loreVal.
				if(loreVal.contains(TextUtils.translateColorCodes(ItemSettings.rangeSymbol).replaceAll(" ", ""))){
					//Splits the lore value into a min and max via splitting by the sub-symbol
					String[] keyValue = loreVal.split(TextUtils.translateColorCodes(ItemSettings.rangeSymbol).replaceAll(" ", ""));
					
					//Tries to generate a random number in the range, returns 0 if a bound is not a number
					try {
						// For "5-10" this gives 5 plus a random share of 5, so the result falls in
						// [5, 10).
						retValue = Double.valueOf(keyValue[0]) + (Math.random() * (Double.valueOf(keyValue[1]) - Double.valueOf(keyValue[0])));
					} catch (NumberFormatException nfe){
						retValue = 0;
					}
				} else {
					// A single damage value is parsed directly; a non-numeric value throws
					// NumberFormatException to the caller.
					retValue = Double.valueOf(loreVal);
				}
			} else if (loreStat == ItemSettings.criticalChance){ //Critical Chance
				//Removes the % symbol
				loreVal = loreVal.replaceAll("%", "");
				
				retValue = Double.valueOf(loreVal);
			} else if (loreStat == ItemSettings.criticalDamage){
				//Removes the multiplier symbol
				loreVal = loreVal.replaceAll(TextUtils.translateColorCodes(ItemSettings.multiplierSymbol), "");
				
				// A "2.5" multiplier returns 1.5, the extra damage beyond the normal hit.
				retValue = Double.valueOf(loreVal) - 1; //Minuses 1 becuase Critical Multiplier includes the first hit
			} else if (loreStat == ItemSettings.durability){ //Durability
				//Splits the lore value into left and max via splitting by the divider
				if(loreVal.contains(TextUtils.translateColorCodes(ItemSettings.dividerSymbol))){
					String[] keyValue = loreVal.split(TextUtils.translateColorCodes(ItemSettings.dividerSymbol));
				
					try {
						// For "40/100", LEFT, NOW, FIRST and VALUE give 40, MAX gives 100, and any
						// other option gives 0.
						switch(option.toUpperCase()){
							case "NOW":
							case "FIRST":
							case "LEFT": part = keyValue[0]; break;
							case "MAX": part = keyValue[1]; break;
							case "VALUE": part = keyValue[0]; break;
							default:
								part = "0";
						}
						
						retValue = Double.valueOf(part);
					} catch (NumberFormatException nfe){
						retValue = 0;
					}
				} else { //Splits the check if the durability has been updated to points
					// Durability without a divider is read as a single points value.
					retValue = Double.valueOf(loreVal);
				}
			} else
				retValue = Double.valueOf(loreVal);
		} else
			//Returns -100 for durability when no value was found in the lore
			retValue = (loreStat == ItemSettings.durability)?-100:0;
		
		return retValue;
	}
	
	//Updates the durability value shown in the held item's lore
	public static void upgradeDurabilityLore(Player player, int current, int nextValue){		
		upgradeDurabilityLore(player.getInventory().getItemInMainHand(), current, nextValue);
	}

	//Updates the durability value shown in the lore of a live stack, such as a worn item
	public static void upgradeDurabilityLore(ItemStack item, int current, int nextValue){
		
		// A result below 0 means no durability line was found, so nothing is rewritten.
		int currentVal = (int) getStatValue(item, "Durability", "Value");
		
		if(currentVal >= 0){
			// Matching on the positive colour, value and divider together means only the left
			// number of the line is replaced.
			String loreVal = TextUtils.translateColorCodes(ItemSettings.positiveValue + currentVal + ItemSettings.dividerSymbol);
			
			//Loops for each line of lore
			for (int i = 0; i < item.getItemMeta().getLore().size(); i++){
				//Finds the durability line holding the current value
				if (item.getItemMeta().getLore().get(i).contains(loreVal) &&
						item.getItemMeta().getLore().get(i).contains("\u00a70\u00a71\u00a7r" + ItemSettings.statsPrefix + ItemSettings.durability + "\u00a70\u00a71\u00a7r")){
					//Replaces the current value with the next value
					loreVal = item.getItemMeta().getLore().get(i).replaceAll(loreVal, TextUtils.translateColorCodes(ItemSettings.positiveValue + nextValue + ItemSettings.dividerSymbol));
					//Writes the updated line back to the item
					ItemLore.setLoreLine(item, i + 1, loreVal, false);
				}
			}
		}
	}
}
