package com.prirenia.util;

import android.util.Base64;

/**
 * Turns image bytes into a string that SharedPreferences can keep, and back.
 */
public class ObjectSerializer {

	/**
	 * A failed download (null) is kept as the empty string, which decodes to no bytes.
	 */
	public static String encodeBytes(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	/**
	 * A missing or empty entry gives null.
	 */
	public static byte[] decodeBytes(String str) {
		if (str == null || str.length() == 0) {
			return null;
		}
		return Base64.decode(str, Base64.NO_WRAP);
	}
}
