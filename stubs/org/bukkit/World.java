package org.bukkit;

import java.util.List;
import org.bukkit.entity.LightningStrike;

/** Stand-in for Bukkit's World: lightning and explosions are written to the server's log. */
public class World {
    private final String name;
    private final List<String> log;

    public World(String name, List<String> log) {
        this.name = name;
        this.log = log;
    }

    public String getName() {
        return name;
    }

    public LightningStrike strikeLightning(Location loc) {
        log.add("lightning strikes " + loc);
        return new LightningStrike();
    }

    /**
     * Only logs, whereas Bukkit's World really explodes and breaks blocks.
     */
    public boolean createExplosion(Location loc, float power, boolean setFire) {
        log.add("explosion of power " + power + (setFire ? " with fire" : "") + " at " + loc);
        return true;
    }
}
