package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's BukkitScheduler: tasks run when the stand-in server ticks it, 20 ticks a second. */
public class BukkitScheduler {
    private final Map<Integer, long[]> times = new LinkedHashMap<Integer, long[]>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
    private long now;
    private int lastId;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        times.put(++lastId, new long[] {now + Math.max(1, delay), period});
        tasks.put(lastId, task);
        return lastId;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return scheduleSyncRepeatingTask(plugin, task, 1, 0);
    }

    public void cancelTask(int id) {
        times.remove(id);
        tasks.remove(id);
    }

    public void tick() {
        now++;
        for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
            long[] time = times.get(id);
            if (time != null && time[0] <= now) {
                Runnable task = tasks.get(id);
                if (time[1] > 0) {
                    time[0] += time[1];
                } else {
                    cancelTask(id);
                }
                task.run();
            }
        }
    }
}
