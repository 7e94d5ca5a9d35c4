/*
 * Tab completion for the MyItems command, listing its seven subcommands for the first argument.
 * For the second argument, Save shows a usage line, and Load and Remove print the stored item keys
 * from the shared ItemStorage map to chat. After the first word the returned suggestions are at
 * most a blank entry.
 */
package com.taldaria.myitems.tabcomplete;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import com.taldaria.myitems.database.ItemStorage;

public class MyItemsCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player)sender;
            List<String> tabList = new ArrayList<>();
            if (args.length == 1) {
                tabList.add("Detail");
                tabList.add("Reload");
                tabList.add("About");
                tabList.add("Save");
                tabList.add("Load");
                tabList.add("Remove");
                tabList.add("Repair");
                return tabList;
            }else if(args.length == 2){
                if(args[0].equalsIgnoreCase("Save")){
                    player.sendMessage("- §c/MyItems Save <NameID>");
                    tabList.add("");
                }else if(args[0].equalsIgnoreCase("Load") || args[0].equalsIgnoreCase("Remove")){
                    // The shared map is read at each request, so the listing reflects its keys at
                    // that moment.
                    if(ItemStorage.storage.items.keySet().isEmpty()){
                        player.sendMessage("§cDatabase items is empty!");
                        player.playSound(player.getLocation(), Sound.ITEM_FIRECHARGE_USE,1f,1f);
                        tabList.add("");
                        return tabList;
                    }
                    // Keys are numbered from 1 in the map's iteration order, so two keys print as
                    // "[1] ..." and "[2] ..."; the names go to chat only, not into the
                    // completions.
                    int no = 1;
                    for(String item : ItemStorage.storage.items.keySet()){
                        player.sendMessage("§7[§6"+no+"§7]§r " +item);
                        no++;
                    }
                    tabList.add("");
                }
                // Other subcommands at this position also get the click sound, but with an empty
                // list.
                player.playSound(player.getLocation(), Sound.BLOCK_WOOD_BUTTON_CLICK_ON,1f,1f);
                return tabList;
            }
            tabList.add("");
            return tabList;
        }
        return null;
    }
}
