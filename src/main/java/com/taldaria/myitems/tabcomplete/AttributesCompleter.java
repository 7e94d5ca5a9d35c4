/*
 * Tab completion for the attributes command, driven by the category in the first argument. The
 * first word chooses among Stats, Buffs, Ability and NBT, and the second is filled from that
 * category's names. From the third word on the player sees a usage line or, for NBT, slot names.
 * Every player request ends with a click sound, and non-players get null.
 */
package com.taldaria.myitems.tabcomplete;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class AttributesCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player)sender;
            List<String> tabList = new ArrayList<>();
            // Length 1 means the category word is still being typed, since args includes the
            // partial word.
            if (args.length == 1) {
                tabList.add("Stats");
                tabList.add("Buffs");
                tabList.add("Ability");
                tabList.add("NBT");
            }else if(args.length == 2){
                // Stats and Buffs also accept singular forms, ignoring case, while Ability and NBT
                // must be spelt in full; for example, args ["buff", ""] reaches the Buffs list.
                if(args[0].equalsIgnoreCase("stats") || args[0].equalsIgnoreCase("stat")){
                    tabList.add("Damage");
                    tabList.add("Defense");
                    tabList.add("Critical_Chance");
                    tabList.add("Critical_Damage");
                    tabList.add("Durability");
                }else if(args[0].equalsIgnoreCase("buffs") || args[0].equalsIgnoreCase("buff")){
                    tabList.add("Strength");
                    tabList.add("Protection");
                    tabList.add("Vision");
                    tabList.add("Jump");
                    tabList.add("Absorb");
                }else if(args[0].equalsIgnoreCase("Ability")){
                    tabList.add("Poison");
                    tabList.add("Wither");
                    tabList.add("Lightning");
                    tabList.add("Cannibalism");
                    tabList.add("Vampirism");
                }else if(args[0].equalsIgnoreCase("NBT")){
                    sender.sendMessage("");
                    sender.sendMessage("- §c/attributes NBT <NBT-List> [<slot>");
                    sender.sendMessage("§2=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
                    sender.sendMessage("§aFormat NBT-List: §r<NBT-Name>:<Value>");
                    sender.sendMessage("§aAdd more NBT: Use §6Comma §r( §6, §r)");
                    sender.sendMessage("");
                    sender.sendMessage("§aEx. /Attributes NBT §bAttack:20,AttackRate:2,Health:4 §3OffHand");
                    tabList.add("Attack");
                    tabList.add("AttackRate");
                    tabList.add("Health");
                    tabList.add("Speed");
                    tabList.add("Armor");
                    tabList.add("Luck");
                }
            }else if(args.length >= 3){
                if(args[0].equalsIgnoreCase("Stats") || args[0].equalsIgnoreCase("stat")){
                    sender.sendMessage("- §c/attributes Status <Status> <Value> [<line>]");
                }else if(args[0].equalsIgnoreCase("Buffs") || args[0].equalsIgnoreCase("Buff")) {
                    sender.sendMessage("- §c/attributes Buffs <Buff> <Grade> [<line>]");
                }else if(args[0].equalsIgnoreCase("Ability")){
                    sender.sendMessage("- §c/attributes Ability <Ability> <Grade> <chance> [<line>]");
                }else if(args[0].equalsIgnoreCase("NBT")){
                    tabList.add("MainHand");
                    tabList.add("OffHand");
                    tabList.add("Helmet");
                    tabList.add("Chestplate");
                    tabList.add("Leggings");
                    tabList.add("Boots");
                }
                // The trailing blank keeps the list non-empty for every category, including
                // unknown ones, so Bukkit does not offer player names.
                tabList.add("");
            }
            player.playSound(player.getLocation(), Sound.BLOCK_WOOD_BUTTON_CLICK_ON,1f,1f);
            return tabList;
        }
        return null;
    }
}
