/*
 * Checks the tab completers by sending lines such as "tab Admin: /cmd arg ". The trailing space
 * asks for suggestions for an empty next argument, and the host prints the suggestion list as
 * "[Admin] tab [...]". Several completers send chat messages instead of, or beside, a list: a
 * usage line, a warning, or a numbered listing. Admin holds a diamond sword before each test.
 */
package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** An empty-entry list [""] prints as [] in the server's output. */
class TabCompleteTest extends ServerTest {
    @BeforeEach
    void giveSword() {
        host.run("give Admin DIAMOND_SWORD");
    }

    @Test
    void addFlagOffersTheSixFlags() {
        assertTrue(host.run("tab Admin: /addflag ").contains(
                "[Admin] tab [HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_DESTROYS, HIDE_PLACED_ON, HIDE_POTION_EFFECTS]"));
        String second = host.run("tab Admin: /addflag x ");
        // Past the flag argument, the completer warns and offers nothing.
        assertTrue(second.contains("[Admin] §cItemFlags must be placed in argument 1.") && second.contains("[Admin] tab []"));
    }

    @Test
    void removeFlagOffersTheItemsFlags() {
        // The fresh sword has no flags, so a warning replaces the suggestions.
        assertTrue(host.run("tab Admin: /removeflag ").contains("[Admin] §cYour item doesn't have any flags!"));
        host.run("Admin: /addflag hide_destroys");
        assertTrue(host.run("tab Admin: /removeflag ").contains("[Admin] tab [HIDE_DESTROYS]"));
    }

    @Test
    void removeLoreOffersTheLineNumbers() {
        assertTrue(host.run("tab Admin: /removelore ").contains("[Admin] §cYour item doesn't have any lores!"));
        host.run("Admin: /addlore a", "Admin: /addlore b");
        // Lore line numbers start at 1.
        assertTrue(host.run("tab Admin: /removelore ").contains("[Admin] tab [1, 2]"));
    }

    @Test
    void itemCompletersWarnOnAnEmptyHand() {
        // This moves the sword off the main hand, leaving it empty.
        host.run("equip Admin offhand");
        assertTrue(host.run("tab Admin: /removeflag ").contains("[Admin] §cYour item doesn't have any flags!"));
        assertTrue(host.run("tab Admin: /removelore ").contains("[Admin] §cYour item doesn't have any lores!"));
        // Unlike the flag and lore completers, removeenchant suggests its usage text as the single
        // entry.
        assertTrue(host.run("tab Admin: /removeenchant ").contains("[Admin] tab [- §c/removeEnchant <enchantment>]"));
    }

    @Test
    void addEnchantPrintsTheUsageThenTheList() {
        // The first argument is a level, so only the usage line is printed.
        assertTrue(host.run("tab Admin: /addenchant ").contains("[Admin] - §c/addEnchant <level> <enchantment>"));
        String second = host.run("tab Admin: /addenchant 1 ");
        // For the enchantment argument, the list is printed as numbered chat lines, and the
        // suggestion list is empty.
        assertTrue(second.contains("[Admin] - §7[§618§7]§a BANE OF ARTHROPODS") && second.contains("[Admin] tab []"));
    }

    @Test
    void removeEnchantOffersTheItemsEnchantments() {
        assertTrue(host.run("tab Admin: /removeenchant ").contains("[Admin] tab [- §c/removeEnchant <enchantment>]"));
        host.run("Admin: /addenchant 1 sharpness", "Admin: /addenchant 1 lure");
        // Enchantments are offered by their Bukkit names, so sharpness shows as DAMAGE_ALL.
        assertTrue(host.run("tab Admin: /removeenchant ").contains("[Admin] tab [DAMAGE_ALL, LURE]"));
    }

    @Test
    void myItemsOffersSubcommandsAndListsTheStore() {
        assertTrue(host.run("tab Admin: /myitems ").contains("[Admin] tab [Detail, Reload, About, Save, Load, Remove, Repair]"));
        // With nothing saved, remove warns that the store is empty.
        assertTrue(host.run("tab Admin: /myitems remove ").contains("[Admin] §cDatabase items is empty!"));
        // Save takes a new name, so it prints the usage instead of offering names.
        assertTrue(host.run("tab Admin: /myitems save ").contains("[Admin] - §c/MyItems Save <NameID>"));
    }

    @Test
    void attributesOffersEachLevel() {
        assertTrue(host.run("tab Admin: /attributes ").contains("[Admin] tab [Stats, Buffs, Ability, NBT]"));
        assertTrue(host.run("tab Admin: /attributes stats ").contains("[Admin] tab [Damage, Defense, Critical_Chance, Critical_Damage, Durability]"));
        assertTrue(host.run("tab Admin: /attributes ability ").contains("[Admin] tab [Poison, Wither, Lightning, Cannibalism, Vampirism]"));
        // The slot list ends with an empty entry, which shows as the trailing ", ".
        assertTrue(host.run("tab Admin: /attributes nbt armor:1 ").contains("[Admin] tab [MainHand, OffHand, Helmet, Chestplate, Leggings, Boots, ]"));
        // After the buff name, the grade is free input, so the usage line is printed.
        assertTrue(host.run("tab Admin: /attributes buffs strength ").contains("[Admin] - §c/attributes Buffs <Buff> <Grade> [<line>]"));
    }

    @Test
    void unbreakableOffersTrueAndFalse() {
        assertTrue(host.run("tab Admin: /unbreakable ").contains("[Admin] tab [true, false]"));
        // Unbreakable takes one argument, so a second one gets no suggestions.
        assertTrue(host.run("tab Admin: /unbreakable true ").contains("[Admin] tab []"));
    }
}
