/*
 * Checks the damage the plugin deals in combat, read from the server's hit report, against values
 * derived from lore stats, buffs, abilities and config settings. Before each test Bob has joined,
 * a zombie named z1 is spawned, and Admin holds a diamond sword with the stats from the class
 * comment. Hit commands name the attacker, the victim and the vanilla damage. Settings are changed
 * by rewriting config.yml in place and reloading the plugin, and wear is checked through the
 * Durability lore lines of the live stacks.
 */
package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Every player weapon here has a critical chance of -5, so no critical hit is rolled. With the
 * default settings a hit of 1 with a weapon of damage 74 is (1 + 74) * 10 / 30 = 25, above every
 * dampening threshold, so it is divided by 5 and deals 5.
 */
class CombatTest extends ServerTest {
    @BeforeEach
    void armAdmin() {
        host.run("join Bob op", "spawn ZOMBIE z1", "give Admin DIAMOND_SWORD",
                "Admin: /attributes stats critical_chance -5", "Admin: /attributes stats damage 74");
    }

    /**
     * Finds the zombie in the first world by the name it was spawned with. It fails the test
     * rather than returning null when no entity matches.
     */
    LivingEntity zombie() {
        for (Entity entity : host.server.getWorlds().get(0).getEntities()) {
            if (entity.getName().equals("z1")) {
                return (LivingEntity) entity;
            }
        }
        throw new AssertionError("no zombie");
    }

    /**
     * Takes the number after the first "damage " that is followed by a comma, so "damage 5.00,"
     * gives 5.0. When no report is found, the assertion fails and shows the whole output.
     */
    static double dealt(String out) {
        Matcher matcher = Pattern.compile("damage ([0-9.]+),").matcher(out);
        assertTrue(matcher.find(), out);
        return Double.parseDouble(matcher.group(1));
    }

    List<String> lore(ItemStack item) {
        return item.getItemMeta().getLore();
    }

    /**
     * The multiline regex replaces the whole line that starts with the setting, so
     * scale_Damage_Overall: 1.0 becomes scale_Damage_Overall: 2.0, and the reload makes the plugin
     * read the file again. A setting that is not in the file leaves the file unchanged.
     */
    void configure(String setting, String value) throws Exception {
        Path config = folder.resolve("plugins/MyItems/config.yml");
        Files.writeString(config, Files.readString(config).replaceAll("(?m)^" + setting + ": .*$", setting + ": " + value));
        host.run("/myitems reload");
    }

    @Test
    void loreStatsMakeTheDamage() {
        assertEquals(5.0, dealt(host.run("hit Admin z1 1")));
        // A certain critical hit multiplies the plain 5 by the critical damage, 5 * 2.5 = 12.5. It
        // also plays an explosion sound that Bob hears.
        String critical = host.run("Admin: /attributes stats cc 100", "Admin: /attributes stats cd 2.5", "hit Admin z1 1");
        assertEquals(12.5, dealt(critical));
        assertTrue(critical.contains("[Bob] sound ENTITY_GENERIC_EXPLODE"));

        // Setting cc back to -5 rules out criticals again, and helmet defense 15 brings the hit on
        // Bob from 5 down to 4.
        host.run("Admin: /attributes stats cc -5", "give Bob DIAMOND_HELMET", "Bob: /attributes stats defense 15", "equip Bob helmet");
        assertEquals(4.0, dealt(host.run("hit Admin Bob 1")));
        host.run("give Bob DIAMOND_BOOTS", "Bob: /attributes stats defense 100", "equip Bob boots");
        // Adding defense 100 and then 1000 no longer lowers the damage, which shows a floor: a
        // damage of 1 before scaling, times 10/30, is at most about 0.334.
        double floor = dealt(host.run("hit Admin Bob 1"));
        host.run("give Bob DIAMOND_LEGGINGS", "Bob: /attributes stats defense 1000", "equip Bob leggings");
        assertEquals(floor, dealt(host.run("hit Admin Bob 1")));
        assertTrue(floor > 0 && floor < 10 / 30.0 + 0.001, "damage floored at 1 before the scaling");

        // After equip offhand, the new iron sword with damage 9 is the main-hand weapon, and the
        // expected value is 3.13.
        host.run("equip Admin offhand", "give Admin IRON_SWORD", "Admin: /attributes stats cc -5", "Admin: /attributes stats damage 9");
        assertEquals(3.13, dealt(host.run("hit Admin z1 1")));
    }

    @Test
    void damageIsDampenedStepByStepAndAboveTheLastThresholdDividedByFive() {
        host.run("give Admin IRON_SWORD");
        // Hits of 10 and 30 are dampened to 1.47 and 2.27, while 100 passes the last threshold and
        // is divided by five.
        assertEquals(1.47, dealt(host.run("hit Admin z1 10")));
        assertEquals(2.27, dealt(host.run("hit Admin z1 30")));
        assertEquals(6.67, dealt(host.run("hit Admin z1 100")));
    }

