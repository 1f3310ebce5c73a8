/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in's main class; the server calls init before onEnable. */
public class JavaPlugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}

	/** config.yml of the data folder, read once, with the bundled config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(resource("config.yml"), StandardCharsets.UTF_8)));
		}
		return config;
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/** Copies a bundled resource into the data folder when it is not there yet, or when replace is set. */
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		try (InputStream in = resource(resourcePath)) {
			if (!out.exists() || replace) {
				out.getParentFile().mkdirs();
				Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private InputStream resource(String name) {
		InputStream in = getClass().getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
		}
		return in;
	}
}
