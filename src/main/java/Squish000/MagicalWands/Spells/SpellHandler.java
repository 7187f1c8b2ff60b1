package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.MagicalWands;

import org.bukkit.Bukkit;

/**
 * Queues cast spells; the scheduler runs each on the next tick.
 */
public class SpellHandler {
    public static void newSpell(Spell spell) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(MagicalWands.instance, spell);
    }
}
