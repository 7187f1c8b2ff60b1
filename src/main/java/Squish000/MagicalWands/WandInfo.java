package Squish000.MagicalWands;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * A wand: its item (material plus one enchantment at a level), its spells in order and the
 * ingredients that craft it. A free wand has no cost and no cooldown.
 */
public class WandInfo {
    final String name;
    final Material material;
    private final Enchantment enchantment;
    final int level;
    final SpellInfo[] spells;
    final ItemStack[] ingredients;
    private final boolean costfree;
    private final boolean cooldownfree;

    public WandInfo(String name, Material material, Enchantment enchantment, int level, boolean free, SpellInfo[] spells, ItemStack... ingredients) {
        this.name = name;
        this.material = material;
        this.enchantment = enchantment;
        this.level = level;
        this.costfree = free;
        this.cooldownfree = free;
        this.spells = spells;
        this.ingredients = ingredients;
    }
    public Enchantment getEnchantment() {
        return enchantment;
    }
    public boolean isCostFree() {
        return costfree;
    }
    public boolean isCooldownFree() {
        return cooldownfree;
    }
}
