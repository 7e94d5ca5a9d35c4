/*
 * Tab completion for the add-enchant command that never proposes real values and uses chat as a
 * help screen instead. On the first argument the player gets the usage line, and on the second a
 * grouped list of enchantment names with bracketed numbers, each time with a click sound. Any
 * player request returns a list holding one empty entry, while other senders get null, which in
 * Bukkit hands completion back to the server's default of player names.
 */
package com.taldaria.myitems.tabcomplete;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class AddEnchantCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            // These lines are only sent to chat, never returned as completions; the section-sign
            // colour codes make each heading, number and name show in its own colour.
            String[] AutoMessages = new String[]{
                    "§2Bow Enchantments:",
                    "- §7[§648§7]§a POWER",
                    "- §7[§649§7]§a PUNCH",
                    "- §7[§650§7]§a FLAME",
                    "- §7[§651§7]§a INFINITE",
                    "§2Weapon Enchantments:",
                    "- §7[§616§7]§a SHARPNESS",
                    "- §7[§617§7]§a SMITE",
                    "- §7[§618§7]§a BANE OF ARTHROPODS",
                    "- §7[§619§7]§a KNOCKBACK",
                    "- §7[§620§7]§a FIRE ASPECT",
                    "- §7[§621§7]§a LOOTING",
                    "§2Equipment Enchantments:",
                    "- §7[§60§7]§a PROTECTION",
                    "- §7[§61§7]§a FIRE PROTECTION",
                    "- §7[§62§7]§a FEATHER FALLING",
                    "- §7[§63§7]§a BLAST PROTECTION",
                    "- §7[§64§7]§a PROJECTILE PROTECTION",
                    "- §7[§65§7]§a RESPIRATION",
                    "- §7[§66§7]§a AQUA AFFINITY",
                    "- §7[§67§7]§a THORNS",
                    "- §7[§68§7]§a DEPTH STRIDER",
                    "- §7[§69§7]§a FROST WALKER",
                    "§2Tools Enchantments:",
                    "- §7[§632§7]§a EFFICIENCY",
                    "- §7[§633§7]§a SILK TOUCH",
                    "- §7[§634§7]§a UNBREAKING",
                    "- §7[§635§7]§a FORTUNE",
                    "- §7[§670§7]§a MENDING",
                    "§2Rod Enchantments:",
                    "- §7[§661§7]§a LUCK OF THE SEA",
                    "- §7[§662§7]§a LURE"
            };
            List<String> enchantments = new ArrayList<>();
            // A non-null list with one blank entry stops Bukkit from falling back to online player
            // names for player senders.
            enchantments.add("");
            // Bukkit counts the word being typed in args, so length 1 means the level is being
            // entered and length 2 the enchantment.
            if (args.length == 1) {
                Player player = (Player) sender;
                player.playSound(player.getLocation(), Sound.BLOCK_WOOD_BUTTON_CLICK_ON, 1f, 1f);
                sender.sendMessage("- §c/addEnchant <level> <enchantment>");
            } else if (args.length == 2) {
                for (String message : AutoMessages) {
                    sender.sendMessage(message);
                }
                Player player = (Player) sender;
                player.playSound(player.getLocation(), Sound.BLOCK_WOOD_BUTTON_CLICK_ON, 1f, 1f);
                return enchantments;
            }
            return enchantments;
        }
        return null;
    }
}
