/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.event.entity;

import java.util.Map;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, Entity victim, Map<DamageModifier, Double> modifiers) {
        super(victim, modifiers);
        this.damager = damager;
    }

    public Entity getDamager() {
        return damager;
    }
}
