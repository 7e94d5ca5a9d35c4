/*
 * Tab completion for the add-flag command, offering item flag names for the first argument and
 * checking that argument once a second one is started. The six names are fixed in the method, not
 * read from the held item.
 */
package com.taldaria.myitems.tabcomplete;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class AddFlagCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            String[] flaglist = new String[]{"HIDE_ENCHANTS","HIDE_ATTRIBUTES","HIDE_UNBREAKABLE","HIDE_DESTROYS","HIDE_PLACED_ON","HIDE_POTION_EFFECTS"};
            List<String> flags = new ArrayList<>();
            // All six names are returned unfiltered while the first word is typed.
            if (args.length == 1) {
                for(String flag : flaglist){
                    flags.add(flag);
                }
                Player player = (Player)sender;
                player.playSound(player.getLocation(), Sound.BLOCK_WOOD_BUTTON_CLICK_ON,1f,1f);
                return flags;
            }else if(args.length == 2){
                // With args ["hide_enchants", ""] the first word matches ignoring case and no
                // warning is sent; with ["2", ""] the message and firecharge sound follow, but the
                // blank list is returned either way.
                boolean notAFlag = true;
                for(String pass : flaglist){
                    if(args[0].equalsIgnoreCase(pass)){
                        notAFlag = false;
                        break;
                    }
                }
                if(notAFlag){
                    sender.sendMessage("§cItemFlags must be placed in argument 1.");
                    Player player = (Player)sender;
                    player.playSound(player.getLocation(), Sound.ITEM_FIRECHARGE_USE,1f,1f);
                }
                flags.add("");
                return flags;
            }
            // From the third word on only the blank entry is returned, so no player names are
            // offered.
            flags.add("");
            return flags;
        }
        return null;
    }
}
