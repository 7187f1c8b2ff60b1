package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for Bukkit's static access to the server; the stand-in server sets both fields. */
public final class Bukkit {
    public static BukkitScheduler scheduler;
    public static PluginManager pluginManager;

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
