/*
 * Handles /signremove <name...> by deleting a stored CommandSign from both the world and the sign
 * store. The arguments are joined with spaces into a name that must be in signList and have a
 * stored Name; the block at its coordinates in the player's current world is set to air, smoke is
 * played there four times, the Signs.<name> section is cleared, the name is dropped from signList
 * and the store is saved.
 */
package de.rallevex.signcommands.commands;

import de.rallevex.signcommands.SignCommands;
import de.rallevex.signcommands.resources.Signs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SignRemoveCommand implements CommandExecutor {
	/**
	 * SignCommands.prefix is already color-translated, so it is copied here without another
	 * translation.
	 */
	public static String prefix = SignCommands.prefix;
	public static FileConfiguration config = SignCommands.plugin.getConfig();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if(sender instanceof Player player){
			if(command.getName().equalsIgnoreCase("signremove") && args.length >= 1) {
			    if(player.hasPermission(config.getString("Permissions.SignRemovePermission"))) {
			    	Signs.reload();
			    	List<String> givenSignName = new ArrayList<>();
					for(int i = 0; i < args.length; i++) {
						givenSignName.add(args[i]);
					}
					String convertedSignName = String.join(" ", givenSignName);
					Signs.save();
			    	List<String> signList = Signs.get().getStringList("signList");
					if(signList.contains(convertedSignName)) {
						// If the name is listed but its section has no Name, nothing is removed
						// and the player gets no message.
						if(Signs.get().getString("Signs." + convertedSignName + ".Name") != null) {
							World world = player.getWorld();
							int x = Signs.get().getInt("Signs." + convertedSignName + ".X");
							int y = Signs.get().getInt("Signs." + convertedSignName + ".Y");
							int z = Signs.get().getInt("Signs." + convertedSignName + ".Z");
							// Unlike signupdate, the coordinates here are read under the given
							// name, not under the stored Name value.
							final Block sign = world.getBlockAt(x, y, z);
							// The block is replaced immediately within this call, whatever its
							// current type.
							sign.setType(Material.AIR);
							Location location = new Location(world, x, y, z);
							world.playEffect(location, Effect.SMOKE, 10);
							world.playEffect(location, Effect.SMOKE, 10);
							world.playEffect(location, Effect.SMOKE, 10);
							world.playEffect(location, Effect.SMOKE, 10);
							    	
							// Setting the section to null deletes it; signList is then written
							// back with set so the removal reaches the store before the save.
							Signs.get().set("Signs." + convertedSignName, null);
							signList.remove(convertedSignName);
							Signs.get().set("signList", signList);
							Signs.save();
							player.sendMessage(prefix + "§aDas CommandSign §e\"" + convertedSignName + "\" §awurde erfolgreich entfernt!");
			    		}
					}else {
						player.sendMessage(prefix + "§cDas CommandSign §e\"" + convertedSignName + "\" §cexistiert nicht! Nutze §7/signlist§c, um  eine Liste mit CommandSigns zu erhalten!");
					}
			    }else {
			    	player.sendMessage(prefix + config.getString("Permissions.NoPermissionMessage") + " 3");
			    }
			}
		}else {
			sender.sendMessage("SignCommands-Befehle können nur von Spielern ausgeführt werden!");
		}
		return args.length >= 1;
	}
	
}
