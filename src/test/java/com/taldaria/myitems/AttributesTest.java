/*
 * Drives the /attributes subcommands nbt, stats, buffs and ability as the player Admin on a
 * diamond sword given before each test. It then compares the held stack's text form or lore lines
 * with exact expected strings, and checks the chat reply for each refusal.
 */
package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AttributesTest extends ServerTest {
    @BeforeEach
    void giveSword() {
        host.run("give Admin DIAMOND_SWORD");
    }

    /**
     * Reads the lore of whatever stack Admin holds in the main hand at the moment of the call, so
     * each assertion sees the item as the last command left it.
     */
    List<String> lore() {
        return host.hand("Admin").getItemMeta().getLore();
    }

    /**
     * Builds the exact text of a stat lore line: the name and the value each sit between fixed
     * colour-code runs, and value brings its own colour codes, for example the Damage range
     * §a5.0§7➨§a10.0.
     */
    static String stat(String name, String value) {
        return "§7§0§1§r§7" + name + "§0§1§r§7: §c§0§2§r" + value + "§0§2§r";
    }

    @Test
    void nbtAttributesGoOnTheHeldItemForTheGivenSlot() {
        assertTrue(host.run("Admin: /attributes nbt clear").contains("[Admin] §cYour item doesn't have any NBT Attributes."));
        host.run("Admin: /setname Blade", "Admin: /attributes nbt armor:4 offhand");
        // armor:4 with the slot offhand puts one generic.armor modifier of amount 4 on the sword,
        // on the given slot rather than the main hand, and the display name is kept.
        assertEquals("ItemStack{DIAMOND_SWORD x 1, META:{display-name=Blade, tags={AttributeModifiers:[{AttributeName:\"generic.armor\","
                + "Name:\"generic.armor\",Amount:4,Operation:0,UUIDLeast:894654,UUIDMost:2872,Slot:\"offhand\"}]}}}", host.hand("Admin").toString());

        // Two attributes in one comma list each get a modifier. Without a slot argument a sword's
        // modifiers go to the main hand, and speed 2 is stored as 0.18.
        String out = host.run("Admin: /attributes nbt damage:5,speed:2", "look Admin");
        assertTrue(out.contains("[Admin] §8[§aMyItems§8]§r Add NBT Attribute §dAttackDamage"));
        assertTrue(out.contains("AttributeName:\"generic.attackDamage\",Name:\"generic.attackDamage\",Amount:5"));
        assertTrue(out.contains("Amount:0.18d") && out.contains("Slot:\"mainhand\""));

        host.run("Admin: /attributes nbt clear");
        assertEquals("ItemStack{DIAMOND_SWORD x 1, META:{display-name=Blade, tags={AttributeModifiers:[]}}}", host.hand("Admin").toString());
    }

    @Test
    void nbtSlotComesFromTheArmourTypeAndRejectsUnknownNames() {
        host.run("give Admin IRON_BOOTS");
        // On boots the slot is feet and health 500 is written as 100. fly is refused as an unknown
        // attribute and luck, which has no value, as an invalid value, while the valid entry is
        // still applied.
        String out = host.run("Admin: /attributes nbt health:500,fly:2,luck", "look Admin");
        assertTrue(out.contains("[Admin] §cInvalid Attribute [§4fly§c']") && out.contains("[Admin] §cInvalid value [§4luck§c]"));
        assertTrue(out.contains("AttributeName:\"generic.maxHealth\",Name:\"generic.maxHealth\",Amount:100,") && out.contains("Slot:\"feet\""));
    }

    @Test
    void statsAreWrittenAsMarkedLoreLines() {
        host.run("Admin: /addlore plain", "Admin: /attributes stats damage 5:10", "Admin: /attributes stats defense 3",
                "Admin: /attributes stats cc 150", "Admin: /attributes stats critical_damage 2.5", "Admin: /attributes stats durability 100");
        // The five stats follow the existing plain line in command order. The critical chance of
        // 150 is capped to 100.0%, and durability 100 reads 100/100.
        assertEquals(List.of("plain", stat("Damage", "§a5.0§7➨§a10.0"), stat("Defense", "§a3.0"), stat("Crit.Chance", "§a100.0%"),
                stat("Crit.Damage", "§a2.5§7x"), stat("Durability", "§a100§7/§a100")), lore());

        host.run("Admin: /attributes stats dmg 9:-2", "Admin: /attributes stats durability 10:3 1");
        assertEquals(List.of(stat("Durability", "§a3§7/§a10"), stat("Damage", "§c-2.0§7➨§a9.0"), stat("Defense", "§a3.0"),
                stat("Crit.Chance", "§a100.0%"), stat("Crit.Damage", "§a2.5§7x"), ""), lore());

        assertTrue(host.run("Admin: /attributes stats cc 1:2").contains("[Admin] §cOnly Stats Damage may have two values"));
        assertTrue(host.run("Admin: /attributes stats durability 5.5").contains("[Admin] §cInvalid value ammount!"));
        assertTrue(host.run("Admin: /attributes stats speed 1").contains("[Admin] §cInvalid attribute stats of §dspeed"));
        assertTrue(host.run("Admin: /attributes stats damage 1 0").contains("[Admin] §cInvalid line number!"));
    }

    @Test
    void buffsAreWrittenWithRomanGrades() {
        // buff is accepted as well as buffs. Grade 2 is written as II and grade 15 is capped to X,
        // the range ConversionUtil.gradeFor can write.
        host.run("give Admin DIAMOND_CHESTPLATE", "Admin: /attributes buffs strength 2", "Admin: /attributes buff jump 15");
        assertEquals(List.of("§dGrants §0§3§r§dStrength II§0§3§r§d", "§dGrants §0§3§r§dJump X§0§3§r§d"), lore());
        assertTrue(host.run("Admin: /attributes buffs strength 0").contains("Set Attribute buff §dStrength§r to §7[§cGrade I§7]"));
        assertEquals("§dGrants §0§3§r§dStrength I§0§3§r§d", lore().get(0));
        assertTrue(host.run("Admin: /attributes buffs strength two").contains("[Admin] §cInvalid value ammount!"));
        assertTrue(host.run("Admin: /attributes buffs speed 1").contains("[Admin] §cInvalid attribute buff of §dspeed"));
    }

    @Test
    void abilitiesAreWrittenWithChanceAndGrade() {
        // Grade and chance are both clamped: vampirism grade 12 becomes X and chance 250 becomes
        // 100.0%.
        host.run("Admin: /attributes ability poison 3 50", "Admin: /attributes ability vampirism 12 250");
        assertEquals(List.of("§aChance of 50.0% to apply Poison III", "§aChance of 100.0% to apply Vampirism X"), lore());
        // A second poison ability rewrites the first line, and the negative chance is raised to
        // 0.0%.
        host.run("Admin: /attributes ability poison 4 -5");
        assertEquals("§aChance of 0.0% to apply Poison IV", lore().get(0));
        assertTrue(host.run("Admin: /attributes ability fire 1 1").contains("[Admin] §cInvalid attribute ability of §dfire"));
        // Without the chance the usage line is printed.
        assertTrue(host.run("Admin: /attributes ability poison 1").contains("[Admin] - §c/attributes Ability <Ability> <Grade> <chance> [<line>]"));
    }
}
