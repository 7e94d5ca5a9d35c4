/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit;

/** The materials MyItems names and a few a tester gives, with the game's ids and durabilities. */
public enum Material {
    AIR(0, 0), STICK(280, 0), IRON_SWORD(267, 250), DIAMOND_SWORD(276, 1561), BOW(261, 384), SHIELD(442, 336),
    LEATHER_HELMET(298, 55), LEATHER_CHESTPLATE(299, 80), LEATHER_LEGGINGS(300, 75), LEATHER_BOOTS(301, 65),
    CHAINMAIL_HELMET(302, 165), CHAINMAIL_CHESTPLATE(303, 240), CHAINMAIL_LEGGINGS(304, 225), CHAINMAIL_BOOTS(305, 195),
    IRON_HELMET(306, 165), IRON_CHESTPLATE(307, 240), IRON_LEGGINGS(308, 225), IRON_BOOTS(309, 195),
    DIAMOND_HELMET(310, 363), DIAMOND_CHESTPLATE(311, 528), DIAMOND_LEGGINGS(312, 495), DIAMOND_BOOTS(313, 429),
    GOLD_HELMET(314, 77), GOLD_CHESTPLATE(315, 112), GOLD_LEGGINGS(316, 105), GOLD_BOOTS(317, 91),
    ELYTRA(443, 432);

    private final int id;
    private final short maxDurability;

    Material(int id, int maxDurability) {
        this.id = id;
        this.maxDurability = (short) maxDurability;
    }

    public int getId() {
        return id;
    }

    public short getMaxDurability() {
        return maxDurability;
    }
}
