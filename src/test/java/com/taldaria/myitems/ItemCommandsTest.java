/*
 * Runs the item-editing commands as Admin on a diamond sword given before each test. It checks the
 * held stack's name, lore, flags, enchantments and unbreakable state, and the chat reply for each
 * refusal. Player commands are written as "Admin: /command", and console commands have no sender
 * prefix.
 */
package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemCommandsTest extends ServerTest {
    @BeforeEach
    void giveSword() {
        host.run("give Admin DIAMOND_SWORD");
    }

    ItemMeta meta() {
        return host.hand("Admin").getItemMeta();
    }

    List<String> lore() {
        return meta().getLore();
    }

    @Test
    void commandsRefuseAnEmptyHandAndMissingArguments() {
        // Each pair is a command missing an argument and the reply it must print. The loop checks
        // them in turn and names the failing command in the assertion message.
        String[][] missing = {{"setname", "§cInput a name for your item!"}, {"setlore 1", "- §c/setLore <line> <textLore>"},
                {"removelore", "§cInput line number you want to remove."}, {"addflag", "§cInput an itemFlag for your item!"},
                {"removeflag", "§cRemove an itemFlags from your item!"}, {"addenchant 1", "- §c/addEnchant <level> <enchantment>"},
                {"removeenchant", "- §c/removeEnchant <enchantment>"}, {"attributes", "- §c/attributes <att>"}};
        for (String[] command : missing) {
            assertTrue(host.run("Admin: /" + command[0]).contains("[Admin] " + command[1]), command[0]);
        }
        // With the sword on the off hand the main hand is empty, so each command, even one with
        // valid arguments, must refuse with the hold-an-item reply.
        host.run("equip Admin offhand");
        for (String command : new String[] {"setname x", "addlore x", "setlore 1 x", "removelore 1", "clearlore", "addflag x",
                "removeflag x", "addenchant 1 x", "removeenchant x", "unbreakable", "attributes stats damage 1", "myitems detail"}) {
            assertTrue(host.run("Admin: /" + command).contains("[Admin] §cYou must hold an item!"), command);
        }
        // From the console, which holds no item, these commands must not print an error.
        assertFalse(host.run("/setname x", "/attributes stats damage 1").contains("error"));
    }

    @Test
    void setNameTranslatesColourCodes() {
        // &c becomes the colour code §c and && becomes a literal &, as both the reply and the
        // stored display name show.
        assertTrue(host.run("Admin: /setname &cBlade && Co").contains("[Admin] §8[§aMyItems§8]§r Your item name changed to §cBlade & Co"));
        assertEquals("§cBlade & Co", meta().getDisplayName());
    }

    @Test
    void addLoreAppendsALine() {
        host.run("Admin: /addlore &7Forged", "Admin: /addlore by &&me");
        assertEquals(List.of("§7Forged", "by &me"), lore());
    }

    @Test
    void setLorePadsUpToTheLineAndRefusesOthers() {
        host.run("Admin: /addlore a", "Admin: /setlore 3 &cc d");
        assertEquals(List.of("a", "", "§cc d"), lore());
        assertTrue(host.run("Admin: /setlore 0 x").contains("[Admin] §cOnly allowed to positive line number"));
        assertTrue(host.run("Admin: /setlore x y").contains("[Admin] §cWrong format line number!"));
        host.run("Admin: /setlore 1 b");
        assertEquals(List.of("b", "", "§cc d"), lore());
    }

    @Test
    void removeLoreRemovesALineAndRefusesOthers() {
        // The lore checks run in order: an item with no lore, then a line number below 1, handled
        // without an error, then a line past the end. The lore is unchanged after them.
        assertTrue(host.run("Admin: /removelore 1").contains("[Admin] §cYour item doesn't have any lore!"));
        host.run("Admin: /addlore a", "Admin: /addlore b", "Admin: /addlore c");
        String zero = host.run("Admin: /removelore 0");
        assertTrue(zero.contains("[Admin] §cInvalid line number."));
        assertFalse(zero.contains("error"));
        assertTrue(host.run("Admin: /removelore 4").contains("[Admin] §cYour item doesn't have lore on that line!"));
        assertEquals(List.of("a", "b", "c"), lore());
        host.run("Admin: /removelore 2");
        assertEquals(List.of("a", "c"), lore());
    }

    @Test
    void clearLoreRemovesEveryLine() {
        assertTrue(host.run("Admin: /clearlore").contains("[Admin] §cYour item doesnt have any lore!"));
        host.run("Admin: /addlore a", "Admin: /addlore b", "Admin: /clearlore");
        assertFalse(meta().hasLore());
    }

    @Test
    void addFlagTakesTheSixHideFlagsOnly() {
        // Every ItemFlag constant, written in lower case, is accepted, and a name that is no flag
        // is refused.
        for (ItemFlag flag : ItemFlag.values()) {
            host.run("Admin: /addflag " + flag.name().toLowerCase());
        }
        assertEquals(Set.of(ItemFlag.values()), meta().getItemFlags());
        assertTrue(host.run("Admin: /addflag HIDE_NAME").contains("[Admin] §cThis is not an itemFlag!"));
    }

    @Test
    void removeFlagRemovesOnlyAFlagTheItemHas() {
        // The refusal for an item with no flags differs from the one for an item that lacks the
        // named flag, and removal ignores case.
        assertTrue(host.run("Admin: /removeflag hide_enchants").contains("[Admin] §cYour item doesn't have any itemFlags!"));
        host.run("Admin: /addflag hide_enchants", "Admin: /addflag hide_destroys");
        assertTrue(host.run("Admin: /removeflag hide_attributes").contains("[Admin] §cYour item doesn't have this itemFlags!"));
        host.run("Admin: /removeflag Hide_Enchants");
        assertEquals(Set.of(ItemFlag.HIDE_DESTROYS), meta().getItemFlags());
    }

    @Test
    void addEnchantTakesNamesAndIdsAndClampsTheLevel() {
        // Levels are clamped: 0 and the non-number x give 1, and 20000 gives 9999. Names with
        // spaces, ids and Bukkit names all resolve through ConversionUtil.toEnchantment.
        host.run("Admin: /addenchant 5 sharpness", "Admin: /addenchant 3 48", "Admin: /addenchant 2 bane of arthropods",
                "Admin: /addenchant 0 Fire Aspect", "Admin: /addenchant 20000 damage_undead", "Admin: /addenchant x lure");
        assertEquals(Map.of(Enchantment.DAMAGE_ALL, 5, Enchantment.ARROW_DAMAGE, 3, Enchantment.DAMAGE_ARTHROPODS, 2,
                Enchantment.FIRE_ASPECT, 1, Enchantment.DAMAGE_UNDEAD, 9999, Enchantment.LURE, 1), meta().getEnchants());
        // A misspelled name and an id with no enchantment both give the same refusal.
        assertTrue(host.run("Admin: /addenchant 1 sharpnes").contains("[Admin] §cInvalid enchantment value"));
        assertTrue(host.run("Admin: /addenchant 1 99").contains("[Admin] §cInvalid enchantment value"));
    }

    @Test
    void removeEnchantTakesTheCompleterNamesAndRefusesAbsentOnes() {
        // Removal accepts Bukkit names such as damage_all as well as the completer names. It
        // refuses an enchantment the item lacks, and a partial name.
        host.run("Admin: /addenchant 5 sharpness", "Admin: /addenchant 2 bane of arthropods", "Admin: /addenchant 1 power");
        host.run("Admin: /removeenchant damage_all", "Admin: /removeenchant bane of arthropods");
        assertEquals(Map.of(Enchantment.ARROW_DAMAGE, 1), meta().getEnchants());
        assertTrue(host.run("Admin: /removeenchant smite").contains("[Admin] §cYour item doesn't have that enchantment!"));
        assertTrue(host.run("Admin: /removeenchant sharp").contains("[Admin] §cInvalid enchantment value"));
    }

    @Test
    void unbreakableTogglesOrSetsTheState() {
        // With no argument the state toggles. An argument sets the state in any letter case, and
        // look shows the stored flag.
        host.run("Admin: /unbreakable");
        assertTrue(meta().spigot().isUnbreakable());
        host.run("Admin: /unbreakable");
        assertFalse(meta().spigot().isUnbreakable());
        host.run("Admin: /unbreakable TRUE");
        assertTrue(host.run("look Admin").contains("Unbreakable=true"));
        host.run("Admin: /unbreakable false");
        assertFalse(meta().spigot().isUnbreakable());
    }
}
