// Stand-in for the outside library com.gps.utility: accepts the files whose names match a pattern.
package com.gps.utility;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class FilterFile implements FileFilter {
	private Pattern pattern = Pattern.compile(".*");

	/** "*" matches any run of characters and "?" one; caseSensitive false ignores case. */
	public void setPattern(String wildcard, boolean caseSensitive) {
		StringBuilder regex = new StringBuilder();
		for (char c : wildcard.toCharArray()) {
			if (c == '*')
				regex.append(".*");
			else if (c == '?')
				regex.append('.');
			else
				regex.append(Pattern.quote(String.valueOf(c)));
		}
		pattern = Pattern.compile(regex.toString(), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);
	}

	public boolean accept(File file) {
		return file.isFile() && pattern.matcher(file.getName()).matches();
	}
}
