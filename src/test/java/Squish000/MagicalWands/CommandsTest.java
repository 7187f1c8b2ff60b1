/*
 * Checks each /ms subcommand through typed lines: the reply text, the permission nodes it needs
 * and the inventory it leaves. Unknown names come back in error messages in WandDB's key form,
 * lower case with a leading space.
 */
package Squish000.MagicalWands;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.endsWith;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.bukkit.command.PluginCommand;
import org.junit.Test;

public class CommandsTest extends ServerTest {
    @Test
    public void helpAndTips() {
        String printed = run("/ms help", "/ms tips");
        assertThat(printed, containsString("[Steve] /ms craft <wandname>     -crafts wands from materials\n"));
        assertThat(printed, containsString("[Steve] Have fun!!!\n"));
    }

    @Test
    public void wandlistShowsThreeWandsAPage() {
        // Three wands a page in registration order; the fourth, Admin Wand, is alone on page 2.
        assertThat(run("/ms wandlist 1"), endsWith("----\n[Steve] Fire Wand\n[Steve] Greater Fire Wand\n[Steve] Storm Wand\n"));
        assertThat(run("/ms wandlist 2"), endsWith("----\n[Steve] Admin Wand\n"));
        String syntax = "[Steve] Syntax: /ms wandlist [pagenumber]\n";
        // Page 0, page 3 and a non-number all give the syntax line.
        assertEquals(syntax + syntax + syntax, run("/ms wandlist 0", "/ms wandlist 3", "/ms wandlist abc"));
        // With no page, wandlist called directly with a null plugin must return true and send
        // nothing, since any message fails the test.
        assertTrue(new CommandManager(null).onCommand(message -> fail(message), new PluginCommand("magicalspells", ""), "ms", new String[] {"wandlist"}));
    }

    @Test
    public void craftlistNeedsTheWandsCraftNode() {
        run("perm magicalspells.craftlist");
        assertEquals("[Steve] No permission to use command: /ms craftlist  Storm Wand\n", run("/ms craftlist Storm Wand"));
        // The node is the wand name with its spaces removed.
        run("perm magicalspells.craft.StormWand");
        // Amounts, then lower-case material names with underscores turned to spaces.
        assertThat(run("/ms craftlist Storm Wand"), endsWith("----\n[Steve] 4 iron ingot\n[Steve] 8 redstone\n"));
        assertEquals("[Steve] Error:  ice wand is not a wand\n", run("/ms craftlist ice wand"));
    }

    @Test
    public void craftTakesTheIngredientsAndGivesAKnownWand() {
        run("perm magicalspells.craft.firewand", "perm magicalspells.use.firewand", "give GOLD_INGOT 3", "give BLAZE_ROD 1");
        // Three of the four gold ingots needed, so the craft is refused.
        assertEquals("[Steve] Error: you do not have the correct ingredients\n", run("/ms craft Fire Wand"));
        run("give GOLD_INGOT 1");
        assertEquals("[Steve] You crafted: Fire Wand\n", run("/ms craft Fire Wand"));
        // Every ingredient is gone, leaving only the new wand.
        assertEquals("0: GOLD_HOE x1 durability 0 {ARROW_FIRE=1}\nxp: level 0, bar 0.0, total 0\n", run("inv"));
        // The crafted wand works at once: the right click moves from spell 1 to 2.
        assertEquals("[Steve] Now using spell 2: Explosion\n", run("right"));
    }

    @Test
    public void overridecraftGivesTheWandFreeBehindTheCraftNode() {
        run("perm magicalspells.overridecraft", "give DIAMOND 64");
        // overridecraft alone is not enough; the wand's craft node is needed too.
        assertEquals("[Steve] No permission to use command: /ms craft  Admin Wand\n", run("/ms craft Admin Wand"));
        run("perm magicalspells.craft.adminwand");
        assertEquals("[Steve] You crafted: Admin Wand\n", run("/ms craft Admin Wand"));
        // The 64 diamonds are still there, so the wand came free.
        assertThat(run("inv"), startsWith("0: DIAMOND x64 durability 0 {}\n1: DIAMOND_HOE x1 durability 0 {DURABILITY=1}\n"));
        assertEquals("[Steve] Error:  ice wand is not a wand\n", run("/ms craft ice wand"));
    }

    @Test
    public void spelllistAndSpellDescriptions() {
        run("perm magicalspells.spelllist", "perm magicalspells.spelldesc");
        // Listing a wand's spells also needs that wand's use node.
        assertEquals("[Steve] No permission to use command: /ms spelllist  Greater Fire Wand\n", run("/ms spelllist Greater Fire Wand"));
        run("perm magicalspells.use.greaterfirewand");
        assertThat(run("/ms spelllist Greater Fire Wand"), endsWith("----\n[Steve] 1: Fireball\n[Steve] 2: Explosion\n[Steve] 3: Lightning\n"));
        // Blink's numbers as WandDB registers them: cost 2, cooldown 5 s, range 15.
        assertThat(run("/ms spell Blink"), endsWith("----\n[Steve] Teleports you to the target\n[Steve] Cost: 2 Cooldown: 5s Range: 15\n"));
        assertEquals("[Steve] Error:  fly is not a spell\n", run("/ms spell fly"));
    }
}
