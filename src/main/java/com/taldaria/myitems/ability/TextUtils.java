/*
 * String helpers for joining command arguments and for converting ampersand color codes.
 */
package com.taldaria.myitems.ability;

public class TextUtils {

	/**
	 * first is 1-based, so {"set", "my", "name"} with first 2 gives "my name". A first past the
	 * end gives an empty string.
	 */
	public static String joinArgs(String[] list, int first) {
		StringBuilder joined = new StringBuilder();
		first--;
		for (int i = first; i < list.length; i++) {
			if (i == first) {
				joined.append(list[i]);
			} else {
				joined.append(" " + list[i]);
			}
		}
		return joined.toString();
	}

	/**
	 * A doubled "&&" is shielded as "~~" so that it ends up as a literal "&"; for example, "&&a&b"
	 * becomes "&a§b".
	 */
	public static String translateColorCodes(String text) {
		return text.replaceAll("&&", "~~").replaceAll("&", "§").replaceAll("~~", "&");
	}

	/**
	 * Only &0 through &9 are removed; letter codes such as &a stay.
	 */
	public static String stripColorCodes(String text) {
		for (int i = 0; i < 10; i++) {
			text = text.replaceAll("&" + i, "");
		}
		return text;
	}

	/**
	 * Undoes translateColorCodes, so "&a§b" becomes "&&a&b".
	 */
	public static String reverseColorCodes(String text) {
		return text.replaceAll("&", "~~").replaceAll("§", "&").replaceAll("~~", "&&");
	}
}
