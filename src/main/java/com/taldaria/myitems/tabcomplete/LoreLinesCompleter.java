/*
 * Tab completion that offers the held item's lore line numbers, counting from 1, regardless of
 * argument position. Without lore the player gets a chat warning, a click sound and a single blank
 * entry.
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

public class LoreLinesCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            ItemStack item = player.getInventory().getItemInMainHand();
            ItemMeta itemmeta = item.getItemMeta();
            List<String> lores = new ArrayList<>();

            if(itemmeta != null && itemmeta.hasLore()){
                // Index i-1 always equals the current size, so each number is appended; a
                // three-line lore yields "1", "2", "3".
                for(int i = 1;i <= itemmeta.getLore().size();i++){
                    lores.add(i-1,String.valueOf(i));
                }
            }else{
                lores.add("");
                sender.sendMessage("§cYour item doesn't have any lores!");
                player.playSound(player.getLocation(), Sound.BLOCK_WOOD_BUTTON_CLICK_ON,1f,1f);
            }
            return lores;
        }
        return null;
    }
}
