/*
 * Mutable query filter: page, condition group and sort list are set one by one, while raw
 * parameters accumulate in a map that exists from construction.
 */
package com.lc.ibps.base.db.model;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.FieldLogic;
import com.lc.ibps.api.base.query.QueryFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认的查询过滤器。
 */
public class DefaultQueryFilter implements QueryFilter
{
	private Page page;
	private FieldLogic fieldLogic;
	/**
	 * Never null; the getter returns this live map, so callers that change it change the filter.
	 */
	private final Map<String, Object> originParams = new HashMap<String, Object>();
	private List<?> fieldSortList;

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public FieldLogic getFieldLogic() {
		return fieldLogic;
	}

	public void setFieldLogic(FieldLogic fieldLogic) {
		this.fieldLogic = fieldLogic;
	}

	public Map<String, Object> getOriginParams() {
		return originParams;
	}

	/**
	 * Merges rather than replaces: a key already present takes the new value, and a null map makes
	 * putAll throw NullPointerException.
	 */
	public void addParamsFilter(Map<String, Object> params) {
		originParams.putAll(params);
	}

	public List<?> getFieldSortList() {
		return fieldSortList;
	}

	public void setFieldSortList(List<?> fieldSortList) {
		this.fieldSortList = fieldSortList;
	}
}
