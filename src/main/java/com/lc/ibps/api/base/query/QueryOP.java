/*
 * Comparison operators, each carrying its SQL text; getByOP maps that text back to the constant.
 */
package com.lc.ibps.api.base.query;

/**
 * 查询比较符。
 */
public enum QueryOP
{
	EQUAL("="), NOT_EQUAL("!="), LESS("<"), LESS_EQUAL("<="), GREAT(">"), GREAT_EQUAL(">="), LIKE("like");

	private final String op;

	QueryOP(String op) {
		this.op = op;
	}

	public String op() {
		return op;
	}

	/**
	 * Exact, case-sensitive match on the text, so "LIKE", an unknown operator or null all return
	 * null.
	 */
	public static QueryOP getByOP(String op) {
		for (QueryOP queryOP : values()) {
			if (queryOP.op.equals(op)) {
				return queryOP;
			}
		}
		return null;
	}
}
