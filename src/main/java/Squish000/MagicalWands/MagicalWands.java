package Squish000.MagicalWands;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class. On enable it reads config.yml into the settings that MagicalPlayer
 * reads, sets up /magicalspells and the listener, and it keeps each joined player's MagicalPlayer
 * by name.
 */
public class MagicalWands extends JavaPlugin {
    public static MagicalWands instance;
    public static HashMap<String, MagicalPlayer> players = new HashMap<String, MagicalPlayer>();
    public static int itemCostID;
    public static boolean universalCooldown;
    public static boolean samewandset;
    public static boolean samewandcooldown;
    public static boolean castmessage;
    public static boolean costmessage;
    public static boolean rangemessage;
    private static List<String> disabledworlds;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        itemCostID = getConfig().getInt("itemCostID");
        universalCooldown = getConfig().getBoolean("universalCooldown");
        samewandset = getConfig().getBoolean("samewandset");
        samewandcooldown = getConfig().getBoolean("samewandcooldown");
        castmessage = getConfig().getBoolean("castmessage");
        costmessage = getConfig().getBoolean("costmessage");
        rangemessage = getConfig().getBoolean("rangemessage");
        disabledworlds = getConfig().getStringList("disabledworlds");
        getCommand("magicalspells").setExecutor(new CommandManager(this));
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
    }
    // The console (null) is never in a world, so it always passes.
    public static boolean legitWorld(Player player) {
        return player == null || !disabledworlds.contains(player.getWorld().getName());
    }
    public static boolean inCorrectRegion(Player player, Location loc) {
        return !disabledworlds.contains(loc.getWorld().getName());
    }
    public static Logger getLog() {
        return Logger.getLogger("MagicalSpells");
    }
}
