/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final EntityEquipment equipment;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private double health = 20;

    public LivingEntity(EntityType type, String name, Location location, EntityEquipment equipment) {
        super(type, name, location);
        this.equipment = equipment;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", not " + health);
        }
        this.health = health;
    }

    public double getMaxHealth() {
        return 20;
    }

    /** As in Bukkit, an effect of a type the entity already has is not replaced. */
    public boolean addPotionEffect(PotionEffect effect) {
        return effects.putIfAbsent(effect.getType(), effect) == null;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /** One tick passes: each effect loses a tick and ends at 0. */
    public void tickEffects() {
        for (Iterator<PotionEffect> it = effects.values().iterator(); it.hasNext();) {
            PotionEffect effect = it.next();
            if (effect.getDuration() <= 1) {
                it.remove();
            } else {
                effects.put(effect.getType(), effect.withDuration(effect.getDuration() - 1));
            }
        }
    }
}
