/*
 * Calls LoreStats and ItemLore directly on stacks. LoreStats.getStatValue is checked against lore
 * written by /attributes stats, including the name aliases it accepts. ItemLore's line setters are
 * traced step by step on a bare stick to show how they pad and trim the lore list.
 */
package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import com.taldaria.myitems.ability.ItemLore;
import com.taldaria.myitems.ability.LoreStats;

class LoreRulesTest extends ServerTest {
    @Test
    void loreStatsReadsWhatAttributesStatsWrites() {
        host.run("give Admin DIAMOND_SWORD");
        // No Durability line gives -100, the value DurabilityChecker.checkDurability treats as
        // having no lore durability.
        assertEquals(-100.0, LoreStats.getStatValue(host.hand("Admin"), "Durability", "Value"));
        // The plain line "Damage 3" is not a stat line, so 8 is read. Critical damage 2.5 reads
        // back as 1.5, and an unknown part or stat gives 0.
        host.run("Admin: /addlore Damage 3", "Admin: /attributes stats damage 8", "Admin: /attributes stats defense -2",
                "Admin: /attributes stats cc 150", "Admin: /attributes stats cd 2.5", "Admin: /attributes stats durability 40:100");
        ItemStack item = host.hand("Admin");
        assertEquals(8.0, LoreStats.getStatValue(item, "dmg", "Primary"));
        assertEquals(-2.0, LoreStats.getStatValue(item, "Armor", "Main"));
        assertEquals(100.0, LoreStats.getStatValue(item, "Critical_Chance", ""));
        assertEquals(1.5, LoreStats.getStatValue(item, "CritDamage", ""));
        assertEquals(40.0, LoreStats.getStatValue(item, "Unbreak", "Left"));
        assertEquals(100.0, LoreStats.getStatValue(item, "Durability", "Max"));
        assertEquals(0.0, LoreStats.getStatValue(item, "Durability", "Other"));
        assertEquals(0.0, LoreStats.getStatValue(item, "Speed", "Value"));

        // A two-value damage of 10:5 reads as a value from 5 up to but not including 10, so only
        // that range is checked.
        host.run("Admin: /attributes stats damage 10:5");
        double damage = LoreStats.getStatValue(host.hand("Admin"), "Damage", "Primary");
        assertTrue(damage >= 5 && damage < 10, String.valueOf(damage));
        // After clearlore only the Defense line exists, so damage reads 0 and durability -100.
        host.run("Admin: /clearlore", "Admin: /attributes stats defense 1");
        assertEquals(0.0, LoreStats.getStatValue(host.hand("Admin"), "Damage", "Primary"));
        assertEquals(-100.0, LoreStats.getStatValue(host.hand("Admin"), "Durability", "Value"));
    }

    @Test
    void itemLorePadsAndTrims() {
        ItemStack item = new ItemStack(Material.STICK);
        ItemLore.setLoreLine(item, 3, "c", false);
        assertEquals(List.of("", "", "c"), item.getItemMeta().getLore());
        ItemLore.setLoreLine(item, 5, "", true);
        assertEquals(List.of("", "", "c"), item.getItemMeta().getLore());
        ItemLore.appendLoreLine(item, "d");
        ItemLore.setLoreLine(item, 1, "a", true);
        assertEquals(List.of("a", "", "c", "d"), item.getItemMeta().getLore());
        ItemLore.removeLoreLine(item, 3, false);
        ItemLore.setLoreLine(item, 3, "", false);
        assertEquals(List.of("a", "", ""), item.getItemMeta().getLore());
        ItemLore.removeLoreLine(item, 2, true);
        assertEquals(List.of("a"), item.getItemMeta().getLore());
        // Blanking the only line with trimming removes the lore altogether.
        ItemLore.setLoreLine(item, 1, "", true);
        assertFalse(item.getItemMeta().hasLore());
    }
}
