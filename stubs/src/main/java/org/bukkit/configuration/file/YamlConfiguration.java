/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** YAML is read and written by SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	/** A file that does not exist gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		String text = new BufferedReader(reader).lines().collect(Collectors.joining("\n", "", "\n"));
		config.header = text.replaceAll("(?s)^((?:#[^\n]*\n)*).*", "$1");
		if (new Yaml().load(text) instanceof Map<?, ?> map) {
			config.root = sectionOf(map);
		}
		return config;
	}

	/** Keys are read as text, as YAML may give numbers. */
	private static Map<String, Object> sectionOf(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<>();
		map.forEach((key, value) -> section.put(String.valueOf(key), value instanceof Map<?, ?> inner ? sectionOf(inner) : value));
		return section;
	}

	@Override
	protected String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return root.isEmpty() ? "" : new Yaml(options).dump(root);
	}
}
