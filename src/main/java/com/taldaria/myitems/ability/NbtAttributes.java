/*
 * Rewrites the attribute modifiers on the item in a player's main hand from a comma-separated list
 * of alias:value pairs. The aliases are first folded into a map keyed by six generic attribute
 * names, so a later entry for the same attribute replaces an earlier one. Each map entry is then
 * parsed, clamped and turned into one NBT compound. These compounds are gathered into a new
 * AttributeModifiers list that overwrites the item's old one. The soundStop flag is shared by both
 * phases, so at most one sound plays per call.
 */
package com.taldaria.myitems.ability;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_9_R2.NBTTagCompound;
import net.minecraft.server.v1_9_R2.NBTTagDouble;
import net.minecraft.server.v1_9_R2.NBTTagInt;
import net.minecraft.server.v1_9_R2.NBTTagList;
import net.minecraft.server.v1_9_R2.NBTTagString;

import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack;
import org.bukkit.entity.Player;

public class NbtAttributes {
	/**
	 * Returns false only when an exception escapes the body, for example when attributeslist is
	 * null. Invalid entries are reported to the player and still end in true.
	 */
	@SuppressWarnings("deprecation")
	public static boolean applyAttributes(Player player, String attributeslist,
			String slot) {
		try {
			// The words clear and null, in any case, empty the modifier list instead of being
			// parsed. An item with no tag only gets a failure message and sound and is left
			// unchanged.
			if (attributeslist.equalsIgnoreCase("clear")
					|| attributeslist.equalsIgnoreCase("null")) {
				net.minecraft.server.v1_9_R2.ItemStack item = CraftItemStack
						.asNMSCopy(player.getInventory().getItemInMainHand());
				NBTTagCompound compound = (item.hasTag()) ? item.getTag()
						: new NBTTagCompound();
				NBTTagList modifiers = new NBTTagList();
				if (!item.hasTag()) {
					player.sendMessage("§cYour item doesn't have any NBT Attributes.");
					player.playSound(player.getLocation(),
							Sound.ENTITY_BLAZE_DEATH, 1F, 1F);
					return true;
				}
				// An empty list replaces AttributeModifiers, which removes every modifier while
				// the rest of the tag stays.
				compound.set("AttributeModifiers", modifiers);
				item.setTag(compound);
				// asNMSCopy gave a copy, so the edit only takes effect once the stack is converted
				// back and put in the main hand.
				org.bukkit.inventory.ItemStack itemstack = CraftItemStack
						.asBukkitCopy(item);
				player.getInventory().setItemInMainHand(itemstack);
				player.playSound(player.getLocation(),
						Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F);

				player.sendMessage("§8[§aMyItems§8]§r Succes remove all NBT Attributes.");
				return true;
			}

			// Set as soon as any sound plays, after which later sound checks are skipped. So
			// whichever outcome comes first, failure or success, is the only one heard.
			boolean soundStop = false;
			Map<String, String> att = new HashMap<String, String>();
			// For example, "damage:5,speed:2" maps generic.attackDamage to "5" and
			// generic.movementSpeed to "2". Only the text after the first colon is used. "health:"
			// splits to one element because trailing empty strings are dropped, so it lands in the
			// invalid-value branch.
			String[] list = attributeslist.split(",");
			for (int i = 0; i < list.length; i++) {
				String[] sublist = list[i].split(":");
				if (sublist.length > 1) {
					// Aliases are matched upper-cased, and several aliases share one attribute.
					// "armor:5,defense:8" therefore leaves only armor "8", because put overwrites
					// the earlier value.
					switch (sublist[0].toUpperCase()) {
					case "HEALTH":
						att.put("generic.maxHealth", sublist[1]);
						break;
					case "MAX_HEALTH":
						att.put("generic.maxHealth", sublist[1]);
						break;
					case "MAXHEALTH":
						att.put("generic.maxHealth", sublist[1]);
						break;

					case "DAMAGE":
						att.put("generic.attackDamage", sublist[1]);
						break;
					case "ATTACK":
						att.put("generic.attackDamage", sublist[1]);
						break;
					case "ATTACK_DAMAGE":
						att.put("generic.attackDamage", sublist[1]);
						break;
					case "ATTACKDAMAGE":
						att.put("generic.attackDamage", sublist[1]);
						break;

					case "ATTACK_RATE":
						att.put("generic.attackSpeed", sublist[1]);
						break;
					case "ATTACK_SPEED":
						att.put("generic.attackSpeed", sublist[1]);
						break;
					case "ATTACKRATE":
						att.put("generic.attackSpeed", sublist[1]);
						break;
					case "ATTACKSPEED":
						att.put("generic.attackSpeed", sublist[1]);
						break;

					case "LUCK":
						att.put("generic.luck", sublist[1]);
						break;
					case "LOOT":
						att.put("generic.luck", sublist[1]);
						break;
					case "FORTUNE":
						att.put("generic.luck", sublist[1]);
						break;
					case "LUCKILY":
						att.put("generic.luck", sublist[1]);
						break;

					case "SPEED":
						att.put("generic.movementSpeed", sublist[1]);
						break;
					case "MOVEMENT":
						att.put("generic.movementSpeed", sublist[1]);
						break;
					case "MOVEMENT_SPEED":
						att.put("generic.movementSpeed", sublist[1]);
						break;
					case "MOVEMENTSPEED":
						att.put("generic.movementSpeed", sublist[1]);
						break;
					case "MOVE":
						att.put("generic.movementSpeed", sublist[1]);
						break;

					case "DEFENSE":
						att.put("generic.armor", sublist[1]);
						break;
					case "ARMOR":
						att.put("generic.armor", sublist[1]);
						break;
					case "ARMOUR":
						att.put("generic.armor", sublist[1]);
						break;

					// An unknown alias is reported and adds nothing to the map.
					default:
						player.sendMessage("§cInvalid Attribute [§4" + sublist[0]
								+ "§c']");
						if (!soundStop) {
							player.playSound(player.getLocation(),
									Sound.ENTITY_BLAZE_DEATH, 1F, 1F);
							soundStop = true;
						}
						break;
					}
				} else {
					player.sendMessage("§cInvalid value [§4" + sublist[0] + "§c]");
					if (!soundStop) {
						player.playSound(player.getLocation(),
								Sound.ENTITY_BLAZE_DEATH, 1F, 1F);
						soundStop = true;
					}
				}
			}

			// If no entry was valid, the map is empty and the item is never written back, though
			// true is still returned.
			net.minecraft.server.v1_9_R2.ItemStack item = CraftItemStack
					.asNMSCopy(player.getInventory().getItemInMainHand());

			NBTTagCompound compound = (item.hasTag()) ? item.getTag()
					: new NBTTagCompound();
			// A fresh list is used rather than the existing one, so modifiers already on the item
			// are discarded, not merged.
			NBTTagList modifiers = new NBTTagList();

			if (!att.isEmpty()) {
				// The loop follows HashMap order, so modifiers and their messages need not come
				// out in the order they were typed.
				for (String key : att.keySet()) {
					NBTTagCompound attribute = new NBTTagCompound();
					String keyvalue = att.get(key);
					// Only one of these is filled per key, and a value that fails to parse stays
					// zero.
					int intvalue = 0;
					double doublevalue = 0;

					// Health, damage, armor and luck are parsed as whole numbers and the two
					// speeds as doubles, so "damage:2.5" throws NumberFormatException.
					try {
						switch (key) {
						case "generic.maxHealth":
							intvalue = Integer.valueOf(keyvalue);
							break;
						case "generic.attackDamage":
							intvalue = Integer.valueOf(keyvalue);
							break;
						case "generic.attackSpeed":
							doublevalue = Double.valueOf(keyvalue);
							break;
						case "generic.movementSpeed":
							doublevalue = Double.valueOf(keyvalue);
							break;
						case "generic.armor":
							intvalue = Integer.valueOf(keyvalue);
							break;
						case "generic.luck":
							intvalue = Integer.valueOf(keyvalue);
							break;
						default:
							player.sendMessage("§cInvalid Attribute §4[" + key
									+ "§c]");
							if (!soundStop) {
								player.playSound(player.getLocation(),
										Sound.ENTITY_BLAZE_DEATH, 1F, 1F);
								soundStop = true;
							}
							break;
						}
					} catch (NumberFormatException nfe) {
						player.sendMessage("§cInvalid value [§4" + keyvalue
								+ "§c]");
						if (!soundStop) {
							player.playSound(player.getLocation(),
									Sound.ENTITY_BLAZE_DEATH, 1F, 1F);
							soundStop = true;
						}
					}

					// Clamp each value to its range; zero falls back to a default
					switch (key) {
					// Health is kept within -10..100 and 0 becomes 2; for example, 250 becomes 100
					// and -40 becomes -10.
					case "generic.maxHealth":
						if (intvalue > 0) {
							if (intvalue > 100) {
								intvalue = 100;
							}
						} else if (intvalue < 0) {
							if (intvalue < -10) {
								intvalue = -10;
							}
						} else {
							intvalue = 2;
						}
						break;
					// Damage stays within -100..100, and 0 becomes 1.
					case "generic.attackDamage":
						if (intvalue > 0) {
							if (intvalue > 100) {
								intvalue = 100;
							}
						} else if (intvalue < 0) {
							if (intvalue < -100) {
								intvalue = -100;
							}
						} else {
							intvalue = 1;
						}
						break;
					// Attack speed stays within -3..3, and 0 becomes 1.0.
					case "generic.attackSpeed":
						if (doublevalue > 0) {
							if (doublevalue > 3) {
								doublevalue = 3;
							}
						} else if (doublevalue < 0) {
							if (doublevalue < -3) {
								doublevalue = -3;
							}
						} else {
							doublevalue = 1;
						}
						break;
					// Movement speed is scaled after clamping. Positive input is capped at 5 and
					// then multiplied by 0.09, so 2 gives 0.18 and 9 gives 0.45. Negative input is
					// floored at -1 and then multiplied by 0.2, so -0.5 gives -0.1. Zero becomes
					// 0.09.
					case "generic.movementSpeed":
						if (doublevalue > 0) {
							if (doublevalue > 5) {
								doublevalue = 5;
							}
							doublevalue = doublevalue * 0.09;
						} else if (doublevalue < 0) {
							if (doublevalue < -1) {
								doublevalue = -1;
							}
							doublevalue = doublevalue * 0.2;
						} else {
							doublevalue = 0.09;
						}
						break;
					// Armor stays within -20..20, and 0 becomes 1.
					case "generic.armor":
						if (intvalue > 0) {
							if (intvalue > 20) {
								intvalue = 20;
							}
						} else if (intvalue < 0) {
							if (intvalue < -20) {
								intvalue = -20;
							}
						} else {
							intvalue = 1;
						}
						break;
					// Luck stays within -1024..1024, and 0 becomes 24.
					case "generic.luck":
						if (intvalue > 0) {
							if (intvalue > 1024) {
								intvalue = 1024;
							}
						} else if (intvalue < 0) {
							if (intvalue < -1024) {
								intvalue = -1024;
							}
						} else {
							intvalue = 24;
						}
						break;

					}

					// The attribute name is also stored as the modifier's Name.
					attribute.set("AttributeName", new NBTTagString(key));
					attribute.set("Name", new NBTTagString(key));

					// The Amount tag type follows the parse type: an integer for four attributes
					// and a double for the two speeds.
					switch (key) {
					case "generic.maxHealth":
						attribute.set("Amount", new NBTTagInt(intvalue));
						break;
					case "generic.attackDamage":
						attribute.set("Amount", new NBTTagInt(intvalue));
						break;
					case "generic.attackSpeed":
						attribute.set("Amount", new NBTTagDouble(doublevalue));
						break;
					case "generic.movementSpeed":
						attribute.set("Amount", new NBTTagDouble(doublevalue));
						break;
					case "generic.armor":
						attribute.set("Amount", new NBTTagInt(intvalue));
						break;
					case "generic.luck":
						attribute.set("Amount", new NBTTagInt(intvalue));
						break;
					}

					// Operation, UUIDLeast and UUIDMost are the same constants for every modifier
					// this method writes.
					attribute.set("Operation", new NBTTagInt(0));
					attribute.set("UUIDLeast", new NBTTagInt(894654));
					attribute.set("UUIDMost", new NBTTagInt(2872));
					// A Slot tag is written only when slot is something other than "all" in any
					// case, and that text is stored without checking.
					if (!slot.equalsIgnoreCase("all")) {
						attribute.set("Slot", new NBTTagString(slot));
					}
					modifiers.add(attribute);

					// The success sound plays for the first modifier only, and not at all if an
					// error sound came first.
					if (!soundStop) {
						player.playSound(player.getLocation(),
								Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F);
						soundStop = true;
					}

					switch (key) {
					case "generic.maxHealth":
						player.sendMessage("§8[§aMyItems§8]§r Add NBT Attribute §dMaxHealth");
						break;
					case "generic.attackDamage":
						player.sendMessage("§8[§aMyItems§8]§r Add NBT Attribute §dAttackDamage");
						break;
					case "generic.attackSpeed":
						player.sendMessage("§8[§aMyItems§8]§r Add NBT Attribute §dAttackSpeed");
						break;
					case "generic.movementSpeed":
						player.sendMessage("§8[§aMyItems§8]§r Add NBT Attribute §dMovementSpeed");
						break;
					case "generic.armor":
						player.sendMessage("§8[§aMyItems§8]§r Add NBT Attribute §dArmor");
						break;
					case "generic.luck":
						player.sendMessage("§8[§aMyItems§8]§r Add NBT Attribute §dLuck");
						break;
					}
				}
				// The list is set on the item's existing tag, or on a new compound if it had none,
				// and written back as in the clear path.
				compound.set("AttributeModifiers", modifiers);
				item.setTag(compound);
				org.bukkit.inventory.ItemStack itemstack = CraftItemStack
						.asBukkitCopy(item);
				player.getInventory().setItemInMainHand(itemstack);
			}

			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
