/*
 * Turns join and click events into calls on MagicalPlayer. A join stores a new MagicalPlayer in
 * MagicalWands.players under its name. A click with an item that WandDB recognises as a wand
 * fetches that entry by the clicker's name, tells it about the wand, then acts on the kind of
 * click.
 */
package Squish000.MagicalWands;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Gives each joining player a MagicalPlayer. A right click with a wand cycles its spells, a left
 * click casts the selected one at the block the player looks at.
 */
@SuppressWarnings("deprecation")
public class PlayerListener implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        MagicalPlayer magicalPlayer = new MagicalPlayer(event.getPlayer().getName(), event.getPlayer());
        MagicalWands.players.put(magicalPlayer.getName(), magicalPlayer);
        magicalPlayer.refreshWands();
    }
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack wand = player.getItemInHand();
        if(wand != null && WandDB.isAWand(wand)) {
            MagicalPlayer magicalPlayer = MagicalWands.players.get(player.getName());
            magicalPlayer.knowsAboutWand(wand);
            // A PHYSICAL action, such as treading on a plate, still reaches knowsAboutWand but
            // takes neither branch.
            if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
                magicalPlayer.cycleSpell(wand);
            }else if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
                // The cast picks the Set<Material> overload, where null lets only air through the
                // line of sight, and the search stops at 100 blocks.
                magicalPlayer.useSpell(wand, player.getTargetBlock((Set<Material>) null, 100).getLocation());
            }
        }
    }
}
