/*
 * Converts JSON text to a map and objects to JSON through one shared Jackson mapper, rethrowing
 * parse and write errors as IllegalArgumentException.
 */
package com.lc.ibps.base.core.util;

import java.io.IOException;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * json工具类。
 */
public class JacksonUtil
{
	private static final ObjectMapper MAPPER = new ObjectMapper();

	@SuppressWarnings("unchecked")
	public static Map<String, Object> toMap(String json) {
		try {
			// JSON that is not an object, such as an array, fails here and is rethrown unchecked.
			return MAPPER.readValue(json, Map.class);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String toJsonString(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
