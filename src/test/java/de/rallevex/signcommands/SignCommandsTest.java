/*
 * Drives the SignCommands plug-in through console lines, as players would act: each test starts a
 * server on a fresh temporary plugins folder and makes Alex an operator. Results are read from the
 * messages each sender kept, from the world's blocks, and from signs.yml loaded anew from disk.
 */
package de.rallevex.signcommands;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in on the stand-in server and acts through its console lines, as players do.
 */
class SignCommandsTest {

	/**
	 * JUnit gives each test a new empty folder, so no files carry over from another test.
	 */
	@TempDir
	File plugins;
	Server server;
	Player alex;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		server = Server.start(plugins);
		// Player permission checks return the op flag, so Alex may do everything and Ben, who is
		// never made an operator, may do nothing.
		server.run("op Alex");
		alex = server.getPlayer("Alex");
	}

	@Test
	void enablingWritesTheFilesAndLogsTheVersion() {
		assertTrue(new File(plugins, "SignCommands/config.yml").isFile());
		assertTrue(new File(plugins, "SignCommands/signs.yml").isFile());
		assertTrue(heard(server.getConsoleSender()).contains("Das Plugin SignCommands v1.0§a von MaxMuster wird aktiviert!"));
	}

	@Test
	void writingTheTagStoresTheSignAndItsLines() {
		// The line is split into six words at most, so its last word keeps the space in "Shop
		// Nord". Split on "|", that word gives the lines [SignCommands], Shop Nord, /signlist and
		// an empty fourth line.
		server.run("Alex sign 10 64 10 [SignCommands]|Shop Nord|/signlist|");
		FileConfiguration signs = signsOnDisk();
		assertEquals(List.of("Shop Nord"), signs.getStringList("signList"));
		String entry = "Signs.Shop Nord.";
		// The coordinates come back as text, and the stored lines are those the sign shows, not
		// those Alex wrote.
		assertEquals(List.of("/signlist", "Shop Nord", "10", "64", "10", "Zeile 1", "Shop Nord", "Zeile 3", "Zeile 4"),
				List.of("Command", "Name", "X", "Y", "Z", "Sign.1", "Sign.2", "Sign.3", "Sign.4").stream().map(key -> signs.getString(entry + key)).toList());
		ticks(5);
		assertArrayEquals(new String[] {"Zeile 1", "Shop Nord", "Zeile 3", "Zeile 4"}, sign(10).getLines());

		// Ben is no operator, so his tagged sign stays out of signList.
		server.run("Ben sign 12 64 10 [SignCommands]|Ben|/signlist|");
		assertEquals(List.of("Shop Nord"), signsOnDisk().getStringList("signList"));
	}

	@Test
	void clickingRunsTheCommandInSurvivalOnly() {
		register(10, "Liste");
		server.run("Alex sign 12 64 10 [SignCommands]|Ohne|signlist|");
		server.run("Alex sign 14 64 10 [SignCommands]|Leer||");
		alex.messages.clear();
		// With no word after the coordinates, a click is a right click. Alex is expected to get a
		// line of the signlist listing even though this sign's command lacks the slash.
		server.run("Alex click 12 64 10");
		assertTrue(heard(alex).contains("» §eOhne"));
		server.run("Alex click 14 64 10");
		server.run("Alex click 10 64 10");
		assertTrue(heard(alex).contains("» §eListe"));

		alex.messages.clear();
		server.run("gamemode Alex creative");
		server.run("Alex click 10 64 10");
		assertEquals(List.of(), alex.messages);
	}

	@Test
	void onlyRegisteredSignsAreKeptFromBreaking() {
		register(10, "Liste");
		server.run("Alex break 10 64 10");
		assertEquals(Material.OAK_SIGN, block(10).getType());
		assertTrue(heard(alex).contains("Das Schild ist ein CommandSign, weshalb du es nicht zerstören kannst."));

		server.run("Alex sign 12 64 10 Hallo|Welt||");
		// A break that is cancelled before the plug-in sees it stays cancelled, so the plug-in
		// does not lift a cancel set before it.
		BlockBreakEvent cancelled = new BlockBreakEvent(block(12), alex);
		cancelled.setCancelled(true);
		server.getPluginManager().callEvent(cancelled);
		assertTrue(cancelled.isCancelled());
		server.run("Alex break 12 64 10");
		assertEquals(Material.AIR, block(12).getType());
	}

	@Test
	void signListListsEveryNameToPermittedPlayersOnly() {
		register(10, "Liste");
		register(12, "Shop Nord");
		server.run("Alex /signlist");
		assertTrue(heard(alex).contains("gespeichert: \n §7» §eListe\n §7» §eShop Nord"));

		server.run("Ben /signlist");
		assertTrue(heard(server.getPlayer("Ben")).contains(SignCommands.config.getString("Permissions.NoPermissionMessage") + " 2"));
		server.run("/signlist");
		assertTrue(heard(server.getConsoleSender()).contains("SignCommands-Befehle können nur von Spielern ausgeführt werden!"));
	}

	@Test
	void signUpdateWritesTheLinesEditedOnDisk() throws IOException {
		register(10, "Liste");
		Path file = plugins.toPath().resolve("SignCommands/signs.yml");
		Files.writeString(file, Files.readString(file).replace("Zeile 1", "Neu"));
		server.run("Alex /signupdate Liste");
		ticks(5);
		assertEquals("Neu", sign(10).getLine(0));
		assertTrue(heard(alex).contains("\"Liste\" §awurde erfolgreich aktualisiert!"));

		server.run("Alex /signupdate Nix");
		assertTrue(heard(alex).contains("\"§eNix§c\" wurde nicht gefunden!"));
	}

	@Test
	void signRemoveClearsTheBlockAndTheEntry() {
		register(12, "Shop Nord");
		// The name is registered twice, the second time at x 10. The test expects that block to be
		// cleared and the whole entry and its list item to be gone.
		register(10, "Shop Nord");
		server.run("Alex /signremove Shop Nord");
		assertEquals(Material.AIR, block(10).getType());
		assertNull(signsOnDisk().getString("Signs.Shop Nord"));
		assertEquals(List.of(), signsOnDisk().getStringList("signList"));

		server.run("Alex /signremove Nix");
		assertTrue(heard(alex).contains("\"Nix\" §cexistiert nicht!"));
	}

	private void register(int x, String name) {
		server.run("Alex sign " + x + " 64 10 [SignCommands]|" + name + "|/signlist|");
		// Five scheduler ticks pass before tests read the sign, giving tasks the plug-in scheduled
		// while handling it time to run.
		ticks(5);
	}

	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.getScheduler().tick();
		}
	}

	private Block block(int x) {
		return server.getWorld("world").getBlockAt(x, 64, 10);
	}

	private Sign sign(int x) {
		// getState gives a Sign only for sign types, and for any other type this cast throws. The
		// Sign copies the lines as they are at this moment.
		return (Sign) block(x).getState();
	}

	private FileConfiguration signsOnDisk() {
		return YamlConfiguration.loadConfiguration(new File(plugins, "SignCommands/signs.yml"));
	}

	private static String heard(CommandSender sender) {
		// The messages are joined by newlines, so a listing matches whether the plug-in sent it as
		// one message or one per line.
		return String.join("\n", sender.messages);
	}
}
