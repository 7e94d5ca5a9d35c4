/*
 * Drives the /myitems subcommands through the test host and checks the text each run prints. Every
 * host.run line is either a player command written "Name: /…", sent as that player, or a bare "/…"
 * sent from the console. The output tags each recipient's lines as "[Name]" or "[Console]". Admin
 * is an op and holds a diamond sword before each test, so most commands act on that sword.
 */
package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.inventory.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MyItemsCommandTest extends ServerTest {
    @BeforeEach
    void giveSword() {
        host.run("give Admin DIAMOND_SWORD");
    }

    @Test
    void helpShowsThreePagesToPlayersAndTheWholeListToTheConsole() {
        // A player with no page number gets page 1 of 3.
        String first = host.run("Admin: /myitems");
        assertTrue(first.contains("[Admin] §3MyItems (V.1.0) Help: §8[§71/3§7]") && first.contains("- §9/setName <name>"));
        assertTrue(host.run("Admin: /myitems help 2").contains("- §9/addFlag <flag>"));
        // A page past the last one is clamped: page 5 prints page 3/3.
        String clamped = host.run("Admin: /myitems 5");
        assertTrue(clamped.contains("Help: §8[§73/3§7]") && clamped.contains("- §9/myItems detail"));
        // A page that is not a number falls back to page 1.
        assertTrue(host.run("Admin: /myitems help x").contains("- §9/setName <name>"));
        // The console gets the whole list as prefixed lines, whatever page it asks for.
        String console = host.run("/myitems help 2");
        assertTrue(console.contains("[Console] §8[§aMyItems§8]§r - Author : Jane Doe"));
        assertTrue(console.contains("[Console] §8[§aMyItems§8]§r - /setName <name> ~ Set name of player's held item."));
    }

    @Test
    void detailShowsTheHeldItem() {
        host.run("Admin: /setname &cBlade", "Admin: /addlore &7Forged", "Admin: /addenchant 5 sharpness", "Admin: /addflag hide_enchants");
        String out = host.run("Admin: /myitems detail");
        // Durability 1561 and ID 276 are the diamond sword's values, and sharpness is listed by
        // its Bukkit name with its id.
        for (String line : new String[] {"§3Display Name §7:§r §cBlade", "§3Durability §7:§r 1561", "§3Item ID §7:§r 276",
                "§3Item Data §7:§r 0", "§3- Line 1 §7➨ §7Forged", "§3- Enchantment[16, DAMAGE_ALL] §7➨ 5", "§3- HIDE_ENCHANTS"}) {
            assertTrue(out.contains("[Admin] " + line), line);
        }
        // Guest has no custom name on the bow, so the material name is printed as the display
        // name.
        host.run("join Guest", "give Guest BOW");
        assertTrue(host.run("Guest: /myitems detail").contains("[Guest] §3Display Name §7:§r BOW"));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        Path config = folder.resolve("plugins/MyItems/config.yml");
        // The stat label changes only on disk, so the stat written next still uses the old label
        // until the reload.
        Files.writeString(config, Files.readString(config).replace("Damage: Damage", "Damage: Attack"));
        host.run("Admin: /attributes stats damage 5");
        assertTrue(host.run("/myitems reload").contains("[Console] §cConfig reloaded..."));
        host.run("Admin: /attributes stats damage 6");
        // The line written after the reload sits at lore index 1, behind the line written under
        // the old label, and carries the new label.
        assertTrue(host.hand("Admin").getItemMeta().getLore().get(1).contains("Attack§0§1§r§7: §c§0§2§r§a6.0"));
        host.run("join Guest");
        assertTrue(host.run("Guest: /myitems reload").contains("[Guest] §cYou dont have permission"));
    }

    @Test
    void theStoreKeepsItemsAcrossARestart() throws Exception {
        host.run("Admin: /setname &cBlade", "Admin: /addlore &7Forged", "Admin: /addenchant 5 sharpness",
                "Admin: /addflag hide_enchants", "Admin: /unbreakable", "Admin: /attributes nbt damage:5");
        // A copy is taken so the later comparisons check the stored item and not the live hand
        // stack.
        ItemStack sword = new ItemStack(host.hand("Admin"));
        // The NameId is stored in upper case: "sword" is saved as SWORD.
        assertTrue(host.run("Admin: /myitems save sword").contains("[Admin] §8[§aMyItems§8]§r Save item with NameId §dSWORD"));
        assertTrue(host.run("tab Admin: /myitems load ").contains("[Admin] §7[§61§7]§r SWORD"));
        host.run("Admin: /myitems load SWORD");
        // Admin's hand is still full, so the loaded copy lands in the other inventory contents.
        assertEquals(sword, host.player("Admin").getInventory().getOtherContents().get(0));

        host.run("stop");
        // A new host on the same folder restarts the server, so the item can only come back from
        // the saved store.
        host = new Host(folder.toFile());
        // The lookup ignores case, and the fresh Admin's empty hand receives the item.
        host.run("join Admin op", "Admin: /myitems load sword");
        assertEquals(sword, host.hand("Admin"));
        assertTrue(host.run("Admin: /myitems remove sword").contains("[Admin] §8[§aMyItems§8]§r Remove item with NameId §dSWORD"));
        host.run("Admin: /myitems save sword");
        assertTrue(host.run("/myitems remove sword").contains("[Console] §8[§aMyItems§8]§r Remove item with NameId §dSWORD"));
        // The remove error echoes the name as typed, while the load error below prints it in upper
        // case.
        assertTrue(host.run("Admin: /myitems remove sword").contains("[Admin] §cThere is no Items with NameId §dsword"));
        assertTrue(host.run("Admin: /myitems load sword").contains("[Admin] §cThere is no Items with NameId §dSWORD"));
        assertTrue(host.run("Admin: /myitems save").contains("[Admin] - §c/MyItems Save <NameID>"));
    }

    @Test
    void repairBringsDurabilityToItsMaximum() {
        // The value reads current:max, so 40 out of 100 is repaired to 100/100.
        host.run("Admin: /attributes stats durability 40:100");
        assertTrue(host.run("Admin: /myitems repair").contains("[Admin] §8[§aMyItems§8]§r Your item has been repaired!"));
        assertTrue(host.hand("Admin").getItemMeta().getLore().get(0).contains("§a100§7/§a100"));

        host.run("Admin: /attributes stats durability 100:150", "Admin: /myitems repair");
        assertTrue(host.hand("Admin").getItemMeta().getLore().get(0).contains("§a150§7/§a150"));

        host.run("Admin: /clearlore", "Admin: /attributes stats damage 5");
        assertTrue(host.run("Admin: /myitems repair").contains("[Admin] §cYour item doesnt have custom stats Durability!"));
        // With no lore at all, the message changes from missing Durability to missing stats.
        assertTrue(host.run("Admin: /clearlore", "Admin: /myitems repair").contains("[Admin] §cYour item doesnt have any stats Ability!"));
        // The equip command empties the hand, and an empty hand gives the same no-stats message.
        assertTrue(host.run("equip Admin offhand", "Admin: /myitems repair").contains("[Admin] §cYour item doesnt have any stats Ability!"));
    }

    @Test
    void theConsoleRepairsANamedPlayer() {
        host.run("Admin: /attributes stats durability 5:20");
        String out = host.run("/myitems repair Admin");
        assertTrue(out.contains("[Admin] §8[§aMyItems§8]§r Your item has been repaired!"));
        assertTrue(out.contains("[Console] §8[§aMyItems§8]§r Succes repair Admin's items"));
        // The stored Durability Value is the maximum, 20, from 5:20.
        assertEquals(20.0, com.taldaria.myitems.ability.LoreStats.getStatValue(host.hand("Admin"), "Durability", "Value"));
        // The console has no item of its own, so it must name a target.
        assertTrue(host.run("/myitems repair").contains("[Console] §8[§aMyItems§8]§r Invalid Player Target"));
        assertTrue(host.run("/myitems repair Nobody").contains("[Console] §8[§aMyItems§8]§r That player isn't online!"));
    }
}
