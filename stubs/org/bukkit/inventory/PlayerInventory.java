package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

/** Stand-in for Bukkit's PlayerInventory: 36 slots and the held one; added items take the first empty slot, unstacked. */
public class PlayerInventory {
    private final ItemStack[] items = new ItemStack[36];
    private int held;

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void clear(int index) {
        items[index] = null;
    }

    /**
     * Unlike Bukkit, never merges into like stacks.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < stacks.length; i++) {
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) {
                left.put(i, stacks[i]);
            } else {
                items[slot] = stacks[i];
            }
        }
        return left;
    }

    public ItemStack getItemInHand() {
        return items[held];
    }

    /**
     * Bukkit rejects slots outside 0–8; this does not.
     */
    public void setHeldItemSlot(int slot) {
        held = slot;
    }
}
