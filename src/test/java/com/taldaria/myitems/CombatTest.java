package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Every player weapon here has a critical chance of -5, so no critical hit is rolled. With the
 * default settings a hit of 1 with a weapon of damage 29 deals (1 + 29) * 10 / 30 = 10.
 */
class CombatTest {
    @TempDir
    Path folder;
    Host host;

    @BeforeEach
    void start() throws Exception {
        host = new Host(folder.toFile());
        host.run("join Admin op", "join Bob op", "spawn ZOMBIE z1", "give Admin DIAMOND_SWORD",
                "Admin: /attributes stats critical_chance -5", "Admin: /attributes stats damage 29");
    }

    @Test
    void lightningRaisesTheDamage() {
        assertTrue(host.run("hit Admin z1 1").contains("Admin hits z1: damage 10.00"));
        String out = host.run("Admin: /attributes ability lightning 3 100", "hit Admin Bob 1");
        assertTrue(out.contains("Lightning strikes world"));
        assertTrue(out.contains("Admin hits Bob: damage 14.50"));
    }
}
