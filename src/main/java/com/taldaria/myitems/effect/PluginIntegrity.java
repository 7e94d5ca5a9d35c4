/*
 * Compares the plugin's own plugin.yml metadata against fixed values and disables the plugin on a
 * mismatch; it also sends a recurring notice to players. verifyInfo is called once during enable
 * after Items.instance is set, and notifyPlayers runs from a repeating scheduler task.
 */
package com.taldaria.myitems.effect;

import com.taldaria.myitems.main.Items;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PluginIntegrity {
	// Disables the plugin when its plugin.yml metadata no longer matches the expected values
	public static void verifyInfo() {
		
		Items plugin = Items.instance;
		// The checks form an else-if chain, so the first differing field ends them. Author,
		// description, version, name and website are each compared ignoring case.
		boolean isPassed = true;
		
		if(!plugin.getDescription().getAuthors().get(0).equalsIgnoreCase("Jane_Doe_(Example)")) {
			isPassed = false;
		}
		else if(!plugin.getDescription().getDescription().equalsIgnoreCase("Provides support an item editor, damage modifier, mob damage modifier for Vanilla, Bukkit, and Spigot Server.")) {
			isPassed = false;
		}
		else if(!plugin.getDescription().getVersion().equalsIgnoreCase("Example")) {
			isPassed = false;
		}
		else if(!plugin.getDescription().getName().equalsIgnoreCase("MyItems")) {
			isPassed = false;
		}
		else if(!plugin.getDescription().getWebsite().equalsIgnoreCase("https://author.example/jane.doe")) {
			isPassed = false;
		}

		// A mismatch prints a red console line using ANSI escape codes and then disables the
		// plugin through the plugin manager.
		if(!isPassed) {
			System.out.println("\033[31;1m" + "[" + plugin.getDescription().getName() + "]" +" Plugin is disabled because trying to change information plugin!" + "\033[0m");
			Bukkit.getServer().getPluginManager().disablePlugin(plugin);
			return;
		}
	}
	
	public static void notifyPlayers() {
		
		for(Player player : Bukkit.getServer().getOnlinePlayers()) {
			
			// Operators are skipped; only other players receive the two messages.
			if(!player.isOp()) {
	            player.sendMessage("§8[§aMyItems§8]§r This server is powered by plugin MyItems");
	            player.sendMessage("§8[§aMyItems§8]§r please rate and spend some funds to make plugin update faster");
			}
		}
	}
}
