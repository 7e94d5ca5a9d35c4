/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityShootBowEvent {
    private final LivingEntity entity;
    private final ItemStack bow;

    public EntityShootBowEvent(LivingEntity entity, ItemStack bow) {
        this.entity = entity;
        this.bow = bow;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public ItemStack getBow() {
        return bow;
    }
}
