/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.event.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.entity.Entity;

/** The damage of a hit, kept per modifier; the final damage is their sum. */
public class EntityDamageEvent {
    public enum DamageModifier {
        BASE, ARMOR, ABSORPTION
    }

    private final Entity entity;
    private final Map<DamageModifier, Double> modifiers = new EnumMap<>(DamageModifier.class);

    public EntityDamageEvent(Entity entity, Map<DamageModifier, Double> modifiers) {
        this.entity = entity;
        this.modifiers.putAll(modifiers);
    }

    public Entity getEntity() {
        return entity;
    }

    public double getDamage() {
        return getDamage(DamageModifier.BASE);
    }

    public void setDamage(double damage) {
        setDamage(DamageModifier.BASE, damage);
    }

    public boolean isApplicable(DamageModifier type) {
        return modifiers.containsKey(type);
    }

    public double getDamage(DamageModifier type) {
        return modifiers.getOrDefault(type, 0.0);
    }

    public void setDamage(DamageModifier type, double damage) {
        if (!modifiers.containsKey(type)) {
            throw new UnsupportedOperationException(type + " is not applicable to " + entity.getName());
        }
        modifiers.put(type, damage);
    }

    public double getFinalDamage() {
        double damage = 0;
        for (double value : modifiers.values()) {
            damage += value;
        }
        return damage;
    }
}
