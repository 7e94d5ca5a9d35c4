/*
 * Tab completion that suggests the item flags currently set on the held item, whatever argument
 * position is being typed. Flags are read fresh from the main-hand item on every request.
 */
package com.taldaria.myitems.tabcomplete;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemFlagListCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player)sender;
            ItemStack item = player.getInventory().getItemInMainHand();
            // getItemMeta returns null for air, which is why the check below tests for null before
            // reading flags.
            ItemMeta itemmeta = item.getItemMeta();
            List<String> flags = new ArrayList<>();

            // An empty hand or flag set gets the warning and a list holding only an empty entry,
            // which keeps player names from being suggested.
            if(itemmeta != null && itemmeta.getItemFlags()!= null && !itemmeta.getItemFlags().isEmpty()){
                // Each flag becomes its enum name through toString, so the suggestions match the
                // ItemFlag constant spelling.
                for(Object flag : itemmeta.getItemFlags()){
                    flags.add(flag.toString());
                }
            }else{
                flags.add("");
                sender.sendMessage("§cYour item doesn't have any flags!");
                player.playSound(player.getLocation(), Sound.ITEM_FIRECHARGE_USE,1f,1f);
                return flags;
            }
            return flags;
        }
        return null;
    }
}
