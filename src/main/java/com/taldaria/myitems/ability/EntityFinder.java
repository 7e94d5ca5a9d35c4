/*
 * Collects the entities in a location's world that lie within a given distance of it, optionally
 * only those of one entity type.
 */
package com.taldaria.myitems.ability;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class EntityFinder {
	/**
	 * A null type matches every entity. Distance is straight-line and inclusive, so with range 5
	 * an entity exactly 5 blocks away is returned. Every loaded world is visited, but only the one
	 * equal to loc's world is scanned.
	 */
	public static List<Entity> getNearbyEntities(Location loc, int range,
			EntityType type) {
		List<Entity> list = new ArrayList<Entity>();

		if (type != null) {
			for (World world : Bukkit.getServer().getWorlds()) {
				if (world.equals(loc.getWorld())) {
					for (Entity e : world.getEntities()) {
						if (e.getType().equals(type)) {
							if (e.getLocation().distance(loc) <= range) {
								list.add(e);
							}
						}
					}
				}
			}
		} else {
			for (World world : Bukkit.getServer().getWorlds()) {
				if (world.equals(loc.getWorld())) {
					for (Entity e : world.getEntities()) {
						if (e.getLocation().distance(loc) <= range) {
							list.add(e);
						}
					}
				}
			}
		}
		return list;
	}

}
