/*
 * Tracks one player's wands together with the spell index each one has selected, and carries out
 * casting. A cast runs a chain of checks (permission, readiness, range, region, cost), starts the
 * spell through SpellHandler, then puts the wand, and possibly other wands, on cooldown by setting
 * its durability near the material maximum and registering a CoolDownHandler timer. Wand stacks
 * are kept as map keys at durability 0 (see knowsAboutWand), so lookups zero the durability first.
 * A cost is paid in experience when the cost id is -100, or otherwise by removing counted items
 * slot by slot.
 */
package Squish000.MagicalWands;

import Squish000.MagicalWands.CollDown.CoolDownHandler;
import Squish000.MagicalWands.Spells.SpellHandler;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Silences deprecation warnings from the durability, numeric type id and ItemStack(int, int) calls
 * used throughout.
 */
@SuppressWarnings("deprecation")
public class MagicalPlayer {
    private String name;
    private Player player;
    /**
     * Maps a wand stack, stored at durability 0, to the zero-based index of its selected spell.
     */
    private HashMap<ItemStack, Integer> wands;
    /**
     * Set to true by the inventory scans below and read through hasLoaded.
     */
    private boolean loaded;

    public MagicalPlayer(String name, Player instance) {
        this.name = name;
        this.player = instance;
        wands = new HashMap<ItemStack, Integer>();
        loaded = false;
        // A cooldown checker is registered for this player as soon as the object is created.
        CoolDownHandler.newCoolDownChecker(this);
    }
    /**
     * Scans the inventory and, for every wand whose durability is above 0, that is, one still
     * cooling, registers a checker with its current durability and 13 as the cooldown argument.
     */
    public void checkForUnWorkedWands() {
        ItemStack[] inventory = player.getInventory().getContents();
        for(int x = 0; x < inventory.length; x++) {
            // Set inside the loop, so the flag becomes true once the scan visits any slot.
            loaded = true;
            if(inventory[x] != null) {
                if(WandDB.isAWand(inventory[x])) {
                    if (inventory[x].getDurability() > 0) {
                        CoolDownHandler.newCoolDownChecker(inventory[x].getDurability(), inventory[x], 13);
                    }
                }
            }

        }
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void craftWand(ItemStack wand) {
        // Records a newly crafted wand with its first spell selected, keyed by the stack exactly
        // as passed.
        wands.put(wand, 0);
    }
    /**
     * Every wand found in the inventory is reset to spell index 0 and keyed at its current
     * durability, replacing any earlier selection for an equal stack.
     */
    public void refreshWands() {
        ItemStack[] inventory = player.getInventory().getContents();
        for(int x = 0; x < inventory.length; x++) {
            loaded = true;
            if(inventory[x] != null) {
                if(WandDB.isAWand(inventory[x])) {
                    wands.put(inventory[x], 0);
                }
            }

        }
    }
    public void useSpell(ItemStack wand, Location loc) {
        // Looked up at durability 0, as knowsAboutWand stores it, so a cooling wand is found.
        short prevdurability = wand.getDurability();
        wand.setDurability((short)0);
        Integer spell = wands.get(wand);
        wand.setDurability(prevdurability);
        if(spell != null) {
            // Spell and wand data are looked up from the wand's name; the map only gives the index
            // within that wand's spells.
            SpellInfo spellInfo = WandDB.getSpellfromID(spell, WandDB.wandItemtoName(wand));
            WandInfo wandinfo = WandDB.wands.get(WandDB.wandItemtoName(wand));
        // Either the wand's own use node, with spaces removed from its name, or the wildcard node
        // allows casting.
        if(player.hasPermission("magicalspells.use." + WandDB.wandItemtoName(wand).replaceAll(" ", ""))
                || player.hasPermission("magicalspells.use.*")) {
            // Durability 0 means the wand is ready; anything higher means it is still counting
            // down.
            if(wand.getDurability() < 1) {
                if(spellInfo.inRange(player, loc)) {
                    if(MagicalWands.inCorrectRegion(player, loc)) {
                        // hasEnoughCost also deducts the cost, so the spell only starts once
                        // payment has been taken.
                        if(hasEnoughCost(spellInfo.getSpellCost(), MagicalWands.itemCostID, wandinfo)) {
                            SpellHandler.newSpell(spellInfo.getSpell(player.getWorld(), loc, player));
                            // Cooldown is applied only when isCooldownFree() returns false.
                            if(!wandinfo.isCooldownFree()) {
                                //do cooldown
                                wand.setDurability((short) (wand.getType().getMaxDurability() - 1));

                                CoolDownHandler.newCoolDown(player, wand, spellInfo.getCoolDown());


                                // Only one spread mode applies, in this order: all wands, then
                                // wands of the same material and enchantment, then those also at
                                // the same enchantment level.
                                if(MagicalWands.universalCooldown) {
                                    ItemStack[] inventory = player.getInventory().getContents();
                                    for(int x = 0; x < inventory.length; x++) {
                                        if(inventory[x] != null) {
                                            if(WandDB.isAWand(inventory[x])) {
                                                inventory[x].setDurability((short) (inventory[x].getType().getMaxDurability() - 1));
                                                CoolDownHandler.newCoolDown(player, inventory[x], spellInfo.getCoolDown());
                                            }
                                        }

                                    }
                                }else if(MagicalWands.samewandset) {
                                    ItemStack[] inventory = player.getInventory().getContents();
                                    for(int x = 0; x < inventory.length; x++) {
                                        if(inventory[x] != null) {
                                            if(WandDB.isAWand(inventory[x])) {
                                                // A wand counts as part of the same set when it
                                                // shares the material and carries the cast wand's
                                                // configured enchantment at any level.
                                                if(inventory[x].getType() == wand.getType() &&
                                                        inventory[x].containsEnchantment(WandDB.wands.get(WandDB.wandItemtoName(wand)).getEnchantment())) {
                                                    inventory[x].setDurability((short) (inventory[x].getType().getMaxDurability() - 1));
                                                    CoolDownHandler.newCoolDown(player, inventory[x], spellInfo.getCoolDown());
                                                }

                                            }
                                        }

                                    }
                                } else if(MagicalWands.samewandcooldown) {
                                    ItemStack[] inventory = player.getInventory().getContents();
                                    for(int x = 0; x < inventory.length; x++) {
                                        if(inventory[x] != null) {
                                            if(WandDB.isAWand(inventory[x])) {
                                                if(inventory[x].getType() == wand.getType() &&
                                                        inventory[x].containsEnchantment(WandDB.wands.get(WandDB.wandItemtoName(wand)).getEnchantment())) {
                                                    // This mode also requires the enchantment level to
                                                    // match, so a level 2 wand does not cool a level 1
                                                    // wand of the same material.
                                                    if(inventory[x].getEnchantmentLevel(WandDB.wands.get(WandDB.wandItemtoName(wand)).getEnchantment()) ==
                                                            wand.getEnchantmentLevel(WandDB.wands.get(WandDB.wandItemtoName(wand)).getEnchantment())){
                                                        inventory[x].setDurability((short) (inventory[x].getType().getMaxDurability() - 1));
                                                        CoolDownHandler.newCoolDown(player, inventory[x], spellInfo.getCoolDown());
                                                    }

                                                }

                                            }
                                        }

                                    }
                                }

                            }


                            if(MagicalWands.castmessage) {
                                player.sendMessage("§eYou casted:§a " + spellInfo.getSpellname());
                            }
                        }else {
                            if(MagicalWands.costmessage) {
                                //no has cost enough
                                if(MagicalWands.itemCostID == -100) { //XP
                                    player.sendMessage("§cYou require §e" + spellInfo.getSpellCost() + " xp §cfor this spell!");
                                }else { //items
                                    if(spellInfo.getSpellCost() == 1) {
                                        // The item name comes from the material for the cost id,
                                        // with underscores turned into spaces and lowercased. For
                                        // example, GOLD_NUGGET with a cost of 5 becomes "5 gold
                                        // nuggets".
                                        player.sendMessage("§cYou require §e" + spellInfo.getSpellCost() + " " + new ItemStack(MagicalWands.itemCostID, 1).getType().toString().replaceAll("_", " ").toLowerCase() + " §cfor this spell!");
                                    }else {
                                        player.sendMessage("§cYou require §e" + spellInfo.getSpellCost() + " " + new ItemStack(MagicalWands.itemCostID, 1).getType().toString().replaceAll("_", " ").toLowerCase() + "s" + " §cfor this spell!");
                                    }

                                }

                            }

                        }
                    }else {
                        player.sendMessage("§cYou cannot cast your magic here!");
                    }
                }else {
                    if(MagicalWands.rangemessage) {
                        player.sendMessage("§cOut of range!");
                    }

                }

            }else {
                player.sendMessage("§cYour wand is on cooldown!");

                // Registers another checker for the cooling wand from its current durability,
                // passing 13 as the cooldown argument.
                checkIsWandRegenerating(wand, 13);
            }

        }
        }
    }
    private void checkIsWandRegenerating(ItemStack wand, int cooldown) {
        CoolDownHandler.newCoolDownChecker(wand.getDurability(), wand, cooldown);
    }
    /**
     * When isCostFree() is true the spell is free. Otherwise an id of -100 charges experience and
     * any other id charges items of that id. Success also deducts the cost.
     */
    private boolean hasEnoughCost(int cost, int id, WandInfo thisWand) {
        // The check and the deduction happen together, so a failed check removes nothing.
        if(!thisWand.isCostFree()) {
            if(id == -100) { // XP

                if(doesPlayerHavexp(this.player, cost)) {
                    removePlayerExp(this.player, cost);
                    return true;
                }else {
                    return false;
                }
            }else { //ITEM

                if(doesPlayerHaveItem(this.player, id, cost)) {
                    removePlayerItem(this.player, id, cost);
                    return true;
                }else {
                    return false;
                }
            }
        }else {
            return true;
        }

    }
    /**
     * Estimates total experience from the level and bar progress as 1.75L² + 5L + progress·(3.5L +
     * 6.7), rounded. For example, level 10 at 0.5 progress gives 175 + 50 + 20.85 = 245.85, which
     * rounds to 246.
     */
    private int levelToExp(int level, float progress) {
        return (int)Math.round((1.75d * level * level) + (5d * level) + (progress * (3.5d * level + 6.7d)));
    }
    /**
     * The cost is capped at the player's estimated total, then the level and bar are cleared and
     * the remainder is given back through giveExp, which rebuilds levels from points. For example,
     * a total of 246 and a cost of 50 gives back 196.
     */
    private void removePlayerExp(Player player, int totalexp) {
        int exp = totalexp;
        int totalexpleft = levelToExp(player.getLevel(), player.getExp());
        if(totalexpleft < exp) {
            exp = totalexpleft;
        }
        // The total-experience counter is reduced by the whole estimate before the remainder is
        // given back.
        player.setTotalExperience(player.getTotalExperience() - totalexpleft);
        player.setLevel(0);
        player.setExp(0);
        player.giveExp(totalexpleft - exp);
    }
    private boolean doesPlayerHavexp(Player player, int totalexp) {
        // Compares the same estimate used by removePlayerExp, so a successful check never leads to
        // removing more than the player has.
        if(levelToExp(player.getLevel(), player.getExp()) >= totalexp) {
            return true;
        }else {
            return false;
        }
    }
    /**
     * Subtracts the amount of each stack with a matching type id from the required quantity, and
     * the result is true once the shortfall reaches zero or below. For example, needing 5 with
     * stacks of 3 and 4 gives 2, then -2, so the result is true. A quantity of 0 is always
     * satisfied.
     */
    public boolean doesPlayerHaveItem(Player player, int itemid, int quantity) {
        ItemStack[] playerInv = player.getInventory().getContents();
        int remaining = quantity;
        int currentAmount = 0;
        for(int x = 0; x < playerInv.length; x++) {
            if(playerInv[x] != null) {
                if(playerInv[x].getTypeId() == itemid) {
                    currentAmount = playerInv[x].getAmount();
                    remaining = remaining - currentAmount;
                }
            }
        }
        if(remaining <= 0) {
            return true;
        }else {
            return false;
        }
    }
    /**
     * Takes items slot by slot in inventory order until the quantity is met. For example, needing
     * 5 from stacks of 3 and 4 clears the first slot and leaves 2 in the second.
     */
    public void removePlayerItem(Player player, int itemid, int quantity) {
        ItemStack[] playerInv = player.getInventory().getContents();
        int remaining = quantity;
        int currentAmount = 0;
        for(int x = 0; x < playerInv.length; x++) {
            if(playerInv[x] != null) {
                if(playerInv[x].getTypeId() == itemid) {
                    currentAmount = playerInv[x].getAmount();
                    //remove the items
                    if(playerInv[x].getAmount() <= remaining) {
                        player.getInventory().clear(x);
                    }else {
                        playerInv[x].setAmount(playerInv[x].getAmount() - remaining);
                    }
                    remaining = remaining - currentAmount;
                    // Overshoot from the last partial stack is clamped to 0 so the loop stops
                    // there.
                    if(remaining < 0) {
                        remaining = 0;
                    }
                    if(remaining == 0) {
                        return;
                    }

                }
            }
        }
    }
    /**
     * Advances the wand's selected spell by one and wraps to the first after the last, but only
     * while the wand is not cooling.
     */
    public void cycleSpell(ItemStack wand) {
        if(player.hasPermission("magicalspells.use." + WandDB.wandItemtoName(wand).replaceAll(" ", ""))
            || player.hasPermission("magicalspells.use.*")) {
            if(wand.getDurability() < 1) {
                // The wand is looked up with its own durability, which the check above has just
                // confirmed is 0, matching how keys are stored.
                int spelltonum = wands.get(wand);
                String wandname = WandDB.wandItemtoName(player.getItemInHand());
                spelltonum++;
                // With 3 spells, index 2 advances to 3, which is not below the maximum, so it
                // wraps to 0 and the message shows "spell 1".
                if(spelltonum >= WandDB.getMaximumSpells(wandname)) {
                    spelltonum = 0;
                }
                wands.put(wand, spelltonum);
                player.sendMessage("§eNow using spell " + (spelltonum + 1) + ":§a " + WandDB.getSpellNamefromID(spelltonum, wandname));
            }else {
                player.sendMessage("§cYou cannot change spell while the wand is regenerating");
                // Re-registers the player's cooldown checker when a spell change is refused.
                CoolDownHandler.newCoolDownChecker(this);
            }

        }
    }
    public boolean hasLoaded() {
        return loaded;
    }
    /**
     * Registers a wand with spell index 0 only if it is not already known, so an existing
     * selection is kept.
     */
    public void knowsAboutWand(ItemStack wand) {
        short prevdurability = wand.getDurability();
        wand.setDurability((short)0);
        if(!wands.containsKey(wand)) {
            // A clone is stored because the caller's stack has its durability restored next.
            // Storing that same object would change the key's hash after insertion, and later
            // lookups would fail.
            wands.put(wand.clone(), 0);
        }
        wand.setDurability(prevdurability);
    }
}
