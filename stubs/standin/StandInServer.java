package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Minecraft server: loads the plug-in named by plugin.yml, enables it, lets Steve
 * join world "world", then runs one typed line at a time (see README) and returns what it printed:
 * what Steve is told and what happens in the world.
 */
public class StandInServer {
    private final List<String> log = new ArrayList<String>();
    private final Map<String, World> worlds = new HashMap<String, World>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Player steve;

    public StandInServer(File pluginsFolder) throws Exception {
        Bukkit.scheduler = new BukkitScheduler();
        Bukkit.pluginManager = new PluginManager();
        PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml"));
        // A plugin.yml with no commands fails here; Bukkit allows it.
        for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(e.getKey(), (String) e.getValue().get("usage"));
            commands.put(e.getKey(), command);
            // Unlike Bukkit, each command must list its aliases as a YAML list; a missing or
            // single-string aliases entry fails.
            for (Object alias : (List<?>) e.getValue().get("aliases")) {
                commands.put((String) alias, command);
            }
        }
        // The main class comes from this program's own class path, not from a plug-in jar with its
        // own class loader as in Bukkit.
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()), commands);
        plugin.onEnable();
        log.add("Enabled " + description.getName() + " v" + description.getVersion());
        steve = new Player("Steve", new Location(world("world"), 0, 64, 0), log);
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(steve));
        log.add("Steve joined world");
    }

    private World world(String name) {
        if (!worlds.containsKey(name)) {
            worlds.put(name, new World(name, log));
        }
        return worlds.get(name);
    }

    /** Runs one typed line and returns what it printed, a line each. */
    public String run(String line) {
        int from = log.size();
        String[] a = line.trim().split("\\s+");
        if (a[0].startsWith("/")) {
            String label = a[0].substring(1);
            PluginCommand command = commands.get(label);
            if (command == null) {
                log.add("Unknown command");
            } else {
                command.execute(steve, label, Arrays.copyOfRange(a, 1, a.length));
            }
        } else if (a[0].equals("op")) {
            steve.op = true;
        } else if (a[0].equals("perm")) {
            steve.permissions.add(a[1].toLowerCase());
        } else if (a[0].equals("give")) {
            ItemStack item = new ItemStack(Material.valueOf(a[1]), Integer.parseInt(a[2]));
            if (a.length > 4) {
                item.addUnsafeEnchantment(Enchantment.getByName(a[3]), Integer.parseInt(a[4]));
            }
            if (a.length > 5) {
                item.setDurability(Short.parseShort(a[5]));
            }
            steve.getInventory().addItem(item);
        } else if (a[0].equals("hold")) {
            steve.getInventory().setHeldItemSlot(Integer.parseInt(a[1]));
        } else if (a[0].equals("xp")) {
            steve.giveExp(Integer.parseInt(a[1]));
        } else if (a[0].equals("look")) {
            steve.look = new double[] {Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3])};
        } else if (a[0].equals("world")) {
            steve.teleport(new Location(world(a[1]), 0, 64, 0));
        } else if (a[0].equals("rejoin")) {
            // Fires a second join with no quit event between, which a real server never does.
            Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(steve));
        } else if (a[0].equals("left") || a[0].equals("right")) {
            Action action = a[0].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR;
            Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(steve, action));
        } else if (a[0].equals("wait")) {
            for (long t = Math.round(Double.parseDouble(a[1]) * 20); t > 0; t--) {
                Bukkit.getScheduler().tick();
            }
        } else if (a[0].equals("inv")) {
            ItemStack[] contents = steve.getInventory().getContents();
            for (int i = 0; i < contents.length; i++) {
                if (contents[i] != null) {
                    log.add(i + ": " + contents[i]);
                }
            }
            log.add("xp: level " + steve.getLevel() + ", bar " + steve.getExp() + ", total " + steve.getTotalExperience());
        } else {
            log.add("Unknown line: " + line);
        }
        return String.join("\n", log.subList(from, log.size()));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        System.out.println(String.join("\n", server.log));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            try {
                String printed = line.trim().isEmpty() ? "" : server.run(line);
                if (!printed.isEmpty()) {
                    System.out.println(printed);
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
