/*
 * Bundles what a query needs: the page, the condition group, raw request parameters and a sort
 * list whose element type is left open.
 */
package com.lc.ibps.api.base.query;

import com.lc.ibps.api.base.page.Page;

import java.util.List;
import java.util.Map;

/**
 * 查询过滤器：分页、条件、原始参数与排序。
 */
public interface QueryFilter
{
	Page getPage();

	FieldLogic getFieldLogic();

	Map<String, Object> getOriginParams();

	List<?> getFieldSortList();
}
