/*
 * Edits an item's lore as a list of 1-based lines: set one line, append one, or remove one. Each
 * method reads the item's meta, builds a new list, and writes the meta back onto the same stack it
 * returns. trimEmptyLore drops trailing blank lines, and set and remove apply it when fix is true.
 */
package com.taldaria.myitems.ability;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemLore {
	/**
	 * Missing lines before newline are padded with empty strings, and lines after it are kept. For
	 * example, lore ["a"] with newline 3 and "c" gives ["a", "", "c"]. With fix set, blank lines
	 * at the end are then cut.
	 */
	public static ItemStack setLoreLine(ItemStack item, int newline,
			String newlore, boolean fix) {
		ItemMeta itemmeta = item.getItemMeta();
		int maxline = newline;
		if (itemmeta.hasLore()) {
			if (maxline < itemmeta.getLore().size()) {
				maxline = itemmeta.getLore().size();
			}
		}
		List<String> lores = new ArrayList<String>();
		for (int i = 0; i < maxline; i++) {
			if (i == newline - 1) {
				lores.add(newlore);
			} else if (itemmeta.hasLore()) {
				if (i < itemmeta.getLore().size()) {
					lores.add(itemmeta.getLore().get(i));
				} else {
					lores.add("");
				}
			} else {
				lores.add("");
			}
		}
		itemmeta.setLore(lores);
		if (fix) {
			itemmeta = trimEmptyLore(itemmeta);
		}
		item.setItemMeta(itemmeta);
		return item;
	}

	/**
	 * The new text goes at the index equal to the old size, so ["a", "b"] becomes ["a", "b", "x"].
	 * With no lore, it becomes the only line.
	 */
	public static ItemStack appendLoreLine(ItemStack item, String newlore) {
		ItemMeta itemmeta = item.getItemMeta();

		int newline = 1;
		if (itemmeta.hasLore()) {
			newline = newline + itemmeta.getLore().size();
		}

		List<String> lores = new ArrayList<String>();
		if (itemmeta.hasLore()) {
			for (int i = 0; i < newline; i++) {
				if (i != newline - 1) {
					lores.add(i, itemmeta.getLore().get(i));
				} else {
					lores.add(i, newlore);
				}
			}
		} else {
			lores.add(newlore);
		}

		itemmeta.setLore(lores);
		item.setItemMeta(itemmeta);
		return item;
	}

	/**
	 * removeline is 1-based, so 1 removes the first line. A number outside 1..size makes
	 * List.remove throw IndexOutOfBoundsException.
	 */
	public static ItemStack removeLoreLine(ItemStack item, int removeline,
			boolean fix) {

		ItemMeta itemmeta = item.getItemMeta();

		List<String> lores = new ArrayList<String>();
		for (String lore : item.getItemMeta().getLore()) {
			lores.add(lore);
		}
		lores.remove(removeline - 1);

		itemmeta.setLore(lores);

		if (fix) {
			itemmeta = trimEmptyLore(itemmeta);
		}

		item.setItemMeta(itemmeta);
		return item;
	}

	/**
	 * Keeps every line up to the last non-empty one, so ["a", "", "b", "", ""] becomes ["a", "",
	 * "b"]. If every line is empty, lastLore stays -1 and the lore becomes an empty list.
	 */
	public static ItemMeta trimEmptyLore(ItemMeta itemmeta) {
		if (!itemmeta.hasLore()) {
			return itemmeta;
		}
		int lastLore = -1;
		List<String> lores = new ArrayList<String>();
		for (int i = 0; i < itemmeta.getLore().size(); i++) {
			lores.add(itemmeta.getLore().get(i));
			if (!itemmeta.getLore().get(i).equalsIgnoreCase("")) {
				lastLore = i;
			}
		}
		// Only lastLore carries over from the first pass; the copied lines are rebuilt below.
		lores.clear();

		for (int i = 0; i <= lastLore; i++) {
			lores.add(itemmeta.getLore().get(i));
		}

		itemmeta.setLore(lores);

		return itemmeta;
	}
}
