package org.bukkit;

/** Stand-in for Bukkit's Material: the items the plug-in uses, with Minecraft 1.12's ids and max durabilities. */
public enum Material {
    /**
     * Bukkit gives these three hoes 250, 1561 and 32, one below these.
     */
    DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_HOE(292, 251), DIAMOND_HOE(293, 1562),
    GOLD_HOE(294, 33), REDSTONE(331), BLAZE_ROD(369), GOLD_NUGGET(371);

    private final int id;
    private final short maxDurability;

    Material(int id) {
        this(id, 0);
    }

    Material(int id, int maxDurability) {
        this.id = id;
        this.maxDurability = (short) maxDurability;
    }

    public int getId() {
        return id;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
