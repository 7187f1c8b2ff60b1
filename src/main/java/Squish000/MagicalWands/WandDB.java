/*
 * Keeps the fixed catalogue, built once in the static block. Each SpellInfo is registered once and
 * shared by every wand that lists it, and a wand's spells array gives the zero-based ids that
 * getSpellfromID reads. Items map back to wands by material plus enchantment level, and crafting
 * builds exactly such an item.
 */
package Squish000.MagicalWands;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The wands and spells. Both are keyed as CommandManager builds names: lower case with a leading
 * space, so "Fire Wand" is " fire wand".
 */
@SuppressWarnings("deprecation")
public class WandDB {
    /**
     * Insertion order is kept, so wandlist pages and the first match in wandItemtoName follow
     * registration order.
     */
    public static Map<String, WandInfo> wands = new LinkedHashMap<String, WandInfo>();
    private static Map<String, SpellInfo> spells = new HashMap<String, SpellInfo>();

    static {
        // The arguments after type and description are cost, cooldown in seconds and range:
        // Fireball costs 1, cools for 3 s and reaches 30 blocks.
        SpellInfo fireball = spell(new SpellInfo("Fireball", "fire", "A small explosion that sets the target on fire", 1, 3, 30));
        SpellInfo explosion = spell(new SpellInfo("Explosion", "explosion", "A large explosion at the target", 4, 13, 20));
        SpellInfo lightning = spell(new SpellInfo("Lightning", "lightning", "Lightning strikes the target", 3, 8, 40));
        SpellInfo blink = spell(new SpellInfo("Blink", "blink", "Teleports you to the target", 2, 5, 15));
        wand(new WandInfo("Fire Wand", Material.GOLD_HOE, Enchantment.ARROW_FIRE, 1, false, new SpellInfo[] {fireball, explosion},
                new ItemStack(Material.GOLD_INGOT, 4), new ItemStack(Material.BLAZE_ROD, 1)));
        // Same material and enchantment as the Fire Wand; only level 2 against level 1 tells the
        // two items apart.
        wand(new WandInfo("Greater Fire Wand", Material.GOLD_HOE, Enchantment.ARROW_FIRE, 2, false, new SpellInfo[] {fireball, explosion, lightning},
                new ItemStack(Material.DIAMOND, 2), new ItemStack(Material.BLAZE_ROD, 2)));
        wand(new WandInfo("Storm Wand", Material.IRON_HOE, Enchantment.DURABILITY, 1, false, new SpellInfo[] {lightning, blink},
                new ItemStack(Material.IRON_INGOT, 4), new ItemStack(Material.REDSTONE, 8)));
        // The true flag makes this wand both cost-free and cooldown-free in WandInfo.
        wand(new WandInfo("Admin Wand", Material.DIAMOND_HOE, Enchantment.DURABILITY, 1, true, new SpellInfo[] {fireball, explosion, lightning, blink},
                new ItemStack(Material.DIAMOND, 64)));
    }
    private static SpellInfo spell(SpellInfo spell) {
        // Key form: "Fireball" becomes " fireball", and wand keys are made the same way.
        spells.put(" " + spell.getSpellname().toLowerCase(), spell);
        return spell;
    }
    private static void wand(WandInfo wand) {
        wands.put(" " + wand.name.toLowerCase(), wand);
    }
    /**
     * Exact key match, so "Fire Wand" gives false and " fire wand" gives true.
     */
    public static boolean isWandName(String name) {
        return wands.containsKey(name);
    }
    public static boolean isSpellName(String name) {
        return spells.containsKey(name);
    }
    public static boolean isAWand(ItemStack item) {
        return wandItemtoName(item) != null;
    }
    // A wand item matches on material, enchantment and level.
    public static String wandItemtoName(ItemStack item) {
        for(Map.Entry<String, WandInfo> entry : wands.entrySet()) {
            WandInfo wand = entry.getValue();
            // getEnchantmentLevel gives 0 when the enchantment is absent, so a plain hoe matches
            // no wand; other enchantments on the item are ignored.
            if(item.getType() == wand.material && item.getEnchantmentLevel(wand.getEnchantment()) == wand.level) {
                return entry.getKey();
            }
        }
        return null;
    }
    public static SpellInfo getSpellfromID(int id, String wandname) {
        // id is zero-based; an id at or past the spell count throws
        // ArrayIndexOutOfBoundsException, and an unknown wand name throws NullPointerException.
        return wands.get(wandname).spells[id];
    }
    public static String getSpellNamefromID(int id, String wandname) {
        return getSpellfromID(id, wandname).getSpellname();
    }
    public static int getMaximumSpells(String wandname) {
        return wands.get(wandname).spells.length;
    }
    // Three wands a page.
    public static boolean correctNumber(int page) {
        // With four wands, pages 1 and 2 pass (0 and 3 are below 4), page 3 fails on 6, and page 0
        // fails the first test.
        return page > 0 && (page - 1) * 3 < wands.size();
    }
    public static void sendCraftList(Player player, int page) {
        player.sendMessage("§e----§a§lMagicalSpells Wands " + page + "§r§e----");
        int x = 0;
        for(WandInfo wand : wands.values()) {
            // Integer division puts wands 0 to 2 on page 1 and wand 3 on page 2; the loop still
            // walks every wand.
            if(x / 3 == page - 1) {
                player.sendMessage("§b" + wand.name);
            }
            x++;
        }
    }
    public static void sendIngredientsNeeded(Player player, String wandname) {
        WandInfo wand = wands.get(wandname);
        player.sendMessage("§e----§a§l" + wand.name + " Ingredients§r§e----");
        for(ItemStack item : wand.ingredients) {
            // Prints the amount, then the material name lower-cased with spaces: BLAZE_ROD x1
            // shows as "1 blaze rod".
            player.sendMessage("§b" + item.getAmount() + " " + item.getType().toString().replaceAll("_", " ").toLowerCase());
        }
    }
    public static boolean doesPlayerHaveItems(Player player, String wandname) {
        for(ItemStack item : wands.get(wandname).ingredients) {
            // Each ingredient is checked on its own through the player's MagicalPlayer by numeric
            // id, and the first one that falls short ends the check.
            if(!MagicalWands.players.get(player.getName()).doesPlayerHaveItem(player, item.getTypeId(), item.getAmount())) {
                return false;
            }
        }
        return true;
    }
    public static void spawnWandProcess(Player player, String wandname) {
        // Takes each ingredient without checking first; doesPlayerHaveItems is the separate check.
        for(ItemStack item : wands.get(wandname).ingredients) {
            MagicalWands.players.get(player.getName()).removePlayerItem(player, item.getTypeId(), item.getAmount());
        }
        spawnAdminWandProcess(player, wandname);
    }
    // Gives the wand without taking ingredients.
    public static void spawnAdminWandProcess(Player player, String wandname) {
        WandInfo wand = wands.get(wandname);
        ItemStack item = new ItemStack(wand.material, 1);
        // An unsafe enchantment skips the enchantment's own checks, which gives the exact
        // material, enchantment and level that wandItemtoName matches.
        item.addUnsafeEnchantment(wand.getEnchantment(), wand.level);
        player.getInventory().addItem(item);
        MagicalWands.players.get(player.getName()).craftWand(item);
        player.sendMessage("§eYou crafted:§a " + wand.name);
    }
    public static void sendSpells(Player player, String wandname) {
        WandInfo wand = wands.get(wandname);
        player.sendMessage("§e----§a§l" + wand.name + " Spells§r§e----");
        for(int x = 0; x < wand.spells.length; x++) {
            player.sendMessage("§b" + (x + 1) + ": " + wand.spells[x].getSpellname());
        }
    }
    public static void sendSpellDesc(Player player, String spellname) {
        SpellInfo spell = spells.get(spellname);
        player.sendMessage("§e----§a§l" + spell.getSpellname() + "§r§e----");
        player.sendMessage("§b" + spell.description);
        player.sendMessage("§bCost:§e " + spell.getSpellCost() + " §bCooldown:§e " + spell.getCoolDown() + "s §bRange:§e " + spell.range);
    }
}
