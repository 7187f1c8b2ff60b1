/*
 * Chooses its effect by the type string when the scheduler runs it: fire is a power 1 explosion
 * that sets fire, explosion a power 4 one without fire, lightning a strike, and blink teleports
 * the caster to the target. Any other type does nothing.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * One cast of a spell, run by the scheduler: its type's effect at the target.
 */
public class Spell implements Runnable {
    private final String type;
    private final World world;
    private final Location loc;
    private final Player player;

    public Spell(String type, World world, Location loc, Player player) {
        this.type = type;
        this.world = world;
        this.loc = loc;
        this.player = player;
    }
    @Override
    public void run() {
        if(type.equals("fire")) {
            world.createExplosion(loc, 1F, true);
        }else if(type.equals("explosion")) {
            world.createExplosion(loc, 4F, false);
        }else if(type.equals("lightning")) {
            world.strikeLightning(loc);
        }else if(type.equals("blink")) {
            player.teleport(loc);
        }
    }
}
