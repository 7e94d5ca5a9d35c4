package com.taldaria.myitems.ability;

import org.bukkit.enchantments.Enchantment;

/**
 * Grades are written as the Roman numerals I to X. Enchantments are looked up by the names and
 * ids that the addEnchant completer prints, or by their Bukkit names.
 */
public class ConversionUtil {

	private static final String[] grades = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

	/**
	 * The callers clamp the grade to 1..10 first, so 2 gives "II" and 10 gives "X".
	 */
	public static String gradeFor(int grade) {
		return grades[grade - 1];
	}

	/**
	 * Reads a grade written by gradeFor back to its number. Any other text throws
	 * NumberFormatException.
	 */
	public static int toGrade(String grade) {
		for (int i = 0; i < grades.length; i++) {
			if (grades[i].equals(grade)) {
				return i + 1;
			}
		}
		throw new NumberFormatException("Not a grade: " + grade);
	}

	/**
	 * Any case is accepted, so "bane of arthropods", "16" and "damage_all" all give an
	 * enchantment. Anything else gives null.
	 */
	@SuppressWarnings("deprecation")
	public static Enchantment toEnchantment(String name) {
		String text = name.toUpperCase();
		try {
			return Enchantment.getById(Integer.valueOf(text));
		} catch (NumberFormatException nfe) {
			// Not an id, so it is looked up by name below.
		}
		switch (text) {
			case "POWER": return Enchantment.ARROW_DAMAGE;
			case "PUNCH": return Enchantment.ARROW_KNOCKBACK;
			case "FLAME": return Enchantment.ARROW_FIRE;
			case "INFINITE": return Enchantment.ARROW_INFINITE;
			case "SHARPNESS": return Enchantment.DAMAGE_ALL;
			case "SMITE": return Enchantment.DAMAGE_UNDEAD;
			case "BANE OF ARTHROPODS": return Enchantment.DAMAGE_ARTHROPODS;
			case "FIRE ASPECT": return Enchantment.FIRE_ASPECT;
			case "LOOTING": return Enchantment.LOOT_BONUS_MOBS;
			case "PROTECTION": return Enchantment.PROTECTION_ENVIRONMENTAL;
			case "FIRE PROTECTION": return Enchantment.PROTECTION_FIRE;
			case "FEATHER FALLING": return Enchantment.PROTECTION_FALL;
			case "BLAST PROTECTION": return Enchantment.PROTECTION_EXPLOSIONS;
			case "PROJECTILE PROTECTION": return Enchantment.PROTECTION_PROJECTILE;
			case "RESPIRATION": return Enchantment.OXYGEN;
			case "AQUA AFFINITY": return Enchantment.WATER_WORKER;
			case "DEPTH STRIDER": return Enchantment.DEPTH_STRIDER;
			case "FROST WALKER": return Enchantment.FROST_WALKER;
			case "EFFICIENCY": return Enchantment.DIG_SPEED;
			case "SILK TOUCH": return Enchantment.SILK_TOUCH;
			case "UNBREAKING": return Enchantment.DURABILITY;
			case "FORTUNE": return Enchantment.LOOT_BONUS_BLOCKS;
			case "LUCK OF THE SEA": return Enchantment.LUCK;
			// KNOCKBACK, THORNS, MENDING and LURE are also their Bukkit names.
			default: return Enchantment.getByName(text);
		}
	}
}
