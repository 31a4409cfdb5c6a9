/*
 * Null-tolerant string equality: two nulls count as equal, and a null never equals a non-null
 * value.
 */
package com.nornenix.hhvideo.im.utils;

import java.util.regex.Pattern;

public class StringUtil {
	
	private static final Pattern phonePattern = Pattern.compile("^1\\d{10}$");

	public static boolean isEqual(String value1, String value2) {
		if (value1 == null)
			return value2 == null;
		return value1.equals(value2);
	}
}
