/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit;

public enum Particle {
    EXPLOSION_LARGE, HEART, SLIME, SUSPENDED_DEPTH
}
