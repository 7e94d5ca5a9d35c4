/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.event.player;

import org.bukkit.inventory.ItemStack;

public class PlayerItemDamageEvent {
    private final ItemStack item;
    private boolean cancelled;

    public PlayerItemDamageEvent(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
