/*
 * Bukkit plugin entry point: on enable it publishes itself, its config and a color-translated
 * prefix through static fields, prepares the config file and the sign store, then wires three
 * command executors and three listeners. The command classes read SignCommands.plugin and
 * SignCommands.prefix in their static initializers, so those fields must be assigned before the
 * executors are constructed, which the order inside onEnable ensures. Shared state lives entirely
 * in static fields.
 */
package de.rallevex.signcommands;

import de.rallevex.signcommands.commands.SignLinesUpdateCommand;
import de.rallevex.signcommands.commands.SignListCommand;
import de.rallevex.signcommands.commands.SignRemoveCommand;
import de.rallevex.signcommands.listener.SignBreakListener;
import de.rallevex.signcommands.listener.SignInteractEvent;
import de.rallevex.signcommands.listener.SignUpdateListener;
import de.rallevex.signcommands.resources.Signs;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SignCommands extends JavaPlugin {
	
	/**
	 * plugin, config and prefix stay null until onEnable assigns them; any class reading them
	 * earlier sees null.
	 */
	public static SignCommands plugin;
    public static FileConfiguration config;
    public static String prefix;
    public static String coloredPrefix;
    /**
     * Three legacy materials plus a standing and a wall sign for each of eight wood types, 19
     * entries in all.
     */
    public static Material[] signs = {Material.LEGACY_SIGN, Material.LEGACY_SIGN_POST, Material.LEGACY_WALL_SIGN, 
    		                          Material.ACACIA_SIGN, Material.ACACIA_WALL_SIGN, 
    		                          Material.BIRCH_SIGN, Material.BIRCH_WALL_SIGN, 
    		                          Material.CRIMSON_SIGN, Material.CRIMSON_WALL_SIGN,
    		                          Material.DARK_OAK_SIGN, Material.DARK_OAK_WALL_SIGN,
    		                          Material.JUNGLE_SIGN, Material.JUNGLE_WALL_SIGN,
    		                          Material.OAK_SIGN, Material.OAK_WALL_SIGN, 
    		                          Material.SPRUCE_SIGN, Material.SPRUCE_WALL_SIGN,
    		                          Material.WARPED_SIGN, Material.WARPED_WALL_SIGN};
	
	@Override
	public void onEnable() {
		// Init Plugin
		
		plugin = this;
		config = this.getConfig();
		prefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
		// Runs the '&' translation a second time over the already translated prefix; this is the
		// value log prepends.
		coloredPrefix = ChatColor.translateAlternateColorCodes('&', prefix);
		createConfig();
		// The sign store is prepared before the executors are registered, since each command reads
		// it on every call.
		Signs.setup();
	    Signs.get().options().copyDefaults(true);
	    Signs.save();
		
	    log("&aDas Plugin SignCommands v" + this.getDescription().getVersion() + "&a von MaxMuster wird aktiviert!");
	    
	    // Setting up Command Executers
	    this.getCommand("signupdate").setExecutor(new SignLinesUpdateCommand());
	    // Each executor also compares command.getName() with its own name, so these names and the
	    // ones checked inside the executors must stay equal.
	    this.getCommand("signremove").setExecutor(new SignRemoveCommand());
	    this.getCommand("signlist").setExecutor(new SignListCommand());
	    
	    // Register Listeners
	    PluginManager pM = Bukkit.getServer().getPluginManager();
	    pM.registerEvents(new SignUpdateListener(), this);
	    pM.registerEvents(new SignBreakListener(), this);
	    pM.registerEvents(new SignInteractEvent(), this);
	}
	
	@Override
	public void onDisable() {
	}
	
    /**
     * Translates '&' color codes in the message, prepends coloredPrefix and sends the result to
     * the server console; called before onEnable sets coloredPrefix, the output starts with
     * "null".
     */
    public static void log(String message) {
        message = ChatColor.translateAlternateColorCodes('&', message);
        String finalMessage = coloredPrefix + message;

        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        console.sendMessage(finalMessage);
    }
    
    /**
     * Writes the bundled config.yml to the data folder without overwriting an existing copy, then
     * enables header and default copying on the loaded configuration.
     */
    public void createConfig() {
        this.saveResource("config.yml", false);
        this.getConfig().options().copyHeader(true);
        this.getConfig().options().copyDefaults(true);

        this.saveDefaultConfig();
    }
}
