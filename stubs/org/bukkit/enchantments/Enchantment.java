package org.bukkit.enchantments;

/** Stand-in for Bukkit's Enchantment: the ones the wands carry. */
public enum Enchantment {
    ARROW_FIRE, DURABILITY;

    public static Enchantment getByName(String name) {
        return valueOf(name);
    }
}
