/*
 * Uses the tick command to advance the server's timers. It checks that buff lines on worn armor
 * and the held item become potion effects, and that non-op players get the plugin notice.
 * Host.amplifier reads a player's current effect amplifier and gives -1 when the effect is absent.
 */
package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class TimersTest extends ServerTest {
    @Test
    void wornAndHeldBuffsGiveSummedCappedEffects() {
        // After 99 ticks, no effect has been applied yet.
        host.run("give Admin DIAMOND_CHESTPLATE", "Admin: /attributes buffs strength 2", "Admin: /attributes buffs jump 15",
                "equip Admin chestplate", "tick 99");
        assertEquals(-1, Host.amplifier(host.player("Admin"), PotionEffectType.INCREASE_DAMAGE));
        host.run("tick");
        // The 100th tick applies the buffs, and the amplifier is the grade minus one: strength 2
        // gives 1.
        assertEquals(1, Host.amplifier(host.player("Admin"), PotionEffectType.INCREASE_DAMAGE));
        // Jump 15 is capped at amplifier 9.
        assertEquals(9, Host.amplifier(host.player("Admin"), PotionEffectType.JUMP));

        host.run("give Admin GOLD_HELMET", "Admin: /attributes buffs strength 5", "equip Admin helmet",
                "give Admin STICK", "Admin: /attributes buffs damage 5", "Admin: /attributes buffs vision 1", "tick 100");
        // The helmet's 5 and the chestplate's 2, together with the stick's damage buff, are
        // expected to hit the same cap of 9.
        assertEquals(9, Host.amplifier(host.player("Admin"), PotionEffectType.INCREASE_DAMAGE));
        // A grade of 1 gives amplifier 0.
        assertEquals(0, Host.amplifier(host.player("Admin"), PotionEffectType.NIGHT_VISION));
    }

    @Test
    void aBuffLineWithoutALevelIsSkipped() {
        host.run("give Admin DIAMOND_HELMET", "Admin: /setlore 1 &0&3&rStrength", "equip Admin helmet",
                "give Admin DIAMOND_CHESTPLATE", "Admin: /attributes buffs jump 3", "equip Admin chestplate",
                "join Carl op", "give Carl DIAMOND_CHESTPLATE", "Carl: /attributes buffs strength 2", "equip Carl chestplate", "tick 100");
        // The helmet's Strength line has no grade, so it is skipped, while the chestplate's jump 3
        // still applies as 2.
        assertEquals(-1, Host.amplifier(host.player("Admin"), PotionEffectType.INCREASE_DAMAGE));
        assertEquals(2, Host.amplifier(host.player("Admin"), PotionEffectType.JUMP));
        // Carl's own strength 2 works, so the skip stays within Admin's helmet.
        assertEquals(1, Host.amplifier(host.player("Carl"), PotionEffectType.INCREASE_DAMAGE));
    }

    @Test
    void playersWhoAreNoOpsGetTheNotice() {
        host.run("join Guest");
        String out = host.run("tick");
        // On the first tick, the notice reaches only the non-op Guest.
        assertTrue(out.contains("[Guest] §8[§aMyItems§8]§r This server is powered by plugin MyItems"));
        assertTrue(out.contains("[Guest] §8[§aMyItems§8]§r please rate and spend some funds to make plugin update faster"));
        assertFalse(out.contains("[Admin]"));
        // The notice is not repeated within the next 100 ticks.
        assertFalse(host.run("tick 100").contains("powered by"));
    }
}
