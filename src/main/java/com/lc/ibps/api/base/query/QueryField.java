/*
 * One comparison: a column, the name its value binds under, an operator and the value.
 */
package com.lc.ibps.api.base.query;

/**
 * 查询字段条件。
 */
public interface QueryField extends WhereClause
{
	String getField();

	String getParam();

	QueryOP getCompare();

	Object getValue();
}
