package de.rallevex.signcommands.commands;

import de.rallevex.signcommands.SignCommands;
import de.rallevex.signcommands.resources.Signs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SignLinesUpdateCommand implements CommandExecutor {
	/**
	 * Static initializers run when the class is first loaded, which onEnable triggers after
	 * SignCommands.plugin and prefix are set.
	 */
	public static FileConfiguration config = SignCommands.plugin.getConfig();
	public static String prefix = ChatColor.translateAlternateColorCodes('&', SignCommands.prefix);
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if(sender instanceof Player player){
			if(command.getName().equalsIgnoreCase("signupdate") && args.length >= 1) {
			    if(player.hasPermission(config.getString("Permissions.SignUpdatePermission"))) {
			    	// Reloads the sign store before reading so the lookup uses its current
			    	// contents.
			    	Signs.reload();
			    	
			    	List<String> givenSignName = new ArrayList<>();
					for(int i = 0; i < args.length; i++) {
						givenSignName.add(args[i]);
					}
					// Example: /signupdate Spawn Tor gives args [Spawn, Tor] and signName "Spawn
					// Tor", so the keys read as Signs.Spawn Tor.Name.
					final String signName = String.join(" ", givenSignName);
					Signs.save();
					
			    	List<String> signList = Signs.get().getStringList("signList");
			    	
			    	// Membership in signList is exact and case-sensitive; a name present only
			    	// under Signs is reported as not found.
			    	if(signList.contains(signName)) {
			    		// Coordinates and lines are read under the stored Name rather than
			    		// signName; if Name is missing the keys become Signs.null.* and getInt
			    		// falls back to 0.
			    		final String storedSignName = Signs.get().getString("Signs." + signName + ".Name");
			    		final int x = Signs.get().getInt("Signs." + storedSignName + ".X");
			    		final int y = Signs.get().getInt("Signs." + storedSignName + ".Y");
			    		final int z = Signs.get().getInt("Signs." + storedSignName + ".Z");
			    		
			    		final String line1 = Signs.get().getString("Signs." + storedSignName + ".Sign.1");
			    		final String line3 = Signs.get().getString("Signs." + storedSignName + ".Sign.3");
			    		final String line4 = Signs.get().getString("Signs." + storedSignName + ".Sign.4");
			    		// Coordinates are resolved in the world the player stands in, not in a
			    		// stored world.
			    		final Block block = Bukkit.getWorld(player.getWorld().getName()).getBlockAt(x, y, z);
			    		SignCommands.log(block.getType().toString());
			    		// The sync task runs on the server thread after 5 ticks; the sign state is
			    		// fetched then, not now.
			    		Bukkit.getScheduler().scheduleSyncDelayedTask(SignCommands.plugin, new Runnable() {
			    			
							@Override
							public void run() {
								// If the block is no longer a sign by then, the task ends silently
								// and the player gets no message.
								if(!(block.getState() instanceof Sign)) {
									return;
								}
								
								Sign sign = (Sign) block.getState();
								sign.setLine(0, line1);
								sign.setLine(1, storedSignName);
								sign.setLine(2, line3);
								sign.setLine(3, line4);
								// update(true) forces the state onto the block even if the block's
								// type has changed.
								sign.update(true);
								
								player.sendMessage(prefix + "§aDas CommandSign §e\"" + storedSignName + "\" §awurde erfolgreich aktualisiert!");
							}
			    		}, 5);
			    		
			    	}else {
			    		player.sendMessage(prefix + "§cDas CommandSign mit dem Namen \"§e" + signName + "§c\" wurde nicht gefunden! Nutze /signlist, um eine Liste mit erstellten ComandSigns zu erhalten!");
			    	}
			    }else {
			    	player.sendMessage(prefix + config.getString("Permissions.NoPermissionMessage") + " 1");
			    }
			}
		}else {
			sender.sendMessage("SignCommands-Befehle können nur von Spielern ausgeführt werden!");
		}
		// Only a call with no arguments returns false, so Bukkit sends it the usage text.
		return args.length >= 1;
	}
	
}
