package com.taldaria.myitems;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import standin.StandinServer;

/** The stand-in server in a folder, with the plug-in loaded from target/classes as from its jar. */
class Host {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    final StandinServer server;
    final JavaPlugin plugin;

    Host(File folder) throws Exception {
        this(folder, new File("target/classes"));
    }

    Host(File folder, File pluginSource) throws Exception {
        server = new StandinServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
        plugin = server.loadPlugin(pluginSource);
    }

    /** Runs console lines and gives what the server printed meanwhile. */
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.execute(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    Player player(String name) {
        return server.getPlayer(name);
    }

    /** The live stack in the player's main hand. */
    ItemStack hand(String name) {
        return player(name).getInventory().getItemInMainHand();
    }

    /** The amplifier of the entity's effect of that type, or -1 without one. */
    static int amplifier(LivingEntity entity, PotionEffectType type) {
        for (PotionEffect effect : entity.getActivePotionEffects()) {
            if (effect.getType() == type) {
                return effect.getAmplifier();
            }
        }
        return -1;
    }
}
