/*
 * Rewrites the damage of entity-on-entity hits from stats stored in item lore. A hit is traced to
 * a living attacker and a living victim. For custom hits, the attacker's hand items add damage,
 * crit chance and crit damage, and the victim's armour adds defense. Then crits, start-phase
 * abilities, defense, normalisation and a dampening curve are applied in that order. Every hit is
 * scaled overall, custom hits get end-phase abilities, and with the vanilla modifier on, Strength,
 * Resistance and absorption adjust the value before it is written back.
 */
package com.taldaria.myitems.combat;

import com.taldaria.myitems.config.ItemSettings;
import com.taldaria.myitems.ability.AbilityEffects;
import com.taldaria.myitems.ability.DurabilityChecker;
import com.taldaria.myitems.ability.EntityFinder;
import com.taldaria.myitems.ability.LoreStats;
import com.taldaria.myitems.main.Items;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DamageListener implements Listener {

	
	public static Items plugin;
	
	public DamageListener(Items plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler 
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) { 
		// Maps each configured ability name to the grade read from the attacker's main hand. It is
		// filled for the start phase and again, with fresh grades, for the end phase.
		HashMap<String, Integer> abilityList = new HashMap<>();
		LivingEntity attacker = null;
		LivingEntity victim = null; 
		boolean customDamage = false;
		// Projectile hits count as the shooter's hit; a non-living shooter or damager leaves
		// attacker null.
		if (event.getDamager() instanceof Projectile) {
			Projectile projectile = (Projectile) event.getDamager();
			if (projectile.getShooter() instanceof LivingEntity) {
				attacker = (LivingEntity) projectile.getShooter();
			}
		} else if (event.getDamager() instanceof LivingEntity) {
			attacker = (LivingEntity) event.getDamager();
		}
		if (event.getEntity() instanceof LivingEntity) {
			victim = (LivingEntity) event.getEntity();
		}
		// customDamage becomes true only with a living attacker, so the lore branch below can use
		// attacker. Non-player attackers also need customMobModifier.
		if (attacker != null) {
			if (attacker.getType() != EntityType.PLAYER) {
				if (ItemSettings.customMobModifier) {
					customDamage = true;
				} else {
					customDamage = false;
				}
			} else {
				customDamage = true;
			}
		}
		//Offense
		double damage = 1;
		//Defense
		double defense = 0;
		//Critical Chance (%)
		double CC = 5;
		//Critical Damage (multiplier)
		double CD = 1.2;
		// Start value: with the vanilla modifier on and a positive scale, it is vanilla damage
		// times that scale (8 × 0.5 = 4). Otherwise damage stays 1.
		if (ItemSettings.enableVanillaModifier) {
			if (ItemSettings.scaleDamageVanilla > 0) {
				damage = event.getDamage() * ItemSettings.scaleDamageVanilla;
			}
		} else {
			event.setDamage(EntityDamageEvent.DamageModifier.ARMOR, 0.0);
			event.setDamage(EntityDamageEvent.DamageModifier.BASE, 0.0);
		}
		if (customDamage) {
			event.setDamage(EntityDamageEvent.DamageModifier.ARMOR, 0.0);
			if (ItemSettings.enableCustomLoreModifier) {
				if (attacker != null) {
					if (attacker.getEquipment().getItemInMainHand()!=null && attacker.getEquipment().getItemInMainHand().getType()!=Material.AIR && attacker.getEquipment().getItemInMainHand().getItemMeta().hasLore()) {
						int durability = ((int) LoreStats.getStatValue(attacker.getEquipment().getItemInMainHand(), "Durability", "Value"));
						// The second argument picks the slot as used here: 0 main hand, 1 off
						// hand, 2 to 5 helmet through boots. A false result only sends the broken
						// notice.
						if (!DurabilityChecker.checkDurability(attacker,0,durability)) {
							attacker.sendMessage("§cYour main weapon is broken!");
						}
						// Stats count only while durability is positive or -100, so a broken item
						// still held adds nothing.
						if (durability>0 || durability==-100) {
							damage = damage + LoreStats.getStatValue(attacker.getEquipment().getItemInMainHand(), "Damage", "Primary") * ItemSettings.scaleDamageCustom;
							CC = CC + LoreStats.getStatValue(attacker.getEquipment().getItemInMainHand(), "CC", "Primary");
							CD = CD + LoreStats.getStatValue(attacker.getEquipment().getItemInMainHand(), "CD", "Primary");
						}
					}
					if (attacker.getEquipment().getItemInOffHand()!=null && attacker.getEquipment().getItemInOffHand().getType()!=Material.AIR && attacker.getEquipment().getItemInOffHand().getItemMeta().hasLore()) {
						int durability = ((int) LoreStats.getStatValue(attacker.getEquipment().getItemInOffHand(), "Durability", "Value"));
						if (!DurabilityChecker.checkDurability(attacker,1,durability)) {
							attacker.sendMessage("§cYour secondary weapon is broken!");
						}
						if (durability>0 || durability==-100) {
							// Off-hand stats are read under the Secondary key and scaled by
							// scaleOffhandValue: 10 damage at 0.5 adds 5 before scaleDamageCustom.
							damage = damage + LoreStats.getStatValue(attacker.getEquipment().getItemInOffHand(), "Damage", "Secondary") * ItemSettings.scaleOffhandValue * ItemSettings.scaleDamageCustom;
							CC = CC + LoreStats.getStatValue(attacker.getEquipment().getItemInOffHand(), "CC", "Secondary") * ItemSettings.scaleOffhandValue;
							CD = CD + LoreStats.getStatValue(attacker.getEquipment().getItemInOffHand(), "CD", "Secondary") * ItemSettings.scaleOffhandValue;
						}
					}
				}
				if (victim != null) {	
					if (victim.getEquipment().getHelmet()!=null && victim.getEquipment().getHelmet().getType()!=Material.AIR && victim.getEquipment().getHelmet().getItemMeta().hasLore()) {
						int durability = ((int) LoreStats.getStatValue(victim.getEquipment().getHelmet(), "Durability", "Value"));
						if (!DurabilityChecker.checkDurability(victim,2,durability)) {
							victim.sendMessage("§cYour helmet is broken!");
						}
						if (durability>0 || durability==-100) {
							defense = defense + LoreStats.getStatValue(victim.getEquipment().getHelmet(), "Defense", "Main");
						}
					}
					if (victim.getEquipment().getChestplate()!=null && victim.getEquipment().getChestplate().getType()!=Material.AIR && victim.getEquipment().getChestplate().getItemMeta().hasLore()) {
						int durability = ((int) LoreStats.getStatValue(victim.getEquipment().getChestplate(), "Durability", "Value"));
						if (!DurabilityChecker.checkDurability(victim,3,durability)) {
							victim.sendMessage("§cYour chestplate is broken!");
						}
						if (durability>0 || durability==-100) {
							defense = defense + LoreStats.getStatValue(victim.getEquipment().getChestplate(), "Defense", "Main");
						}
					}
					if (victim.getEquipment().getLeggings()!=null && victim.getEquipment().getLeggings().getType()!=Material.AIR && victim.getEquipment().getLeggings().getItemMeta().hasLore()) {
						int durability = ((int) LoreStats.getStatValue(victim.getEquipment().getLeggings(), "Durability", "Value"));
						if (!DurabilityChecker.checkDurability(victim,4,durability)) {
							victim.sendMessage("§cYour leggings is broken!");
						}
						if (durability>0 || durability==-100) {
							defense = defense + LoreStats.getStatValue(victim.getEquipment().getLeggings(), "Defense", "Main");
						}
					}
					if (victim.getEquipment().getBoots()!=null && victim.getEquipment().getBoots().getType()!=Material.AIR && victim.getEquipment().getBoots().getItemMeta().hasLore()) {
						int durability = ((int) LoreStats.getStatValue(victim.getEquipment().getBoots(), "Durability", "Value"));
						if (!DurabilityChecker.checkDurability(victim,5,durability)) {
							victim.sendMessage("§cYour boots is broken!");
						}
						if (durability>0 || durability==-100) {
							defense = defense + LoreStats.getStatValue(victim.getEquipment().getBoots(), "Defense", "Main");
						}
					}
				}
			} 
			if (ItemSettings.enableCustomLoreModifier) {
				// The base 5 % stands only when no item changed CC. Once stats were added the 5 is
				// taken back, so a weapon with CC 10 gives 15 - 5 = 10 % chance.
				if (CC!=5) {
					CC = CC - 5;
				}
				if (Math.random()*100<=CC) {
					// CD likewise loses its base 0.2 once stats moved it, but never drops below
					// 1.2. Weapon CD 0.5 gives 1.7 - 0.2 = 1.5; weapon CD -0.5 gives 1.2.
					if (CD!=1.2) {
						CD = CD - 0.2;
						if (CD<1.2) {
							CD = 1.2;
						}
					}
					damage = damage * CD;
					if (victim != null) {
						Location loc = victim.getEyeLocation();
						for (org.bukkit.entity.Entity e : EntityFinder.getNearbyEntities(attacker.getLocation(), 20, EntityType.PLAYER)) {
							if (e instanceof Player) {
								((Player) e).playSound(loc, Sound.ENTITY_GENERIC_EXPLODE, 0.5f, 1.0f);
								((Player) e).spawnParticle(Particle.EXPLOSION_LARGE, loc, 3, 0.1, 0.1, 0.1, 0.5);
							}
						}
					}
				}
		        // Start-phase abilities run before defense, so damage they add is still reduced by
		        // armour.
		        for (String ability: ItemSettings.abilityWeapons) {
		        	abilityList.put(ability,AbilityEffects.getAbilityGrade(attacker,ability,"MainHand"));
		        	if (abilityList.get(ability)>0) {
			        	damage = AbilityEffects.scaleDamage(damage, ability, abilityList.get(ability), "Start");
			        	AbilityEffects.applyAbility(attacker, victim, damage, ability, abilityList.get(ability), "Start");
		        	}
		        }
		        // Scaled defense is subtracted with a floor of 1. 12 damage against 8 defense at
		        // scale 0.5 leaves 8; 3 damage against 10 defense leaves 1.
		        if ((damage-(defense*ItemSettings.scaleDefenseOverall))>=1) {
		        	damage = damage - (defense*ItemSettings.scaleDefenseOverall);
		        } else {
		        	damage = 1;
		        }
		        // With modusValue 10 damage is unchanged; with 20 it is halved.
		        damage = (damage*10)/ItemSettings.modusValue;
		        // Dampen high damage values step by step: each threshold log10(modusValue^6*i) that
		        // lies above the damage shrinks it, and damage above the last one is divided by 5.
		        for (int i=0;i<=100;i+=5) {
		        	// With modusValue 10 the thresholds are 6 + log10(i), about 6.7 at i=5 up to 8
		        	// at i=100. Damage 20 passes them all and becomes 4 at the last step. Damage 5
		        	// is cut at each of the 20 steps, first to about 4.35. At i=0 the threshold is
		        	// negative infinity, so nothing changes.
		        	double threshold = Math.log10(Math.pow(ItemSettings.modusValue,6)*i);
		        	if (damage<threshold) {
		        		damage = damage/(1+(damage/threshold/5));
		        	} else if (i==100) {
		        		damage = damage/5;
		        	}
		        }
			} 
		}
		// Applies to every hit, including non-custom ones, which still carry the start value.
		damage = damage * ItemSettings.scaleDamageOverall;
		if (customDamage) {
	        for (String ability: ItemSettings.abilityWeapons) {
	        	abilityList.put(ability, AbilityEffects.getAbilityGrade(attacker,ability,"MainHand"));
	        	if (abilityList.get(ability)>0) {
			        AbilityEffects.applyAbility(attacker, victim, damage, ability, abilityList.get(ability), "End");
	        	}
	        }
		}
		if (ItemSettings.enableVanillaModifier) {	
			if (attacker!=null) {
				if (attacker.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
					for (PotionEffect potion : attacker.getActivePotionEffects()) {
						if (potion.getType().equals(PotionEffectType.INCREASE_DAMAGE)) {
							damage = damage + (damage*potion.getAmplifier())/10;
							break;
						}
					}
				}
			}
			if (victim!=null) {
				if (victim.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)) {
					for (PotionEffect potion : victim.getActivePotionEffects()) {
						if (potion.getType().equals(PotionEffectType.DAMAGE_RESISTANCE)) {
							// Resistance III (amplifier 2) cuts 10 damage to 9.
							damage = damage - (damage*potion.getAmplifier())/20;
							break;
						}
					}
				}			
				if (event.isApplicable(EntityDamageEvent.DamageModifier.ABSORPTION)) {
					// Only when absorption is already soaking damage, its share is reset to the
					// new damage times scaleAbsorbEffect, clamped to 0.1..1. For example, 8 damage
					// at 0.5 absorbs 4.
					if (event.getDamage(EntityDamageEvent.DamageModifier.ABSORPTION)<0) {
						if (ItemSettings.scaleAbsorbEffect>1) {
							event.setDamage(EntityDamageEvent.DamageModifier.ABSORPTION, -damage);
						} else if (ItemSettings.scaleAbsorbEffect<0.1) {
							event.setDamage(EntityDamageEvent.DamageModifier.ABSORPTION, -(damage*0.1));
						} else {
							event.setDamage(EntityDamageEvent.DamageModifier.ABSORPTION, -(damage*ItemSettings.scaleAbsorbEffect));
						}
					}
				}
			}		
		}
		event.setDamage(damage);
	}
}
