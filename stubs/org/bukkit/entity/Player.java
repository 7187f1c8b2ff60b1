package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for Bukkit's Player: name, place, the block it looks at, inventory, permissions,
 * experience on Minecraft's curve; messages and teleports are written to the server's log.
 */
public class Player implements CommandSender {
    private final String name;
    private final List<String> log;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private int level, totalExperience;
    private float exp;
    public boolean op;
    public final Set<String> permissions = new HashSet<String>();
    public double[] look = {0, 64, 10};

    public Player(String name, Location location, List<String> log) {
        this.name = name;
        this.location = location;
        this.log = log;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        // Drops each § colour code with the character after it and logs the text, where Bukkit
        // sends it to the client.
        log.add("[" + name + "] " + message.replaceAll("§.", ""));
    }

    public boolean hasPermission(String node) {
        return op || permissions.contains(node.toLowerCase());
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location to) {
        location = to;
        log.add(name + " teleported to " + to);
        return true;
    }

    /**
     * Both arguments are ignored: the target is always the block at look, not the block Bukkit
     * finds along the line of sight.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return new Block(new Location(getWorld(), look[0], look[1], look[2]));
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience) {
        this.totalExperience = totalExperience;
    }

    public void giveExp(int amount) {
        totalExperience += amount;
        exp += (float) amount / expToLevel();
        while (exp >= 1) {
            exp = (exp - 1) * expToLevel();
            level++;
            exp /= expToLevel();
        }
    }

    private int expToLevel() {
        return level >= 30 ? 9 * level - 158 : level >= 15 ? 5 * level - 38 : 2 * level + 7;
    }
}
