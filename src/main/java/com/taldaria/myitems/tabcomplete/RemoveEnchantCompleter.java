/*
 * Tab completion for the remove-enchant command, suggesting the enchantments on the held item for
 * the first argument. Names come from Enchantment.getName on the main-hand item's meta, which is
 * read on each request.
 */
package com.taldaria.myitems.tabcomplete;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RemoveEnchantCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player)sender;
            ItemStack item = player.getInventory().getItemInMainHand();
            ItemMeta itemmeta = item.getItemMeta();
            List<String> enchants = new ArrayList<>();
            // Only the first word gets real suggestions; later words get the blank entry at the
            // end.
            if (args.length == 1) {
                if(itemmeta != null && itemmeta.hasEnchants()){
                    // Iterating the keys of the enchantment map gives one suggestion per
                    // enchantment, with levels ignored.
                    for(Enchantment enchant : itemmeta.getEnchants().keySet()){
                        enchants.add(enchant.getName());
                    }
                    player.playSound(player.getLocation(), Sound.BLOCK_WOOD_BUTTON_CLICK_ON,1f,1f);
                    return enchants;
                }
                // With an empty hand or no enchantments, the usage text itself is offered as the only completion
                // entry.
                enchants.add("- §c/removeEnchant <enchantment>");
                player.playSound(player.getLocation(), Sound.ITEM_FIRECHARGE_USE,1f,1f);
                return enchants;
            }
            // A single blank keeps Bukkit from suggesting player names for the extra words.
            enchants.add("");
            return enchants;
        }
        return null;
    }
}
