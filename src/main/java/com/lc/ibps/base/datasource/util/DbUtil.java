/*
 * Reads the database type from a system property on every call, with no caching.
 */
package com.lc.ibps.base.datasource.util;

/**
 * 数据源工具类。
 */
public class DbUtil
{
	/**
	 * 当前数据库类型，取系统属性 db.type，默认 mysql。
	 */
	public static String getCurDBtype() {
		return System.getProperty("db.type", "mysql");
	}
}
