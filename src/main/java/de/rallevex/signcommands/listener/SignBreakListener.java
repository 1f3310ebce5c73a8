/*
 * Stops players from breaking a sign whose second line names a registered command sign, and points
 * them to /signremove instead. The block type is first matched against the plugin's sign
 * materials, then its state is read as a sign and that line is looked up in the stored signList.
 */
package de.rallevex.signcommands.listener;

import de.rallevex.signcommands.SignCommands;
import de.rallevex.signcommands.resources.Signs;

import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SignBreakListener implements Listener {
	
	public static String prefix = SignCommands.prefix;
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onSignBreak(final BlockBreakEvent e) {
		if (e.getPlayer() != null) {
			final Player p = e.getPlayer();
			if (Arrays.asList(SignCommands.signs).contains(e.getBlock().getType())) {
				List<String> signList = Signs.get().getStringList("signList");
				Block block = e.getBlock();
				if (!(block.getState() instanceof org.bukkit.block.Sign)) {
					return;
				}
				org.bukkit.block.Sign sign = (org.bukkit.block.Sign) block.getState();
				// Index 1 is the second line, the same line the update listener writes the sign's
				// name onto.
				String signName = sign.getLine(1);
				// Registered command signs may only be removed via /signremove
				if (signList.contains(signName)) {
					e.setCancelled(true);
					p.sendMessage(SignCommands.prefix + "§cDas Schild ist ein CommandSign, weshalb du es nicht zerstören kannst. Nutze §7/signremove§c " + signName + ", um es zu entfernen.");
				}
			}
		}
	}
}
