/* Stand-in for a Minecraft server that runs the Bukkit API (no registry here serves one): it loads the plug-in of
 * plugin.yml, runs 20 ticks a second and carries out console lines read from standard input (see README.md). */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = start(new File("plugins"));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			for (String line; (line = lines.poll()) != null;) {
				if (line.equals("stop")) {
					server.plugin.onDisable();
					System.exit(0);
				}
				try {
					server.run(line);
				} catch (RuntimeException e) {
					System.out.println("Could not carry out \"" + line + "\": " + e);
				}
			}
			server.scheduler.tick();
			Thread.sleep(50);
		}
	}

	/** Loads the plug-in of plugin.yml, its data folder in pluginsFolder, registers it and its commands, and enables it. */
	public static Server start(File pluginsFolder) throws ReflectiveOperationException {
		Server server = new Server();
		Bukkit.server = server;
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		// Only each command's name and usage are read, so aliases and permission entries in
		// plugin.yml have no effect here. Bukkit, by contrast, registers aliases and checks a
		// command's permission before its executor runs.
		description.getCommands().forEach((name, entry) -> server.commands.put(name, new PluginCommand(name, String.valueOf(entry.get("usage")))));
		server.plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		server.plugin.init(description, new File(pluginsFolder, description.getName()));
		server.pluginManager.addPlugin(server.plugin);
		server.plugin.onEnable();
		return server;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** A player joins, in survival, the first time a name is asked for. */
	public Player getPlayer(String name) {
		// Bukkit instead returns null when no online player has the name.
		return players.computeIfAbsent(name, key -> new Player(key, world));
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	/** Carries out one console line, as README.md lists them. */
	public void run(String line) {
		String[] words = line.split(" ", 6);
		if (line.startsWith("/")) {
			dispatchCommand(console, line.substring(1));
		} else if (words[0].equals("op")) {
			getPlayer(words[1]).setOp(true);
		} else if (words[0].equals("gamemode")) {
			getPlayer(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase()));
		} else if (words[0].equals("look")) {
			Block block = blockAt(words, 1);
			System.out.println(block.getType() + (block.getState() instanceof Sign sign ? ": " + String.join(" | ", sign.getLines()) : ""));
		} else if (words[1].startsWith("/")) {
			getPlayer(words[0]).performCommand(line.substring(words[0].length() + 2));
		} else {
			act(getPlayer(words[0]), words[1], blockAt(words, 2), words.length > 5 ? words[5] : "");
		}
	}

	private void act(Player player, String act, Block block, String rest) {
		switch (act) {
		case "sign" -> {
			block.setType(Material.OAK_SIGN);
			String[] lines = Arrays.copyOf((rest + "|||").split("\\|", -1), 4);
			SignChangeEvent event = new SignChangeEvent(block, player, lines);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				Sign sign = (Sign) block.getState();
				for (int i = 0; i < lines.length; i++) {
					sign.setLine(i, lines[i]);
				}
				sign.update(true);
			}
		}
		case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player, rest.equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block));
		case "break" -> {
			BlockBreakEvent event = new BlockBreakEvent(block, player);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				block.setType(Material.AIR);
			}
		}
		default -> throw new IllegalArgumentException("unknown act " + act);
		}
	}

	private Block blockAt(String[] words, int first) {
		return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
	}
}
