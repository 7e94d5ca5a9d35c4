/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit;

public enum Sound {
    BLOCK_WOOD_BUTTON_CLICK_ON, ENCHANT_THORNS_HIT, ENTITY_BLAZE_DEATH, ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_GENERIC_EXPLODE, ENTITY_PLAYER_BURP, ENTITY_WITCH_DRINK, ENTITY_WITHER_HURT, ITEM_FIRECHARGE_USE
}
