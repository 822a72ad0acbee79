/*
 * Read-only view of which page to fetch and how many rows it holds.
 */
package com.lc.ibps.api.base.page;

/**
 * 分页信息。
 */
public interface Page
{
	int getPageNo();

	int getPageSize();
}
