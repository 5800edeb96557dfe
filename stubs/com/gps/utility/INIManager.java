// Stand-in for the outside library com.gps.utility: reads and writes an INI file.
package com.gps.utility;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class INIManager {
	private final File file;

	public INIManager(String path) {
		file = new File(path);
	}

	public static boolean isEmpty(String value) {
		return value == null || value.trim().equals("");
	}

	/** Keys before any section are read with section "". */
	public String ReadKey(String section, String key, String defaultValue) {
		List<String> lines = lines();
		int i = find(lines, section, key)[0];
		if (i < 0)
			return defaultValue;
		String line = lines.get(i);
		return line.substring(line.indexOf('=') + 1).trim();
	}

	/** Replaces the key's value, or adds the key (and its section) when missing. */
	public void WriteValue(String section, String key, String value) {
		List<String> lines = lines();
		int[] at = find(lines, section, key);
		if (at[0] >= 0) {
			lines.set(at[0], key + "=" + value);
		} else {
			if (at[1] < 0) {
				lines.add("[" + section + "]");
				at[1] = lines.size();
			}
			lines.add(at[1], key + "=" + value);
		}
		try {
			Files.write(file.toPath(), lines);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private List<String> lines() {
		try {
			return file.exists() ? new ArrayList<String>(Files.readAllLines(file.toPath())) : new ArrayList<String>();
		} catch (IOException e) {
			return new ArrayList<String>();
		}
	}

	/** {line of the key or -1, index after the section's last line or -1 when it is missing}. */
	private static int[] find(List<String> lines, String section, String key) {
		String current = "";
		int keyAt = -1;
		int end = section.equals("") ? 0 : -1;
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			if (line.startsWith("[")) {
				current = line.replaceAll("^\\[|\\].*$", "");
				if (current.equalsIgnoreCase(section))
					end = i + 1;
			} else if (current.equalsIgnoreCase(section) && !line.equals("")) {
				end = i + 1;
				int eq = line.indexOf('=');
				if (keyAt < 0 && eq > 0 && line.substring(0, eq).trim().equalsIgnoreCase(key))
					keyAt = i;
			}
		}
		return new int[] { keyAt, end };
	}
}
