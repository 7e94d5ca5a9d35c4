/*
 * Turns lore lines on a living entity's equipped items into ability grades and applies the
 * matching combat effects. A caller gets a grade from getAbilityGrade for a slot and an ability,
 * can pass it to scaleDamage to raise the damage, and then calls applyAbility with a phase string.
 * Each ability acts in only one phase, "Start" or "End", so the same call can be made in both
 * phases and only the right one takes effect. All methods are static and the class holds no
 * fields, so calls share no state. Sounds and particles go to players found through EntityFinder
 * within 20 blocks of the attacker.
 */
package com.taldaria.myitems.ability;

import com.taldaria.myitems.config.ItemSettings;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AbilityEffects {

	/**
	 * Expects a lore line of the form "§aChance of <percent>% to apply <key> <grade>". Splitting
	 * on "% to apply " gives the prefix holding the percent and a tail whose first word is the key
	 * and whose second word is the grade token, which ConversionUtil.toGrade turns into a number.
	 * With "§aChance of 25% to apply <key> <grade>", the percent is 25, so the roll passes about a
	 * quarter of the time.
	 */
	public static int getAbilityGrade(LivingEntity attacker, String ability, String slot) {
		ItemStack item;
		String key;
		
		// The slot and ability names match in any case. An unknown slot returns 0 before the
		// ability is checked.
		switch (slot.toUpperCase()) {
		
		case "HELMET":
			item = attacker.getEquipment().getHelmet();
			break;
			
		case "CHESTPLATE":
			item = attacker.getEquipment().getChestplate();
			break;
			
		case "LEGGINGS":
			item = attacker.getEquipment().getLeggings();
			break;
			
		case "BOOTS":
			item = attacker.getEquipment().getBoots();
			break;
			
		case "MAINHAND":
			item = attacker.getEquipment().getItemInMainHand();
			break;
			
		case "OFFHAND":
			item = attacker.getEquipment().getItemInOffHand();
			break;
		
		default:
			return 0;
		
		}
		
		// The key to look for in the lore comes from ItemSettings, not from the ability name
		// itself.
		switch (ability.toUpperCase()) {
		
		case "POISON":
			key = ItemSettings.poison;
			break;
			
		case "WITHER":
			key = ItemSettings.wither;
			break;
			
		case "LIGHTNING":
			key = ItemSettings.lightning;
			break;
			
		case "VAMPIRISM":
			key = ItemSettings.vampirism;
			break;
			
		case "CANNIBALISM":
			key = ItemSettings.cannibalism;
			break;
		
		default:
			return 0;
		
		}

		if (item == null || item.getType() == Material.AIR || !item.getItemMeta().hasLore()) return 0;
		
		// Every matching line gets its own roll, and the first roll that passes returns. A line
		// whose roll fails lets the loop go on, so two lines with the same key give the item two
		// chances.
		for (int x = 0; x < item.getItemMeta().getLore().size(); x++)
			if (item.getItemMeta().getLore().get(x).contains("§aChance of ") && item.getItemMeta().getLore().get(x).contains("% to apply")) {
				
				String[] keyList = item.getItemMeta().getLore().get(x).split("% to apply ");
				String[] abilityList = keyList[1].split(" ");
				String abi = abilityList[0];

				if (key.equalsIgnoreCase(abi)) {
					// Element 1 is the text between "§aChance of " and "%", such as "25".
					String[] percentList = keyList[0].split("§aChance of ");
					double percent = 0.0;
					int grade = 0;
					
					// An unparsable or missing percent or grade resets both to 0. The roll then
					// almost never passes, and if it does the grade returned is 0.
					try {
						percent = Double.valueOf(percentList[1]);
						grade = ConversionUtil.toGrade(abilityList[1]);
					
					} catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) {
						percent = 0.0;
						grade = 0;
					}
					
					// Math.random() * 100 lies in [0, 100), and the test uses <=, so a percent of
					// 100 or more always passes.
					if (Math.random() * 100 <= percent) return grade;
				
				}		
				
			}

		// Reached when no line carries the key or every roll for it failed.
		return 0;
		
	}

	/**
	 * Only LIGHTNING in the "Start" phase changes the damage. The ability matches in any case, as
	 * in the other methods.
	 */
	public static double scaleDamage(double damage, String ability, int grade, String phase) {

		switch (ability.toUpperCase()) {

		case "LIGHTNING":
			if (phase.equalsIgnoreCase("Start")) {

				switch (ability.toUpperCase()) {

				case "LIGHTNING":
					// Each grade adds 15 percent. With grade 2, damage 10 becomes 10 × 1.3 = 13,
					// and grade 0 leaves it unchanged.
					damage *= 1 + (grade * 0.15);
					break;

				default:
					return damage;

				}

			} else
				return damage;
			break;

		default:
			return damage;

		}

		return damage;

	}

	/**
	 * Does nothing unless the phase matches, in any case, the one the ability is tied to. An
	 * unknown ability returns at once, and a grade outside 1 to 10 adds no potion effect.
	 */
	public static void applyAbility(LivingEntity attacker, LivingEntity victim, double damage, String ability,
			int grade, String phase) {

		String abilityPhase;

		// POISON, WITHER and LIGHTNING act in "Start" and VAMPIRISM and CANNIBALISM act in "End".
		switch (ability.toUpperCase()) {

		case "POISON":
			abilityPhase = "Start";
			break;

		case "WITHER":
			abilityPhase = "Start";
			break;

		case "LIGHTNING":
			abilityPhase = "Start";
			break;

		case "VAMPIRISM":
			abilityPhase = "End";
			break;

		case "CANNIBALISM":
			abilityPhase = "End";
			break;

		default:
			return;

		}

		if (!phase.equalsIgnoreCase(abilityPhase)) return;

		if (ability.equalsIgnoreCase("POISON")) {

			Location loc = victim.getEyeLocation();
			
			// Sound and particles go to every player within 20 blocks of the attacker, even if the
			// grade is outside 1 to 10 and no effect is applied.
			for (Entity player : EntityFinder.getNearbyEntities(attacker.getLocation(), 20, EntityType.PLAYER))
				if (player instanceof Player){
					((Player) player).playSound(loc, Sound.ENCHANT_THORNS_HIT, 1.0f, 1.0f);
					((Player) player).spawnParticle(Particle.SLIME, loc, 20, 0.3, 0.3, 0.3, 0.3);
				}

			// these entity types get wither instead of poison
			boolean nonWithers = true;

			switch (victim.getType()) {

			case SKELETON:
				nonWithers = false;
				break;

			case ZOMBIE:
				nonWithers = false;
				break;

			case WITHER_SKULL:
				nonWithers = false;
				break;

			case SPIDER:
				nonWithers = false;
				break;

			case CAVE_SPIDER:
				nonWithers = false;
				break;

			case PIG_ZOMBIE:
				nonWithers = false;
				break;

			default:

			}

			if (nonWithers)
				switch (grade) {

				case 1:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.POISON, 50, 0, true, false));
					break;

				case 2:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.POISON, 100, 0, true, false));
					break;
					
				case 3:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.POISON, 75, 1, true, false));
					break;
					
				case 4:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.POISON, 100, 1, true, false));
					break;
					
				case 5:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.POISON, 62, 2, true, false));
					break;
					
				case 6:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.POISON, 75, 2, true, false));
					break;
					
				case 7:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.POISON, 88, 2, true, false));
					break;
					
				case 8:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.POISON, 100, 2, true, false));
					break;
					
				case 9:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.POISON, 60, 3, true, false));
					break;
					
				case 10:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.POISON, 80, 3, true, false));
					break;

				}
			else
				switch (grade) {

				case 1:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.WITHER, 50, 1, true, false));
					break;

				case 2:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.WITHER, 100, 1, true, false));
					break;
					
				case 3:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.WITHER, 75, 2, true, false));
					break;
					
				case 4:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.WITHER, 100, 2, true, false));
					break;
					
				case 5:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.WITHER, 62, 3, true, false));
					break;
					
				case 6:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.WITHER, 75, 3, true, false));
					break;
					
				case 7:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.WITHER, 88, 3, true, false));
					break;
					
				case 8:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.WITHER, 100, 3, true, false));
					break;
					
				case 9:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.WITHER, 60, 4, true, false));
					break;
					
				case 10:
					victim.addPotionEffect(
							new PotionEffect(PotionEffectType.WITHER, 80, 4, true, false));
					break;

				}

		} else if (ability.equalsIgnoreCase("Wither")) {
			// Uses a softer sound at volume 0.7 and depth particles. The effects reach nearby
			// players even when the grade adds no potion effect.
			Location loc = victim.getEyeLocation();
			for (Entity player : EntityFinder.getNearbyEntities(attacker.getLocation(), 20, EntityType.PLAYER))
				if (player instanceof Player){
					((Player) player).playSound(loc, Sound.ENTITY_WITHER_HURT, 0.7f, 1.0f);
					((Player) player).spawnParticle(Particle.SUSPENDED_DEPTH, loc, 25, 0.5, 0.5, 0.5, 0.5);
				}

			// Grade 5 gives wither II for 80 ticks (4 s), and grade 7 jumps to wither III for 100
			// ticks.
			switch (grade) {

			case 1:
				victim.addPotionEffect(
						new PotionEffect(PotionEffectType.WITHER, 40, 0, true, false));
				break;

			case 2:
				victim.addPotionEffect(
						new PotionEffect(PotionEffectType.WITHER, 60, 0, true, false));
				break;
				
			case 3:
				victim.addPotionEffect(
						new PotionEffect(PotionEffectType.WITHER, 80, 0, true, false));
				break;
				
			case 4:
				victim.addPotionEffect(
						new PotionEffect(PotionEffectType.WITHER, 100, 0, true, false));
				break;
				
			case 5:
				victim.addPotionEffect(
						new PotionEffect(PotionEffectType.WITHER, 80, 1, true, false));
				break;
				
			case 6:
				victim.addPotionEffect(
						new PotionEffect(PotionEffectType.WITHER, 90, 1, true, false));
				break;
				
			case 7:
				victim.addPotionEffect(
						new PotionEffect(PotionEffectType.WITHER, 100, 2, true, false));
				break;
				
			case 8:
				victim.addPotionEffect(
						new PotionEffect(PotionEffectType.WITHER, 80, 3, true, false));
				break;
				
			case 9:
				victim.addPotionEffect(
						new PotionEffect(PotionEffectType.WITHER, 90, 3, true, false));
				break;
				
			case 10:
				victim.addPotionEffect(
						new PotionEffect(PotionEffectType.WITHER, 100, 3, true, false));
				break;

			}

		} else if (ability.equalsIgnoreCase("LIGHTNING"))
			victim.getWorld().strikeLightningEffect(victim.getLocation());
		else if (ability.equalsIgnoreCase("CANNIBALISM") && attacker instanceof Player) {

			// The outer check ensures the attacker is a Player, so the casts of attacker below hold.
			int food = grade * 2;

			// The burp plays at the attacker's eyes. Food moves at 2 per grade, so grade 3 gives
			// 6.
			for (Entity player : EntityFinder.getNearbyEntities(attacker.getLocation(), 20, EntityType.PLAYER))
				if (player instanceof Player)
					((Player) player).playSound(attacker.getEyeLocation(), Sound.ENTITY_PLAYER_BURP, 0.7f, 1.0f);

			// Only a Player victim has a food level to take from, so only this branch lowers the
			// victim's food.
			if (victim instanceof Player) {

				// The transfer is capped at the target's food, so its level never goes below 0.
				// With grade 3 (6 food) and a target at 4, only 4 move. The attacker is capped at
				// 20.
				if (((Player) victim).getFoodLevel() - food < 0) food = ((Player) victim).getFoodLevel();

				if (((Player) attacker).getFoodLevel() + food > 20) ((Player) attacker).setFoodLevel(20);
				else ((Player) attacker).setFoodLevel(((Player) attacker).getFoodLevel() + food);

				((Player) victim).setFoodLevel(((Player) victim).getFoodLevel() - food);

				// The messages show the amount taken from the victim, which can be more than the
				// attacker gained after the cap at 20. For example, an attacker at 18 taking 6 is
				// set to 20 (+2), yet both messages say 6.
				if (attacker instanceof Player) attacker
						.sendMessage("§7§l[§a+" + food + "§7§l]§r Food Level");
				victim.sendMessage("§7§l[§c-" + food + "§7§l]§r Food Level");

			} else {

				// A non-player victim gives half, by integer division: grade 3 gives 6 / 2 = 3 and
				// grade 1 gives 2 / 2 = 1. Nothing is taken from the victim here.
				food /= 2;

				// The attacker is capped at 20 food here as well.
				if (((Player) attacker).getFoodLevel() + food > 20) ((Player) attacker).setFoodLevel(20);
				else ((Player) attacker).setFoodLevel(((Player) attacker).getFoodLevel() + food);

				if (attacker instanceof Player) attacker
						.sendMessage("§7§l[§a+" + food + "§7§l]§r Food Level");

			}

		} else if (ability.equalsIgnoreCase("VAMPIRISM")) {

			// Drain is damage × grade / 10, so damage 8 at grade 5 drains 4.
			double drain = (damage * (grade)) / 10;

			// Drain is capped at the victim's current health, so a victim with 2.5 health gives at
			// most 2.5. Only the attacker's health changes below; the victim's is never lowered
			// here.
			if (victim.getHealth() - drain < 0) drain = victim.getHealth();

			// The sound plays at the attacker's eyes, and heart particles appear at the attacker's
			// feet location.
			for (Entity player : EntityFinder.getNearbyEntities(attacker.getLocation(), 20, EntityType.PLAYER))
				if (player instanceof Player){
					((Player)player).playSound(attacker.getEyeLocation(), Sound.ENTITY_WITCH_DRINK, 1.0f, 1.0f);
					((Player)player).spawnParticle(Particle.HEART, attacker.getLocation(), 10, 0.25, 0.25, 0.25);
				}

			if (victim instanceof Player) {

				// The attacker's health is capped at its max health.
				if (attacker.getHealth() + drain > attacker.getMaxHealth()) attacker.setHealth(attacker.getMaxHealth());
				else attacker.setHealth(attacker.getHealth() + drain);

				// The amount shown is rounded, so a drain of 2.6 shows as 3.
				if (attacker instanceof Player) attacker
						.sendMessage("§7§l[§a+" + Math.round(drain) + "§7§l]§r Health");
				victim.sendMessage("§7§l[§c-" + Math.round(drain) + "§7§l]§r Health");

			} else {

				// A non-player victim heals the attacker by half, so a drain of 4 becomes 2, still
				// capped at max health.
				drain /= 2;

				if (attacker.getHealth() + drain > attacker.getMaxHealth()) attacker.setHealth(attacker.getMaxHealth());
				else attacker.setHealth(attacker.getHealth() + drain);

				if (attacker instanceof Player) attacker
						.sendMessage("§7§l[§a+" + Math.round(drain) + "§7§l]§r Health");

			}

		}

	}

}
