package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AttributesTest {
    @TempDir
    Path folder;
    Host host;

    @BeforeEach
    void start() throws Exception {
        host = new Host(folder.toFile());
        host.run("join Admin op", "give Admin DIAMOND_SWORD");
    }

    @Test
    void nbtAttributesGoOnTheHeldItemForTheGivenSlot() {
        assertTrue(host.run("Admin: /attributes nbt clear").contains("[Admin] §cYour item doesn't have any NBT Attributes."));
        host.run("Admin: /setname Blade", "Admin: /attributes nbt armor:4 offhand");
        assertEquals("ItemStack{DIAMOND_SWORD x 1, META:{display-name=Blade, tags={AttributeModifiers:[{AttributeName:\"generic.armor\","
                + "Name:\"generic.armor\",Amount:4,Operation:0,UUIDLeast:894654,UUIDMost:2872,Slot:\"offhand\"}]}}}", host.hand("Admin").toString());

        String out = host.run("Admin: /attributes nbt damage:5,speed:2", "look Admin");
        assertTrue(out.contains("[Admin] §8[§aMyItems§8]§r Add NBT Attribute §dAttackDamage"));
        assertTrue(out.contains("AttributeName:\"generic.attackDamage\",Name:\"generic.attackDamage\",Amount:5"));
        assertTrue(out.contains("Amount:0.18d") && out.contains("Slot:\"mainhand\""));

        host.run("Admin: /attributes nbt clear");
        assertEquals("ItemStack{DIAMOND_SWORD x 1, META:{display-name=Blade, tags={AttributeModifiers:[]}}}", host.hand("Admin").toString());
    }
}
