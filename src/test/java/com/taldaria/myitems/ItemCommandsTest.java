package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemCommandsTest {
    @TempDir
    Path folder;
    Host host;

    @BeforeEach
    void start() throws Exception {
        host = new Host(folder.toFile());
        host.run("join Admin op", "give Admin DIAMOND_SWORD");
    }

    List<String> lore() {
        return host.hand("Admin").getItemMeta().getLore();
    }

    @Test
    void removeLoreRemovesALineAndRefusesOthers() {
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
}
