/*
 * Runs the stored command for a player who clicks a registered command sign. Both left and right
 * clicks on a block count, but only in survival or adventure mode, so players in creative or
 * spectator mode never trigger it. The sign's second line is the key into signList and into the
 * Signs.<name>.Command entry of signs.yml.
 */
package de.rallevex.signcommands.listener;

import de.rallevex.signcommands.SignCommands;
import de.rallevex.signcommands.resources.Signs;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignInteractEvent implements Listener {
	
	public static String prefix = SignCommands.prefix;
	public static Material[] signs = SignCommands.signs;
	
	@EventHandler
	public void onSignInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if ((e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK) && (p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.ADVENTURE)
				&& Arrays.asList(signs).contains(e.getClickedBlock().getType())) {
			List<String> signList = Signs.get().getStringList("signList");
			Block block = e.getClickedBlock();
			if (!(block.getState() instanceof org.bukkit.block.Sign)) {
				return;
			}
			org.bukkit.block.Sign sign = (org.bukkit.block.Sign) block.getState();
			String signName = sign.getLine(1);
			if (signList.contains(signName)) {
				String signCommand = Signs.get().getString("Signs." + signName + ".Command");
				// A leading slash of the stored command is left out
				p.performCommand(signCommand.startsWith("/") ? signCommand.substring(1) : signCommand);
				SignCommands.log("§aDer Spieler §e" + p.getName() + "§a hat das CommandSign \"" + signName + "§a\" angeklickt und den Befehl " + signCommand + " ausgeführt!");
			}
		}
	}
}