    @Test
    void settingsScaleTheDamage() throws Exception {
        // Overall scale 2.0 doubles the final 5 to 10.
        configure("scale_Damage_Overall", "2.0");
        assertEquals(10.0, dealt(host.run("hit Admin z1 1")));
        configure("scale_Damage_Overall", "1.0");
        // Custom scale 2.0 doubles the weapon's 74: (1 + 148) * 10 / 30 = 49.67, and divided by 5
        // that gives 9.93.
        configure("scale_Damage_Custom", "2.0");
        assertEquals(9.93, dealt(host.run("hit Admin z1 1")));
        configure("scale_Damage_Custom", "1.0");
        // Vanilla scale 2.0 doubles the hit of 1: (2 + 74) * 10 / 30 = 25.33, and divided by 5
        // that gives 5.07.
        configure("scale_Damage_Vanilla", "2.0");
        assertEquals(5.07, dealt(host.run("hit Admin z1 1")));
        // modus_Value is the divisor that was 30: with the vanilla scale still at 2.0, (2 + 74) *
        // 10 / 10 = 76, and divided by 5 that gives 15.2.
        configure("modus_Value", "10");
        assertEquals(15.2, dealt(host.run("hit Admin z1 1")));
        configure("modus_Value", "30");
        // With the vanilla modifier off, a vanilla hit of 100 deals the same 5.0 as the default
        // hit of 1.
        configure("enable_Vanilla_Modifier", "false");
        assertEquals(5.0, dealt(host.run("hit Admin z1 100")));
    }

    @Test
    void mobsDealVanillaDamageUnlessTheMobModifierIsOn() throws Exception {
        // The zombie wields Admin's lored sword, yet with the mob modifier off its hit of 4 keeps
        // the vanilla 4.0.
        zombie().getEquipment().setItemInMainHand(host.hand("Admin"));
        assertEquals(4.0, dealt(host.run("hit z1 Admin 4")));
        // With the modifier on, the zombie's hit is worked out like a player's: (4 + 74) * 10 / 30
        // = 26, and divided by 5 that gives 5.2.
        configure("custom_Mob_Modifier", "true");
        assertEquals(5.2, dealt(host.run("hit z1 Admin 4")));
    }

    @Test
    void strengthResistanceAndAbsorptionChangeTheFinalDamage() {
        // The server runs 100 ticks after the buffs are set and the chestplate is worn, before any
        // damage is measured. Strength II raises the zombie hit to 5.5, and Bob's protection and
        // absorption lower the hit on him to 2.48.
        host.run("Admin: /attributes buffs strength 2", "give Bob DIAMOND_CHESTPLATE", "Bob: /attributes buffs protection 3",
                "Bob: /attributes buffs absorb 1", "equip Bob chestplate", "tick 100");
        assertEquals(5.5, dealt(host.run("hit Admin z1 1")));
        assertEquals(2.48, dealt(host.run("hit Admin Bob 1")));
    }

    @Test
    void eachHitWearsTheWeaponAndArmourThatCount() {
        // The helmet has 2 wear and defense 15. The first hit deals 4.0 and leaves its Durability
        // line at 1/2, and the second hit brings it to 0. On the third hit the helmet counts as
        // broken, as checkDurability treats 0, so the full 5.0 goes through.
        host.run("give Bob DIAMOND_HELMET", "Bob: /attributes stats durability 2", "Bob: /attributes stats defense 15", "equip Bob helmet");
        assertEquals(4.0, dealt(host.run("hit Admin Bob 1")));
        assertTrue(lore(host.player("Bob").getInventory().getHelmet()).get(0).contains("§a1§7/§a2"));
        host.run("hit Admin Bob 1");
        String broken = host.run("hit Admin Bob 1");
        assertTrue(broken.contains("[Bob] §cYour helmet is broken!"));
        assertEquals(5.0, dealt(broken));

        // The weapon's Durability line is the third lore line, after the critical chance and
        // damage lines set up before each test. Three hits deal full damage while the line counts
        // 2, 1 and 0.
        host.run("Admin: /attributes stats durability 3");
        for (String left : new String[] {"2", "1", "0"}) {
            assertEquals(5.0, dealt(host.run("hit Admin z1 1")));
            assertTrue(lore(host.hand("Admin")).get(2).contains("§a" + left + "§7/§a3"), left);
        }
        // At 0 the weapon is broken: its stats no longer count, so the hit drops below 1, and the
        // line stays at 0/3 instead of going lower.
        String weapon = host.run("hit Admin z1 1");
        assertTrue(weapon.contains("[Admin] §cYour main weapon is broken!"));
        assertTrue(dealt(weapon) < 1);
        assertTrue(lore(host.hand("Admin")).get(2).contains("§a0§7/§a3"));
    }

