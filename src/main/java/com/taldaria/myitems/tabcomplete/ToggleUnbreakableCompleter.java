/*
 * Completes /unbreakable for players only: the first argument gets true and false plus a click
 * sound to that player, later arguments get a list with one empty entry, and any other sender gets
 * null.
 */
package com.taldaria.myitems.tabcomplete;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Tab completer for /unbreakable. The state is offered at the first argument only; with no
 * argument the command toggles.
 */
public class ToggleUnbreakableCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            List<String> states = new ArrayList<>();
            if (args.length == 1) {
                states.add("true");
                states.add("false");
                Player player = (Player)sender;
                // The click plays on every completion request for the first argument, not once per
                // command.
                player.playSound(player.getLocation(), Sound.BLOCK_WOOD_BUTTON_CLICK_ON,1f,1f);
                return states;
            }
            states.add("");
            return states;
        }
        return null;
    }
}
