/*
 * Keeps no item meta such as names or lore, which Bukkit's ItemStack also compares in equals.
 */
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/** Stand-in for Bukkit's ItemStack: type, amount, durability and enchantments, all four compared by equals. */
public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<Enchantment, Integer>(Enchantment.class);

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(int type, int amount) {
        this(Material.getMaterial(type), amount);
    }

    public Material getType() {
        return type;
    }

    public int getTypeId() {
        return type.getId();
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public boolean containsEnchantment(Enchantment ench) {
        return enchantments.containsKey(ench);
    }

    public int getEnchantmentLevel(Enchantment ench) {
        Integer level = enchantments.get(ench);
        return level == null ? 0 : level;
    }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        enchantments.put(ench, level);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.durability = durability;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) {
            return false;
        }
        ItemStack s = (ItemStack) o;
        return type == s.type && amount == s.amount && durability == s.durability && enchantments.equals(s.enchantments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, enchantments);
    }

    @Override
    public String toString() {
        // This text format is the stub's own and differs from Bukkit's toString.
        return type + " x" + amount + " durability " + durability + " " + enchantments;
    }
}
