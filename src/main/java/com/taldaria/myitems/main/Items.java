/*
 * Plugin entry point. On enable it loads settings and stored items, checks the plugin metadata,
 * starts two repeating tasks, and registers the event listeners, command executors and tab
 * completers. On disable it writes the stored items back to items.dat. The static instance field
 * is how the other classes reach the running plugin, and sendHelp prints command help, paged for
 * players and in full for any other sender.
 */
package com.taldaria.myitems.main;

import com.taldaria.myitems.config.ItemSettings;
import com.taldaria.myitems.combat.BowListener;
import com.taldaria.myitems.combat.DamageListener;
import com.taldaria.myitems.combat.ItemDurabilityListener;
import com.taldaria.myitems.database.ItemStorage;
import com.taldaria.myitems.effect.ArmorEffects;
import com.taldaria.myitems.effect.PluginIntegrity;
import com.taldaria.myitems.tabcomplete.AddEnchantCompleter;
import com.taldaria.myitems.tabcomplete.AddFlagCompleter;
import com.taldaria.myitems.tabcomplete.AttributesCompleter;
import com.taldaria.myitems.tabcomplete.ItemFlagListCompleter;
import com.taldaria.myitems.tabcomplete.LoreLinesCompleter;
import com.taldaria.myitems.tabcomplete.MyItemsCompleter;
import com.taldaria.myitems.tabcomplete.RemoveEnchantCompleter;
import com.taldaria.myitems.tabcomplete.ToggleUnbreakableCompleter;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Items extends JavaPlugin {

	/**
	 * Assigned first thing in onEnable because PluginIntegrity and the scheduled tasks read it;
	 * any use before that assignment would see null.
	 */
	public static Items instance;
	/**
	 * Chat prefix that is put in front of feedback messages, for example by AddEnchantCommand.
	 */
	public static final String prefix = "§8[§aMyItems§8]§r ";
	
	public void onEnable() {
		instance = this;
	
		// The bundled default config is written first so ItemSettings has a file to read on a
		// fresh install. Settings must be loaded before the tasks below are scheduled, because the
		// effect timer reads ItemSettings.interval.
		saveDefaultConfig();
		ItemSettings.loadConfig();
		
        // Loads the saved items that onDisable later writes back through ItemStorage.save.
        ItemStorage.load();
		
		// Runs after the config and storage are loaded and before any task, listener or command is
		// registered.
		PluginIntegrity.verifyInfo();
        
        // The notice task starts at once and repeats every 43200 ticks, which is 36 minutes at the
        // normal 20 ticks per second.
        Bukkit.getScheduler().runTaskTimer(Items.instance, new Runnable() {
            @Override
            public void run() {
            	PluginIntegrity.notifyPlayers();
            }
        }, 0L, 43200L);
        
        // The effect task waits 100 ticks (5 seconds) before its first run and then repeats every
        // ItemSettings.interval ticks. That is the same length ArmorEffects gives each potion
        // effect, so effects are refreshed on every run.
        Bukkit.getScheduler().runTaskTimer(Items.instance, new Runnable() {
            @Override
            public void run() {
            	ArmorEffects.applyEffects();
            }
        }, 100L, ItemSettings.interval);
        
        // Each listener receives this plugin instance through its constructor.
        getServer().getPluginManager().registerEvents(new DamageListener(this), this);
        getServer().getPluginManager().registerEvents(new ItemDurabilityListener(this), this);
        getServer().getPluginManager().registerEvents(new BowListener(this), this);
        
        // getCommand returns null for a name that is not declared in plugin.yml, so every name
        // used here must be declared there.
        getCommand("setname").setExecutor(new SetItemNameCommand());
        getCommand("addlore").setExecutor(new LoreCommand());
        getCommand("setlore").setExecutor(new SetLoreLineCommand());
        getCommand("removelore").setExecutor(new RemoveLoreLineCommand());
        getCommand("clearlore").setExecutor(new RemoveLoreCommand());
        getCommand("addflag").setExecutor(new FlagCommand());
        getCommand("removeflag").setExecutor(new RemoveItemFlagCommand());
        getCommand("addenchant").setExecutor(new AddEnchantCommand());
        getCommand("removeenchant").setExecutor(new RemoveEnchantCommand());
        getCommand("unbreakable").setExecutor(new ToggleUnbreakableCommand());
        getCommand("attributes").setExecutor(new ItemAttributeCommand());
        getCommand("myitems").setExecutor(new MyItemsCommand());
        
        // Only eight commands get tab completion; setname, addlore, setlore and clearlore have
        // none.
        getCommand("addflag").setTabCompleter(new AddFlagCompleter());
        getCommand("removeflag").setTabCompleter(new ItemFlagListCompleter());
        getCommand("removelore").setTabCompleter(new LoreLinesCompleter());
        getCommand("addenchant").setTabCompleter(new AddEnchantCompleter());
        getCommand("removeenchant").setTabCompleter(new RemoveEnchantCompleter());
        getCommand("myitems").setTabCompleter(new MyItemsCompleter());
        getCommand("attributes").setTabCompleter(new AttributesCompleter());
        getCommand("unbreakable").setTabCompleter(new ToggleUnbreakableCompleter());
	}
	
	public void onDisable() {
		// Writes the in-memory item map to items.dat when the plugin shuts down, so items saved
		// during this run persist.
		ItemStorage.save(ItemStorage.storage.items, "items.dat");
	}
	
	/**
	 * Players get one of three pages plus a success sound. Any other sender, such as the console,
	 * gets the full command list and notes in one go, and the page argument is ignored.
	 */
	public static void sendHelp(final CommandSender sender, int page) {
        if(sender instanceof Player) {
        	// The page is clamped to the range 1..3. For example, 0 shows page 1 and 5 shows
        	// page 3.
        	if(page < 1) {
        		page = 1;
        	}
        	else if(page > 3) {
        		page = 3;
        	}
        	sender.sendMessage("§3"+instance.getName()+" (V.1.0) Help: §8[§7"+page+"/3§7]");
        	
        	if(page == 1) {
        		sender.sendMessage("- §9/setName <name> §7➨ §bSet name of your item in main hand.");
        		sender.sendMessage("- §9/addLore <name> §7➨ §bAdd new lore to your held item.");
        		sender.sendMessage("- §9/removeLore <line> §7➨ §bRemove lore at certain line.");
        		sender.sendMessage("- §9/setLore <line> <lore> §7➨ §bSet lore at certain line.");
        		sender.sendMessage("- §9/clearLore §7➨ §bRemove all lore held item.");
        	}
        	else if(page == 2) {
        		sender.sendMessage("- §9/addFlag <flag> §7➨ §bAdd flag to held item.");
        		sender.sendMessage("- §9/removeFlag <flag> §7➨ §bRemove flag.");
        		sender.sendMessage("- §9/addEnchant <enchantment> §7➨ §bAdd enchantment to held item.");
        		sender.sendMessage("- §9/removeEnchant <enchantment> §7➨ §bRemove an enchantment.");
        		sender.sendMessage("- §9/attributes §7➨ §bCustom item attributes {Stats, Buffs, Ability}");
        	}
        	else {
        		sender.sendMessage("- §9/myItems help <page> §7➨ §bShow help command");
        		sender.sendMessage("- §9/myItems detail §7➨ §bShow all information of held item");
        		sender.sendMessage("- §9/myItems save <NameID> §7➨ §bSave held item");
        		sender.sendMessage("- §9/myItems load <NameID> §7➨ §bLoad item from database");
        		sender.sendMessage("- §9/myItems remove <NameID> §7➨ §bRemove item in database");
        		sender.sendMessage("- §9/myItems repair [<player>] §7➨ §bRepair item based on custom durability");
        	}
        	
            if(sender instanceof Player) {
            	Player player = (Player) sender;
            	player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 1.0f);
            }
        }
        else {
        	sender.sendMessage("§8[§aMyItems§8]§r =-=-=-=-=-=-=-=-=-=  About this plugin =-=-=-=-=-=-=-=-=-=-=");
        	sender.sendMessage("§8[§aMyItems§8]§r - Author : Jane Doe");
        	sender.sendMessage("§8[§aMyItems§8]§r - Version : 1.0");
        	sender.sendMessage("§8[§aMyItems§8]§r =-=-=-=-=-=-=-=-=-=-=-= Command List =-=-=-=-=-=-=-=-=-=-=-=");
        	sender.sendMessage("§8[§aMyItems§8]§r - /setName <name> ~ Set name of player's held item.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /addLore <lore> ~ Add new lore to your held item.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /removeLore <line> ~ Remove lore at certain line.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /setLore <line> <lore> ~ Set lore at certain line.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /clearLore ~ Remove all lore held item.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /addFlag <flag> ~ Add flag to held item.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /removeFlag <flag> ~ Remove flag.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /addEnchant <enchantment> ~ Add enchantment to held item.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /removeEnchant <enchantment> ~ Remove an enchantment.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /unbreakable ~ Turn on/off unbreakable states.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /myItems ~ Show all utility commands.");
        	sender.sendMessage("§8[§aMyItems§8]§r - /attributes ~ Custom item attributes {Stats, Buffs, Ability}");
        	sender.sendMessage("§8[§aMyItems§8]§r =-=-=-=-=-=-=-=-=-=-=-=-= Notes =-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
        	sender.sendMessage("§8[§aMyItems§8]§r - Only command for Help and Repair that allowed from console.");
        	sender.sendMessage("§8[§aMyItems§8]§r - Admin Permission: myitems.admin");
        }
	}
}
