/*
 * Immutable holder for one comparison, filled only through its constructors.
 */
package com.lc.ibps.base.db.model;

import com.lc.ibps.api.base.query.QueryField;
import com.lc.ibps.api.base.query.QueryOP;

/**
 * 默认的查询字段条件。
 */
public class DefaultQueryField implements QueryField
{
	/**
	 * Column the condition applies to; kept apart from param, which names the bound value and may
	 * differ from it.
	 */
	private final String field;
	private final String param;
	private final QueryOP compare;
	private final Object value;
	private String dbType;
	private String type;

	public DefaultQueryField(String field, String param, QueryOP compare, Object value) {
		this.field = field;
		this.param = param;
		this.compare = compare;
		this.value = value;
	}

	/**
	 * Chains to the four-argument constructor first so the final fields are assigned, then records
	 * the two extra type strings.
	 */
	public DefaultQueryField(String field, String param, QueryOP compare, Object value, String dbType, String type) {
		this(field, param, compare, value);
		this.dbType = dbType;
		this.type = type;
	}

	public String getField() {
		return field;
	}

	public String getParam() {
		return param;
	}

	public QueryOP getCompare() {
		return compare;
	}

	public Object getValue() {
		return value;
	}
}
