/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
    private final String name;
    private final Server server;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name, Server server) {
        this.name = name;
        this.server = server;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    /** The server adds joined players and spawned mobs here. */
    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void strikeLightningEffect(Location location) {
        server.log("Lightning strikes " + name + " at " + location);
    }
}
