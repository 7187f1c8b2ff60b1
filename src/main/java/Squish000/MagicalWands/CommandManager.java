/*
 * Handles the "magicalspells" command: after a world check through MagicalWands.legitWorld, the
 * first argument selects a subcommand, and each branch either replies to the player directly or
 * hands off to static WandDB methods for name checks, crafting and listings. Wand and spell names
 * are rebuilt from every argument after the subcommand. WandDB receives them lowercased, while
 * permission nodes use the same text with its spaces removed. A recognised subcommand returns
 * true, and no arguments or an unrecognised subcommand returns false.
 */
package Squish000.MagicalWands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The executor keeps the plugin instance only to read its description for the version reply.
 */
public class CommandManager implements CommandExecutor {
    public final MagicalWands plugin;

    public CommandManager(MagicalWands instance) {
        plugin = instance;

    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only the "magicalspells" command is handled; any other command name routed here falls
        // through to false.
        if(command.getName().equals("magicalspells")) {
            // Player stays null when the sender is not a player, and each branch below checks for
            // that before replying.
            Player player = null;
            if(sender instanceof Player){
                player = (Player)sender;
            }
            // The world check runs before any subcommand, so help, tips and version are refused in
            // disallowed worlds just like crafting.
            if(!MagicalWands.legitWorld(player)) {
                player.sendMessage("§cYou cannot not use magic in this world");
                return true;
            }
            if(args.length > 0) {
                if(args[0].equals("help")) {
                    if(player!=null) {
                        player.sendMessage("§e----§a§lMagicalSpells Help§r§e----");
                        player.sendMessage("§b/ms help      §e -views help menu");
                        player.sendMessage("§b/ms tips      §e -views how to use this plugin");
                        player.sendMessage("§b/ms craft <wandname>    §e -crafts wands from materials");
                        player.sendMessage("§b/ms craftlist <wandname>     §e-lists crafting materails for wands");
                        player.sendMessage("§b/ms wandlist      §e -lists wands");
                        player.sendMessage("§b/ms spelllist <wandname>    §e -lists spell for that wand");
                        player.sendMessage("§b/ms spell <spellname>    §e -spells description");
                        player.sendMessage("§b/ms version      §e -gets the version");
                        player.sendMessage("§e----§a§lMagicalSpells Help§r§e----       §9by §c§oWandSmith");
                    }
                    return true;
                }
                if(args[0].equals("tips")) {
                    if(player!=null) {
                        player.sendMessage("§e----§a§lMagicalSpells Tips§r§e----");
                        player.sendMessage("§bType /ms wandlist [number] for a short list of wands on that page");
                        player.sendMessage("§bAfter choosing a wand you like, do /ms craftlist [wandname]");
                        player.sendMessage("§bThis tells you the materials needed to craft that wand");
                        player.sendMessage("§bAfter gettiing the materials, type /ms craft [wandname] to make the wand");
                        player.sendMessage("§bThen you right click to cycle through the spells");
                        player.sendMessage("§bAnd left click to cats the current spell");
                        player.sendMessage("§bCasting a spell costs a certain amount of materials (normally gold nuggets)");
                        player.sendMessage("§bOnce you cast the spell your wand will go on cooldown");
                        player.sendMessage("§bCooldown is displayed with the durability");
                        player.sendMessage("§bYou cannont use the wand when its on cooldown");
                        player.sendMessage("§bA spell also has range, you cannont cast beyond that range");
                        player.sendMessage("§bHave fun!!!");
                        player.sendMessage("§bPlugin made by:§e WandSmith          §bMcName: BlockCaster");
                    }
                    return true;
                }
                if(args[0].equals("version")) {
                    if(player!=null) {
                        player.sendMessage("§eMagicalSpells v" + plugin.getDescription().getVersion());
                    }
                    return true;
                }
                if(args[0].equals("craft")) {
                    if(player!=null) {
                        if(args.length > 1) {
                            // The name starts empty and each argument is prefixed with a space, so
                            // "/ms craft fire wand" yields " fire wand" with a leading space.
                            String wandname = "";
                            for(int x = 1; x < args.length; x++) {
                                wandname = wandname + " " + args[x];
                            }
                            if(WandDB.isWandName(wandname.toLowerCase())) {
                                // Spaces are stripped but case is kept for the node, so " fire
                                // wand" needs "magicalspells.craft.firewand".
                                if(player.hasPermission("magicalspells.craft." + wandname.replaceAll(" ", ""))) {
                                    // Logs whether the player holds the override permission.
                                    MagicalWands.getLog().info(player.hasPermission("magicalspells.overridecraft") + "");
                                    // Players with overridecraft get the admin spawn and skip the
                                    // ingredient check entirely; this is checked only after the
                                    // per-wand craft permission.
                                    if(player.hasPermission("magicalspells.overridecraft")) {
                                        WandDB.spawnAdminWandProcess(player, wandname.toLowerCase());
                                        return true;
                                    }
                                    // Ingredients are checked first and the wand is spawned only
                                    // when they are present, otherwise an error is sent.
                                    if(WandDB.doesPlayerHaveItems(player, wandname.toLowerCase())) {
                                        WandDB.spawnWandProcess(player, wandname.toLowerCase());
                                    }else {
                                        player.sendMessage("§cError:§e you do not have the correct ingredients");
                                    }
                                }else {
                                    player.sendMessage("§cNo permission to use command: §4/ms " + args[0] + " " + wandname);
                                }
                            }else {
                                player.sendMessage("§cError:§e " + wandname + " is not a wand");
                                return true;
                            }
                        }else {
                            player.sendMessage("§cError:§e did not specify a wand");
                        }
                    }
                    return true;
                }
                // Listing ingredients needs both the general craftlist permission and the per-wand
                // craft permission.
                if(args[0].equals("craftlist")) {
                    if(player!=null) {
                        if(player.hasPermission("magicalspells.craftlist")) {
                            if(args.length > 1) {
                                String wandname = "";
                                for(int x = 1; x < args.length; x++) {
                                    wandname = wandname + " " + args[x];
                                }
                                if(WandDB.isWandName(wandname.toLowerCase())) {
                                    if(player.hasPermission("magicalspells.craft." + wandname.replaceAll(" ", ""))) {
                                        WandDB.sendIngredientsNeeded(player, wandname.toLowerCase());
                                    }else {
                                        player.sendMessage("§cNo permission to use command: §4/ms " + args[0] + " " + wandname);
                                    }
                                }else {
                                    player.sendMessage("§cError:§e " + wandname + " is not a wand");
                                    return true;
                                }
                            }
                        }else {
                            player.sendMessage("§cNo permission to use command: §4/ms " + args[0]);
                        }
                    }
                    return true;
                }
                // The wandlist branch always returns true, even when it only sends the syntax
                // reminder.
                if(args[0].equals("wandlist")) {
                    if(player==null) {
                        return true;
                    }

                    if(args.length > 1) {
                        int page;
                        try {
                            // A non-numeric page is reported as a syntax error instead of letting
                            // the exception escape.
                            page = Integer.parseInt(args[1]);
                        }catch(NumberFormatException e) {
                            player.sendMessage("§cSyntax:§e /ms wandlist [pagenumber]");
                            return true;
                        }
                        // WandDB.correctNumber decides which page numbers are valid; any other
                        // number gets the syntax reminder.
                        if(WandDB.correctNumber(page)) {
                            WandDB.sendCraftList(player, page);
                        }else {
                            player.sendMessage("§cSyntax:§e /ms wandlist [pagenumber]");
                        }
                    }else {
                        player.sendMessage("§cSyntax:§e /ms wandlist [pagenumber]");
                    }
                    return true;
                }
                if(args[0].equals("spelllist")) {
                    if(player!=null) {
                        if(player.hasPermission("magicalspells.spelllist")) {
                            if(args.length > 1) {
                                String wandname = "";
                                for(int x = 1; x < args.length; x++) {
                                    wandname = wandname + " " + args[x];
                                }
                                if(WandDB.isWandName(wandname.toLowerCase())) {
                                    // Spell lists are gated by the per-wand use permission, not
                                    // the craft permission used by craft and craftlist.
                                    if(player.hasPermission("magicalspells.use." + wandname.replaceAll(" ", ""))) {
                                        WandDB.sendSpells(player, wandname.toLowerCase());
                                    }else {
                                        player.sendMessage("§cNo permission to use command: §4/ms " + args[0] + " " + wandname);
                                    }
                                }else {
                                    player.sendMessage("§cError:§e " + wandname + " is not a wand");
                                    return true;
                                }
                            }else {
                                player.sendMessage("§cSyntax:§e /ms spelllist [wandname]");
                            }
                        }else {
                            player.sendMessage("§cNo permission to use command: §4/ms " + args[0]);
                        }
                    }
                    return true;
                }
                // Spell descriptions need only the general spelldesc permission; no per-spell node
                // is checked.
                if(args[0].equals("spell")) {
                    if(player!=null) {
                        if(player.hasPermission("magicalspells.spelldesc")) {
                            if(args.length > 1) {
                                String spellname = "";
                                for(int x = 1; x < args.length; x++) {
                                    spellname = spellname + " " + args[x];
                                }
                                // The spell name is built the same way as wand names, leading
                                // space included, and lowercased before the lookup.
                                if(WandDB.isSpellName(spellname.toLowerCase())) {
                                    WandDB.sendSpellDesc(player, spellname.toLowerCase());
                                }else {
                                    player.sendMessage("§cError:§e " + spellname + " is not a spell");
                                    return true;
                                }
                            }else {
                                player.sendMessage("§cSyntax:§e /ms spell [spellname]");
                            }
                        }else {
                            player.sendMessage("§cNo permission to use command: §4/ms " + args[0]);
                        }
                    }
                    return true;
                }
            }

            // Reached when there are no arguments or the first argument matches none of the
            // branches above.
            return false;
        }
        return false;
    }

}
