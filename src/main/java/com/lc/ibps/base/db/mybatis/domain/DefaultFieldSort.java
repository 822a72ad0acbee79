/*
 * One sort column and its direction, plus a helper that reads a JSON array of such objects into a
 * list.
 */
package com.lc.ibps.base.db.mybatis.domain;

import java.io.IOException;
import java.util.List;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 排序字段。
 */
public class DefaultFieldSort
{
	public enum Direction
	{
		ASC, DESC
	}

	private String field;
	private Direction direction;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	/**
	 * Jackson matches direction text against constant names exactly, so "desc" or an unknown
	 * property fails and is rethrown as IllegalArgumentException.
	 */
	public static List<DefaultFieldSort> fromJsonArray(String json) {
		try {
			return new ObjectMapper().readValue(json, new TypeReference<List<DefaultFieldSort>>() {});
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
