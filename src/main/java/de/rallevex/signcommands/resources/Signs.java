/*
 * Holds signs.yml in static fields: setup finds the file in the plugin's data folder, copies the
 * bundled default there if it is missing and loads it; get, save and reload all use that state, so
 * setup must run first.
 */
package de.rallevex.signcommands.resources;

import de.rallevex.signcommands.SignCommands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Signs {
	
	public static File file;
	public static FileConfiguration dataFile;
	
	public static void setup() {
		file = new File(Bukkit.getServer().getPluginManager().getPlugin("SignCommands").getDataFolder(), "signs.yml");
		
		if (!file.exists()) {
			SignCommands.plugin.saveResource("signs.yml", false);
		}
		dataFile = YamlConfiguration.loadConfiguration(file);
	}

	public static FileConfiguration get() {
		return dataFile;
	}

	public static void save() {
		try {
			dataFile.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		SignCommands.plugin.saveResource("signs.yml", false);
	}

	/**
	 * Replaces the in-memory data with the file on disk, dropping any set calls not yet saved.
	 */
	public static void reload() {
		dataFile = YamlConfiguration.loadConfiguration(file);
	}
}
