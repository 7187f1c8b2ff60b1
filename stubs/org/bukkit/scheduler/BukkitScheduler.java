package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's BukkitScheduler: tasks run when the stand-in server ticks it, 20 ticks a second. */
public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
    private long now;
    private int lastId;

    /**
     * A period of 0 runs the task once here; Bukkit's repeating scheduler treats 0 as every tick.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, now + Math.max(1, delay), period));
        return lastId;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return scheduleSyncRepeatingTask(plugin, task, 1, 0);
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /**
     * Nothing runs between calls, whereas Bukkit's scheduler advances on its own each server tick.
     */
    public void tick() {
        now++;
        for (Map.Entry<Integer, Task> e : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet())) {
            Task task = e.getValue();
            if (tasks.get(e.getKey()) == task && task.next <= now) {
                if (task.period > 0) {
                    task.next += task.period;
                } else {
                    cancelTask(e.getKey());
                }
                task.runnable.run();
            }
        }
    }

    private static class Task {
        final Runnable runnable;
        long next;
        final long period;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
