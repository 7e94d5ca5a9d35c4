/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;

/** Ops hold every permission, other players none. Messages and sounds are printed as [Name] ... */
public class Player extends LivingEntity {
    private final Server server;
    private final boolean op;
    private int foodLevel = 20;

    public Player(Server server, String name, boolean op, Location location) {
        super(EntityType.PLAYER, name, location, new PlayerInventory());
        this.server = server;
        this.op = op;
    }

    public PlayerInventory getInventory() {
        return (PlayerInventory) getEquipment();
    }

    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        server.log("[" + getName() + "] " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.log("[" + getName() + "] sound " + sound);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
