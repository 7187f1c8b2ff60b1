/*
 * Checks what enabling gives: the saved config, the version and usage replies, and a disabled
 * world read from config.yml.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class StartTest extends ServerTest {
    @Test
    public void enablesFromPluginYmlAndSavesTheConfig() {
        assertTrue(new File(plugins.getRoot(), "MagicalSpells/config.yml").exists());
        assertEquals("[Steve] MagicalSpells v1.0\n", run("/ms version"));
    }

    @Test
    public void noOrUnknownSubcommandGetsTheUsage() {
        String usage = "[Steve] /ms <help|tips|version|wandlist|craftlist|craft|spelllist|spell>\n";
        // Both no subcommand and an unknown one get the usage line.
        assertEquals(usage + usage, run("/ms", "/ms nonsense"));
    }

    @Test
    public void aDisabledWorldFromTheConfigRefusesCommandsAndCasting() throws Exception {
        // Overwrites the saved config, then start() builds a new server that reads it.
        Files.write(new File(plugins.getRoot(), "MagicalSpells/config.yml").toPath(), "disabledworlds: [nether]\n".getBytes());
        start();
        run("op", "give GOLD_HOE 1 ARROW_FIRE 1", "world nether");
        // Every subcommand, even help, is refused in the disabled world.
        for (String sub : new String[] {"help", "tips", "version", "wandlist 1", "craftlist fire wand", "craft fire wand", "spelllist fire wand", "spell blink"}) {
            assertEquals("[Steve] You cannot not use magic in this world\n", run("/magicalspells " + sub));
        }
        // A wand click there is refused as well.
        assertEquals("[Steve] You cannot cast your magic here!\n", run("left"));
    }
}
