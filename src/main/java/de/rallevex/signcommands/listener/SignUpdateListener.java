/*
 * Registers a command sign when a player with the configured permission writes "[SignCommands]" on
 * the first line, case ignored: the second line becomes the sign's name and the third its command.
 * The name is added once to signList, and the command, block coordinates and default display lines
 * are saved under Signs.<name> in signs.yml. A task five ticks later rewrites the sign from those
 * stored lines, keeping the name on the second line so the break and interact listeners can still
 * find it.
 */
package de.rallevex.signcommands.listener;

import de.rallevex.signcommands.SignCommands;
import de.rallevex.signcommands.resources.Signs;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignUpdateListener implements Listener {

	/**
	 * Fetched once when the class is loaded; the permission node inside it is read on every sign
	 * change.
	 */
	public static FileConfiguration config = SignCommands.plugin.getConfig();

	public static String prefix = SignCommands.prefix;

	@EventHandler(priority = EventPriority.HIGH)
	public void onSignUpdate(SignChangeEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission(config.getString("Permissions.SignCommandPermission"))) {
			if (e.getLine(0).equalsIgnoreCase("[SignCommands]")) {
				String name = e.getLine(1);
				String command = e.getLine(2);
				SignCommands.log("Name: " + name);

				List<String> signList = Signs.get().getStringList("signList");
				// Writing the same name again keeps a single list entry, while the entries below
				// overwrite that name's command and coordinates.
				if (!signList.contains(name)) {
					signList.add(name);
				}
				SignCommands.log("signList:" + signList);
				Signs.get().set("signList", signList);
				Signs.save();

				Signs.get().set("Signs." + name + ".Command", command);
				Signs.get().set("Signs." + name + ".Name", name);
				Signs.get().set("Signs." + name + ".X", e.getBlock().getX());
				Signs.get().set("Signs." + name + ".Y", e.getBlock().getY());
				Signs.get().set("Signs." + name + ".Z", e.getBlock().getZ());
				Signs.get().set("Signs." + name + ".Sign.1", "Zeile 1");
				Signs.get().set("Signs." + name + ".Sign.2", name);
				Signs.get().set("Signs." + name + ".Sign.3", "Zeile 3");
				Signs.get().set("Signs." + name + ".Sign.4", "Zeile 4");
				Signs.save();

				p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix)
						+ ChatColor.GREEN + "Das CommandSign §e\"" + name + "§e\" §amit dem Befehl §e" + command + " §awurde erfolgreich gespeichert! Die einzelnen Zeilen kannst du in der Datei signs.yml einstellen!");

				Block block = Bukkit.getWorld(p.getWorld().getName()).getBlockAt(e.getBlock().getX(), e.getBlock().getY(), e.getBlock().getZ());
				SignCommands.log("Block Type: " + block.getType());
				
				// Write the configured lines onto the sign a few ticks later
				Bukkit.getScheduler().scheduleSyncDelayedTask(SignCommands.plugin, new Runnable() {
					@Override
					public void run() {						
						BlockState state = block.getState();
						// Returns without change if the block was broken or replaced before the
						// task ran.
						if (!(state instanceof org.bukkit.block.Sign)) {
							return;
						}
						org.bukkit.block.Sign sign = (org.bukkit.block.Sign) state;
						sign.setLine(0, Signs.get().getString("Signs." + name + ".Sign.1"));
						sign.setLine(1, name);
						sign.setLine(2, Signs.get().getString("Signs." + name + ".Sign.3"));
						sign.setLine(3, Signs.get().getString("Signs." + name + ".Sign.4"));
						sign.update(true);
						SignCommands.log("Schild zeilen:" + Arrays.toString(sign.getLines()));
					}
				}, 5L);
			}
		}
	}

}
