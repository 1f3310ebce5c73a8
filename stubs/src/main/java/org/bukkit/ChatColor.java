/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit;

public enum ChatColor {
	GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}

	/** Turns altColorChar before a colour or format code into §. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && "0123456789abcdefklmnorx".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
				chars[i] = '§';
			}
		}
		return new String(chars);
	}
}
