// Stand-in for the outside library com.gps.utility: text helpers.
package com.gps.utility;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SIU_Utils {
	public static String ReplaceString(String text, char ch, String replacement) {
		return ReplaceString(text, String.valueOf(ch), replacement);
	}

	public static String ReplaceString(String text, String search, String replacement) {
		return text == null ? null : text.replace(search, replacement);
	}

	/** A deterministic one-way encoding (hex SHA-256 of key and text); nothing decodes it. */
	public static String textEncrypt(String text, String key) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256")
					.digest(((key == null ? "" : key) + text).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash)
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
