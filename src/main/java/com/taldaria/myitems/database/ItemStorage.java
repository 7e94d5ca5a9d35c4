package com.taldaria.myitems.database;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

import com.taldaria.myitems.main.Items;

/**
 * The store of saved items: each NameID maps to the serialized form of an item. It is read from
 * items.dat in the plugin's data folder on enable and written back on disable.
 */
public class ItemStorage {

	public static ItemStorage storage = new ItemStorage();

	public HashMap<String, Object> items = new HashMap<String, Object>();

	/**
	 * Replaces the store with the content of items.dat. Without the file the store starts empty.
	 */
	@SuppressWarnings("unchecked")
	public static void load() {
		storage = new ItemStorage();
		File file = new File(Items.instance.getDataFolder(), "items.dat");
		if (!file.exists()) {
			return;
		}
		try (BukkitObjectInputStream in = new BukkitObjectInputStream(new FileInputStream(file))) {
			storage.items = (HashMap<String, Object>) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			System.out.println("[MyItems] Could not load " + file + ": " + e);
		}
	}

	public static void save(Map<String, Object> map, String name) {
		File file = new File(Items.instance.getDataFolder(), name);
		file.getParentFile().mkdirs();
		try (BukkitObjectOutputStream out = new BukkitObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(new HashMap<String, Object>(map));
		} catch (IOException e) {
			System.out.println("[MyItems] Could not save " + file + ": " + e);
		}
	}

	public static Map<String, Object> serialize(ItemStack item) {
		return new HashMap<String, Object>(item.serialize());
	}

	public static ItemStack deserialize(Map<String, Object> map) {
		return ItemStack.deserialize(map);
	}
}
