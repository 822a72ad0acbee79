/*
 * Turns the type code of a request parameter into an operator, a typed value and a bind name.
 */
package com.lc.ibps.base.db.util;

import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.util.string.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 请求参数 Q^列名^类型[^格式] 的查询规则。类型：S 字符串，D 日期，DL 日期（止），DG 日期（起）。
 */
public class DbQueryUtil
{
	/**
	 * Only DL and DG give range operators; S, D, null or any unknown code compares for equality.
	 */
	public static QueryOP getCompare(String type) {
		if ("DL".equals(type)) {
			return QueryOP.LESS_EQUAL;
		}
		if ("DG".equals(type)) {
			return QueryOP.GREAT_EQUAL;
		}
		return QueryOP.EQUAL;
	}

	public static Object getObjValue(String type, String value, String exts) {
		if (!"D".equals(type) && !"DL".equals(type) && !"DG".equals(type)) {
			return value;
		}
		try {
			// A new formatter per call, since SimpleDateFormat keeps parse state; exts overrides
			// the default pattern, e.g. yyyyMMdd for compact digits.
			return new SimpleDateFormat(StringUtil.isEmpty(exts) ? "yyyy-MM-dd" : exts).parse(value);
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期格式错误：" + value, e);
		}
	}

	/**
	 * 绑定参数名：DL、DG 为列名加类型，使同一列的日期范围有两个参数。
	 */
	public static String getField(String type, String column) {
		// Example: ("DG", "created") gives "createdDG", while ("S", "created") stays "created".
		return "DL".equals(type) || "DG".equals(type) ? column + type : column;
	}
}
