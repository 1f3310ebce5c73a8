/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Values under dotted paths into nested sections; a path missing here is read from the defaults. */
public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();
	protected String header = "";
	private FileConfiguration defaults;
	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;
		private boolean copyHeader = true;

		/** Whether save writes the default values that this configuration lacks. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

		/** Whether save writes the header comment read with the file. */
		public Options copyHeader(boolean value) {
			copyHeader = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			// Every element becomes text here, with null becoming "null". Bukkit's getStringList
			// keeps only strings and primitive wrappers.
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	/** A null value removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				if (value == null) {
					return;
				}
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) {
			copyMissing(defaults.root, root);
		}
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), (options.copyHeader ? header : "") + saveToString(), StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			if (!to.containsKey(key)) {
				to.put(key, value instanceof Map ? new LinkedHashMap<String, Object>() : value);
			}
			if (value instanceof Map && to.get(key) instanceof Map) {
				copyMissing((Map<String, Object>) value, (Map<String, Object>) to.get(key));
			}
		});
	}

	protected abstract String saveToString();
}
