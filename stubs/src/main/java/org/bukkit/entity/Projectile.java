/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit.entity;

public interface Projectile {
    Object getShooter();
}
