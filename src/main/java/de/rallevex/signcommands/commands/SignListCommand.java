/*
 * Handles /signlist with no arguments: after a permission check it reloads the sign store and
 * sends the player every name in signList as one message, one name per line. Non-player senders
 * get a refusal instead.
 */
package de.rallevex.signcommands.commands;

import de.rallevex.signcommands.SignCommands;
import de.rallevex.signcommands.resources.Signs;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SignListCommand implements CommandExecutor {
	public static FileConfiguration config = SignCommands.plugin.getConfig();
	public static String prefix = ChatColor.translateAlternateColorCodes('&', SignCommands.prefix);
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if(sender instanceof Player player) {
			if(command.getName().equalsIgnoreCase("signlist") && args.length == 0) {
				if(player.hasPermission(config.getString("Permissions.SignListPermission"))) {
					Signs.reload();
					List<String> signList = Signs.get().getStringList("signList");
					
		            // Each name gets its own bulleted line; [Spawn, Shop] gives "\n » Spawn\n »
		            // Shop" (colors aside), and an empty list still yields one empty bullet line.
		            String listString = "\n §7» §e" + String.join("\n §7» §e", signList);
		            player.sendMessage(prefix + "§aEs sind folgende CommandSigns gespeichert: " + listString);
					
				}else {
					player.sendMessage(prefix + config.getString("Permissions.NoPermissionMessage") + " 2");
				}
			}
			
		}else {
			sender.sendMessage("SignCommands-Befehle können nur von Spielern ausgeführt werden!");
		}
		
		// Any arguments make it return false so Bukkit shows the usage text, whatever the sender
		// or permission.
		return args.length == 0;
	}
	
}
