package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MyItemsCommandTest {
    @TempDir
    Path folder;
    Host host;

    @BeforeEach
    void start() throws Exception {
        host = new Host(folder.toFile());
        host.run("join Admin op", "give Admin DIAMOND_SWORD");
    }

    @Test
    void repairBringsDurabilityToItsMaximum() {
        host.run("Admin: /attributes stats durability 40:100");
        assertTrue(host.run("Admin: /myitems repair").contains("[Admin] §8[§aMyItems§8]§r Your item has been repaired!"));
        assertTrue(host.hand("Admin").getItemMeta().getLore().get(0).contains("§a100§7/§a100"));

        host.run("Admin: /attributes stats durability 100:150", "Admin: /myitems repair");
        assertTrue(host.hand("Admin").getItemMeta().getLore().get(0).contains("§a150§7/§a150"));

        host.run("Admin: /clearlore", "Admin: /attributes stats damage 5");
        assertTrue(host.run("Admin: /myitems repair").contains("[Admin] §cYour item doesnt have custom stats Durability!"));
        assertTrue(host.run("Admin: /clearlore", "Admin: /myitems repair").contains("[Admin] §cYour item doesnt have any stats Ability!"));
    }

    @Test
    void theConsoleRepairsANamedPlayer() {
        host.run("Admin: /attributes stats durability 5:20");
        String out = host.run("/myitems repair Admin");
        assertTrue(out.contains("[Admin] §8[§aMyItems§8]§r Your item has been repaired!"));
        assertTrue(out.contains("[Console] §8[§aMyItems§8]§r Succes repair Admin's items"));
        assertEquals(20.0, com.taldaria.myitems.ability.LoreStats.getStatValue(host.hand("Admin"), "Durability", "Value"));
        assertTrue(host.run("/myitems repair").contains("[Console] §8[§aMyItems§8]§r Invalid Player Target"));
        assertTrue(host.run("/myitems repair Nobody").contains("[Console] §8[§aMyItems§8]§r That player isn't online!"));
    }
}
