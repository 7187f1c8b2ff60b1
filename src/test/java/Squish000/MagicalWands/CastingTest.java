/*
 * Drives casting through typed lines on a test server and checks chat, the world log and the
 * inventory. A wand's durability shows its remaining cooldown, and "wait" advances the scheduler
 * in seconds at 20 ticks each.
 */
package Squish000.MagicalWands;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.endsWith;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class CastingTest extends ServerTest {
    /**
     * A gold hoe with Flame level 1, which WandDB reads as the Fire Wand.
     */
    private static final String FIRE_WAND = "give GOLD_HOE 1 ARROW_FIRE 1";

    @Test
    public void rightClickCyclesSpellsUnlessTheWandCools() {
        run("perm magicalspells.use.firewand", FIRE_WAND, "give GOLD_NUGGET 1");
        // The Fire Wand's two spells wrap: spell 1 goes to 2, then back to 1.
        assertEquals("[Steve] Now using spell 2: Explosion\n[Steve] Now using spell 1: Fireball\n", run("right", "right"));
        run("left");
        assertEquals("[Steve] You cannot change spell while the wand is regenerating\n", run("right"));
    }

    @Test
    public void leftClickCastsAndTheWandCoolsOverTheSpellsCooldown() {
        run("perm magicalspells.use.*", FIRE_WAND, "give GOLD_NUGGET 2");
        assertEquals("[Steve] You casted: Fireball\n", run("left"));
        // Spells run as delayed tasks, so the explosion appears only after one tick.
        assertEquals("explosion of power 1.0 with fire at world 0.0 64.0 10.0\n", run("wait 0.05"));
        // 32 is GOLD_HOE's 33 less 1, and the nugget stack drops from 2 to 1 by Fireball's cost;
        // splitting at "xp" drops the experience line.
        assertEquals("0: GOLD_HOE x1 durability 32 {ARROW_FIRE=1}\n1: GOLD_NUGGET x1 durability 0 {}\n", run("inv").split("xp")[0]);
        assertEquals("[Steve] Your wand is on cooldown!\n", run("left"));
        // Fireball cools for 3 s, so 32 / 60 = 0.533 comes off each tick; after 30 ticks (0.05 +
        // 1.45 s) that totals 16, which leaves 16.
        assertThat(run("wait 1.45", "inv"), startsWith("0: GOLD_HOE x1 durability 16 "));
        assertThat(run("wait 1.5", "inv"), startsWith("0: GOLD_HOE x1 durability 0 "));
    }

    @Test
    public void aCastIsRefusedOutOfRangeOrWithoutTheCost() {
        run("perm magicalspells.use.firewand", FIRE_WAND, "give GOLD_NUGGET 3", "right");
        assertEquals("[Steve] You require 4 gold nuggets for this spell!\n", run("left"));
        // Five nuggets now, but 21 blocks is past Explosion's range of 20.
        run("look 0 64 21", "give GOLD_NUGGET 2");
        assertEquals("[Steve] Out of range!\n", run("left"));
        run("look 0 64 20", "left");
        assertThat(run("inv"), startsWith("0: GOLD_HOE x1 durability 32 {ARROW_FIRE=1}\n2: GOLD_NUGGET x1 "));
    }

    @Test
    public void experienceCostWhenTheItemIdIsMinus100() {
        // An item id of -100 switches spell costs to experience points.
        MagicalWands.itemCostID = -100;
        run("perm magicalspells.use.firewand", FIRE_WAND, "xp 3", "right");
        assertEquals("[Steve] You require 4 xp for this spell!\n", run("left"));
        assertEquals("[Steve] Now using spell 1: Fireball\n[Steve] You casted: Fireball\n", run("right", "left"));
        assertThat(run("inv"), endsWith(", total 2\n"));
    }

    @Test
    public void theAdminWandCastsEachSpellFreeAndNeverCools() {
        run("perm magicalspells.use.adminwand", "give DIAMOND_HOE 1 DURABILITY 1", "look 0 64 5", "left", "right", "left", "right", "left", "right");
        // The chat from the earlier casts went unchecked, but no tick has passed yet, so all four
        // queued spells run together after one tick, in the order they were selected.
        assertEquals("[Steve] You casted: Blink\nexplosion of power 1.0 with fire at world 0.0 64.0 5.0\nexplosion of power 4.0 at world 0.0 64.0 5.0\n"
                + "lightning strikes world 0.0 64.0 5.0\nSteve teleported to world 0.0 64.0 5.0\n", run("left", "wait 0.05"));
        assertEquals("0: DIAMOND_HOE x1 durability 0 {DURABILITY=1}\nxp: level 0, bar 0.0, total 0\n", run("inv"));
    }

    @Test
    public void eachCooldownModeCoolsItsWands() throws Exception {
        // Durabilities after 1.5 s for slots 0 to 3 (the cast Fire Wand, a second Fire Wand, a
        // Greater Fire Wand, a Storm Wand); each mode cools one more slot, and Storm Wand's 250
        // halves to 125.
        String[] cooled = {"16 0 0 0", "16 16 0 0", "16 16 16 0", "16 16 16 125"};
        for (int mode = 0; mode < 4; mode++) {
            start();
            MagicalWands.samewandcooldown = mode == 1;
            MagicalWands.samewandset = mode == 2;
            MagicalWands.universalCooldown = mode == 3;
            run("op", FIRE_WAND, FIRE_WAND, "give GOLD_HOE 1 ARROW_FIRE 2", "give IRON_HOE 1 DURABILITY 1", "give GOLD_NUGGET 1", "left");
            String[] d = cooled[mode].split(" ");
            assertThat(run("wait 1.5", "inv"), containsString("\n0: GOLD_HOE x1 durability " + d[0] + " {ARROW_FIRE=1}\n1: GOLD_HOE x1 durability " + d[1]
                    + " {ARROW_FIRE=1}\n2: GOLD_HOE x1 durability " + d[2] + " {ARROW_FIRE=2}\n3: IRON_HOE x1 durability " + d[3] + " "));
        }
    }

    @Test
    public void aCoolingWandResumesOnAClickOrWhenThePlayerJoins() {
        // The trailing 16 gives stacks that are already part-cooled with no countdown running, so
        // a second passes with no change.
        run("wait 0.05", "perm magicalspells.use.firewand", "give GOLD_HOE 1 ARROW_FIRE 1 16", "give GOLD_HOE 1 ARROW_FIRE 2 16", "wait 1");
        assertThat(run("inv"), startsWith("0: GOLD_HOE x1 durability 16 {ARROW_FIRE=1}\n1: GOLD_HOE x1 durability 16 "));
        assertEquals("[Steve] Your wand is on cooldown!\n", run("left"));
        // The refused click still starts the first wand's countdown; the second wand waits at 16
        // until the rejoin.
        assertThat(run("wait 7", "inv"), startsWith("0: GOLD_HOE x1 durability 0 {ARROW_FIRE=1}\n1: GOLD_HOE x1 durability 16 "));
        assertThat(run("rejoin", "wait 7", "inv"), startsWith("0: GOLD_HOE x1 durability 0 {ARROW_FIRE=1}\n1: GOLD_HOE x1 durability 0 "));
    }
}
