package Squish000.MagicalWands.CollDown;

import Squish000.MagicalWands.MagicalPlayer;
import Squish000.MagicalWands.MagicalWands;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Cooldowns show in a wand's durability, which counts down to 0 at max durability - 1 per
 * cooldown, a tick at a time. Each stack has at most one countdown running.
 */
public class CoolDownHandler {
    private static final Set<ItemStack> counting = Collections.newSetFromMap(new IdentityHashMap<ItemStack, Boolean>());

    public static void newCoolDown(Player player, ItemStack wand, int cooldown) {
        newCoolDownChecker(wand.getDurability(), wand, cooldown);
    }
    // Counts down from the stack's own durability, read each tick, so a cooldown set again while
    // this one runs is followed.
    public static void newCoolDownChecker(short durability, final ItemStack wand, int cooldown) {
        if(!counting.add(wand)) {
            return;
        }
        final double perTick = (wand.getType().getMaxDurability() - 1) / (cooldown * 20d);
        repeat(new Task() {
            double owed;
            boolean step() {
                owed += perTick;
                int down = (int) (owed + 1e-9);
                owed -= down;
                wand.setDurability((short) Math.max(0, wand.getDurability() - down));
                return wand.getDurability() == 0 && counting.remove(wand);
            }
        });
    }
    public static void newCoolDownChecker(final MagicalPlayer player) {
        repeat(new Task() {
            boolean step() {
                player.checkForUnWorkedWands();
                return player.hasLoaded();
            }
        });
    }
    // A task repeated every tick until step() returns true.
    private abstract static class Task implements Runnable {
        int id;
        abstract boolean step();
        @Override
        public void run() {
            if(step()) {
                Bukkit.getScheduler().cancelTask(id);
            }
        }
    }
    private static void repeat(Task task) {
        task.id = Bukkit.getScheduler().scheduleSyncRepeatingTask(MagicalWands.instance, task, 1, 1);
    }
}