    @Test
    void lightningRaisesTheDamage() {
        assertTrue(host.run("hit Admin z1 1").contains("Admin hits z1: damage 5.00"));
        // A certain lightning ability strikes the world and raises the same hit, now on Bob, to
        // 7.25.
        String out = host.run("Admin: /attributes ability lightning 3 100", "hit Admin Bob 1");
        assertTrue(out.contains("Lightning strikes world"));
        assertTrue(out.contains("Admin hits Bob: damage 7.25"));
    }

    @Test
    void poisonAndWitherAfflictTheVictim() {
        // A lore line with the grade 3 in digits gives no poison, because ConversionUtil.toGrade
        // reads only Roman numerals.
        host.run("Admin: /addlore &aChance of 100% to apply Poison 3", "hit Admin Bob 1");
        assertEquals(-1, Host.amplifier(host.player("Bob"), PotionEffectType.POISON), "a grade that is no Roman numeral gives no effect");
        // Poison III gives Bob amplifier 1, and the same hit on the zombie gives it Wither with
        // amplifier 2.
        host.run("Admin: /attributes ability poison 3 100", "hit Admin Bob 1", "hit Admin z1 1");
        assertEquals(1, Host.amplifier(host.player("Bob"), PotionEffectType.POISON));
        assertEquals(2, Host.amplifier(zombie(), PotionEffectType.WITHER));
        // clearlore drops the stats too, so cc -5 is set again before Wither V is tried on a newly
        // joined Carl, who gets amplifier 1.
        host.run("Admin: /clearlore", "Admin: /attributes stats cc -5", "Admin: /attributes ability wither 5 100", "join Carl", "hit Admin Carl 1");
        assertEquals(1, Host.amplifier(host.player("Carl"), PotionEffectType.WITHER));
    }

    @Test
    void vampirismAndCannibalismTakeFromTheVictim() {
        // The zombie first hurts Admin so that a heal has room to show. Vampirism IV then moves 2
        // health from Bob to Admin, giving 12, and a hit on the zombie adds 1 more.
        host.run("hit z1 Admin 10", "Admin: /attributes ability vampirism 4 100");
        String out = host.run("hit Admin Bob 1");
        assertTrue(out.contains("[Admin] §7§l[§a+2§7§l]§r Health") && out.contains("[Bob] §7§l[§c-2§7§l]§r Health"));
        assertEquals(12.0, host.player("Admin").getHealth());
        host.run("hit Admin z1 1");
        assertEquals(13.0, host.player("Admin").getHealth());

        // Chance 0 stops vampirism. Cannibalism III raises Admin's food from 10 to 16 on a hit on
        // Bob and leaves Bob at 14, and the zombie hit adds 3 more.
        host.run("Admin: /attributes ability vampirism 1 0", "Admin: /attributes ability cannibalism 3 100");
        host.player("Admin").setFoodLevel(10);
        host.run("hit Admin Bob 1");
        assertEquals(16, host.player("Admin").getFoodLevel());
        assertEquals(14, host.player("Bob").getFoodLevel());
        host.run("hit Admin z1 1");
        assertEquals(19, host.player("Admin").getFoodLevel());
    }

    @Test
    void bowShotsWearTheBow() {
        // The new bow carries only the Durability line, on the first line. Durability 12:100 reads
        // 12 of 100, and one shot wears it to 11.
        host.run("give Admin BOW", "Admin: /attributes stats durability 12:100", "shoot Admin");
        assertTrue(lore(host.hand("Admin")).get(0).contains("§a11§7/§a100"));
        // From 1 a shot wears the bow to 0 and reports the main-hand item broken. The next shot is
        // refused as a broken bow, and the line stays at 0/100.
        host.run("Admin: /attributes stats durability 1:100");
        assertTrue(host.run("shoot Admin").contains("[Admin] §8[§aMyItems§8]§r Your item §c§lMainHand§r is broken!"));
        assertTrue(lore(host.hand("Admin")).get(0).contains("§a0§7/§a100"));
        assertTrue(host.run("shoot Admin").contains("[Admin] §cYour bow is broken!"));
    }

    @Test
    void vanillaWearIsCancelledForUnbreakableAndLoredItems() {
        // wear reports whether vanilla wear on the held item is cancelled. A plain iron sword
        // takes it, an unbreakable one doesn't, and neither does one with a Durability line. Once
        // that line is overwritten with plain text, vanilla wear applies again.
        host.run("give Admin IRON_SWORD");
        assertTrue(host.run("wear Admin").contains("Wear of IRON_SWORD not cancelled, damage 1"));
        assertTrue(host.run("Admin: /unbreakable", "wear Admin").contains("Wear of IRON_SWORD cancelled"));
        assertTrue(host.run("Admin: /unbreakable", "Admin: /attributes stats durability 5", "wear Admin").contains("cancelled"));
        assertTrue(host.run("Admin: /setlore 1 plain", "wear Admin").contains("not cancelled"));
    }
}
