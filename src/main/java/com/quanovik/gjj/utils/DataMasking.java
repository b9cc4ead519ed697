/*
 * Masks the middle of a string with asterisks.
 */
package com.quanovik.gjj.utils;

/**
 * com.quanovik.gjj.utils.DataMasking
 * 数据脱敏
 */
public class DataMasking {
	/** 保留前front位和后end位，中间以*代替 */
	public static String toDesensity(String str, int front, int end) {
		// Null comes back as null, and so does text too short to hide anything: "abc" with front 2
		// and end 2 is returned unchanged.
		if (str == null || str.length() <= front + end) {
			return str;
		}
		// Example: "1234567890" with front 3 and end 4 keeps "123", adds 3 stars and keeps "7890".
		StringBuilder sb = new StringBuilder(str.substring(0, front));
		for (int i = front; i < str.length() - end; i++) {
			sb.append('*');
		}
		return sb.append(str.substring(str.length() - end)).toString();
	}
}
