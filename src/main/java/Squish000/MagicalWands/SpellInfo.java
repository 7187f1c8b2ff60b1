/*
 * Holds one spell's fixed settings as WandDB registers them; description and range are
 * package-private so WandDB prints them directly. getSpell wraps the type in a fresh Spell for
 * each cast.
 */
package Squish000.MagicalWands;

import Squish000.MagicalWands.Spells.Spell;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * A spell: its type (fire, explosion, lightning or blink), cost (items or experience points),
 * cooldown in seconds and range in blocks.
 */
public class SpellInfo {
    private final String spellname;
    private final String type;
    final String description;
    private final int cost;
    private final int cooldown;
    final int range;

    public SpellInfo(String spellname, String type, String description, int cost, int cooldown, int range) {
        this.spellname = spellname;
        this.type = type;
        this.description = description;
        this.cost = cost;
        this.cooldown = cooldown;
        this.range = range;
    }
    public String getSpellname() {
        return spellname;
    }
    public int getSpellCost() {
        return cost;
    }
    public int getCoolDown() {
        return cooldown;
    }
    public boolean inRange(Player player, Location loc) {
        // Straight-line distance from the player's location, inclusive: with Explosion's range of
        // 20, a target 20 blocks away passes and one 21 away fails.
        return player.getLocation().distance(loc) <= range;
    }
    public Spell getSpell(World world, Location loc, Player player) {
        return new Spell(type, world, loc, player);
    }
}
