package org.bukkit.entity;

/** Stand-in for Bukkit's LightningStrike entity. */
public class LightningStrike {
}
