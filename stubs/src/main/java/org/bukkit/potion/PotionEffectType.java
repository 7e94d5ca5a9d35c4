/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.potion;

public enum PotionEffectType {
    INCREASE_DAMAGE, DAMAGE_RESISTANCE, ABSORPTION, NIGHT_VISION, JUMP, POISON, WITHER
}
