/*
 * Null-safe string checks; isBlank also treats whitespace-only text such as "  " as empty.
 */
package com.lc.ibps.base.core.util.string;

/**
 * 字符串工具类。
 */
public class StringUtil
{
	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().isEmpty();
	}
}
