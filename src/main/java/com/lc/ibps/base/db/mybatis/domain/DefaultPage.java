/*
 * Page request whose defaults, page 1 with 20 rows, apply until a setter runs; the setters store
 * values without checks.
 */
package com.lc.ibps.base.db.mybatis.domain;

import com.lc.ibps.api.base.page.Page;

/**
 * 默认分页，未设置时为第一页、每页20条。
 */
public class DefaultPage implements Page
{
	private int page = 1;
	private int limit = 20;

	public void setPage(int page) {
		this.page = page;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getPageNo() {
		return page;
	}

	public int getPageSize() {
		return limit;
	}
}
