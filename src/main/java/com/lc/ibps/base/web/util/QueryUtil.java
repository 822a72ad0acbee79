/*
 * Converts list-query conditions between JSON text, HTTP request parameters and query-filter
 * objects. jsonString2QueryFilter and queryFilter2JsonString mirror each other over the keys
 * "page", "queryFields", "params" and "fieldSorts", so a filter can be sent as a string and
 * rebuilt on the other side. jsonString2Page and page2JsonString do the same for paging alone.
 * getFieldLogic and getFieldLogicByOr share addQueryFields, which turns "Q^"-prefixed request
 * parameters into conditions; the two differ only in joining them with AND or OR.
 */
package com.lc.ibps.base.web.util;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.FieldLogic;
import com.lc.ibps.api.base.query.FieldRelation;
import com.lc.ibps.api.base.query.QueryField;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.api.base.query.WhereClause;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.datasource.util.DbUtil;
import com.lc.ibps.base.db.model.DefaultFieldLogic;
import com.lc.ibps.base.db.model.DefaultQueryField;
import com.lc.ibps.base.db.model.DefaultQueryFilter;
import com.lc.ibps.base.db.mybatis.domain.DefaultFieldSort;
import com.lc.ibps.base.db.mybatis.domain.DefaultPage;
import com.lc.ibps.base.db.util.DbQueryUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * a tool for handling query command
 */
public class QueryUtil
{
	private static Logger logger = LoggerFactory.getLogger(QueryUtil.class);

	/**
	 * 将json字符串转化成查询过滤器。
	 *
	 * @param jsonStr
	 *            json字符串
	 * @return 查询过滤器
	 *
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static QueryFilter jsonString2QueryFilter(String jsonStr) {

		DefaultQueryFilter queryFilter = new DefaultQueryFilter();

		logger.debug("==============>" + jsonStr);
		Map<String, Object> resourceModelMap = JacksonUtil.toMap(jsonStr);

		if (resourceModelMap.containsKey("page")) {
			Object pageMapObj = resourceModelMap.get("page");
			if (pageMapObj instanceof Map) {
				Map<String, Object> pageMap = (Map<String, Object>) resourceModelMap.get("page");
				Integer page = (Integer) pageMap.get("page");
				Integer limit = (Integer) pageMap.get("limit");
				DefaultPage pageObj = new DefaultPage();
				// Page and limit are applied only when both are present and positive; for example
				// {"page":0,"limit":20} keeps the DefaultPage defaults, though the page object is
				// still attached.
				if (page != null && limit != null && page > 0 && limit > 0) {
					pageObj.setPage(page);
					pageObj.setLimit(limit);
				}
				queryFilter.setPage(pageObj);
			} else {
				// A "page" entry that is missing or not an object leaves the filter without
				// paging.
				queryFilter.setPage(null);
			}
		} else {
			queryFilter.setPage(null);
		}

		DefaultFieldLogic fieldLogic = new DefaultFieldLogic();

		// 查询条件
		if (resourceModelMap.containsKey("queryFields")) {
			Object queryFieldMapList = resourceModelMap.get("queryFields");
			if (queryFieldMapList instanceof List) {
				List<Map<String, Object>> queryFieldList = (List<Map<String, Object>>) queryFieldMapList;
				for (Map<String, Object> queryField : queryFieldList) {
					// Every entry must carry "field", "param" and "op", since toString is called
					// on each. The operator is resolved from its text by QueryOP.getByOP, and
					// "value" is passed through as parsed.
					QueryField qf = new DefaultQueryField(queryField.get("field").toString(), queryField.get("param").toString(),
							QueryOP.getByOP(queryField.get("op").toString()), queryField.get("value"));
					fieldLogic.getWhereClauses().add(qf);
				}
			}
		}
		// The field logic is attached even when no query fields were given, so the filter always
		// has one, possibly with no clauses.
		queryFilter.setFieldLogic(fieldLogic);

		// 原始参数
		if (resourceModelMap.containsKey("params")) {
			Map<String, Object> params = (Map<String, Object>) resourceModelMap.get("params");
			if (BeanUtils.isNotEmpty(params)) {
				queryFilter.addParamsFilter(params);
			}
		}
		// 排序
		if (resourceModelMap.containsKey("fieldSorts")) {
			Object sortList = resourceModelMap.get("fieldSorts");
			// The parsed sort list is written back to JSON so DefaultFieldSort can read it from
			// the array form it accepts.
			List fieldSorts = DefaultFieldSort.fromJsonArray(JacksonUtil.toJsonString(sortList));
			if (BeanUtils.isNotEmpty(fieldSorts))
				queryFilter.setFieldSortList(fieldSorts);
		}
		return queryFilter;
	}

	/**
	 * 将查询过滤器转化成json字符串，方便在HTTP交互时使用。
	 *
	 * @param queryFilter
	 *            查询过滤器
	 * @return json字符串
	 *
	 */
	@SuppressWarnings("rawtypes")
	public static String queryFilter2JsonString(QueryFilter queryFilter) {
		// Uses the same keys that jsonString2QueryFilter reads, so its output can be parsed back
		// into a filter.
		Map<String, Object> resourceModelMap = new HashMap<String, Object>();

		Page page = queryFilter.getPage();
		if (BeanUtils.isNotEmpty(page)) {
			Map<String, Object> pageMap = new HashMap<String, Object>();
			pageMap.put("page", page.getPageNo());
			pageMap.put("limit", page.getPageSize());
			resourceModelMap.put("page", pageMap);
		}

		FieldLogic fieldLogic = queryFilter.getFieldLogic();
		if (BeanUtils.isNotEmpty(fieldLogic)) {
			List<WhereClause> queryFieldList = fieldLogic.getWhereClauses();
			List<Map<String, Object>> queryFieldMapList = new ArrayList<Map<String, Object>>();
			for (WhereClause whereClause : queryFieldList) {
				// Each where clause is cast to QueryField, so the logic must hold only QueryField
				// entries here.
				QueryField queryField = (QueryField) whereClause;
				Map<String, Object> queryFieldMap = new HashMap<String, Object>();
				queryFieldMap.put("field", queryField.getField());
				queryFieldMap.put("param", queryField.getParam());
				// The operator is written as its text form, which is what getByOP resolves on the
				// way back.
				queryFieldMap.put("op", queryField.getCompare().op());
				queryFieldMap.put("value", queryField.getValue());
				queryFieldMapList.add(queryFieldMap);
			}
			resourceModelMap.put("queryFields", queryFieldMapList);
		}

		// 原始参数
		Map<String, Object> originParams = queryFilter.getOriginParams();
		// Original parameters go under "params", which the reverse method hands to
		// addParamsFilter.
		if (BeanUtils.isNotEmpty(originParams)) {
			resourceModelMap.put("params", originParams);
		}

		List fieldSorts = queryFilter.getFieldSortList();
		if (BeanUtils.isNotEmpty(fieldSorts))
			resourceModelMap.put("fieldSorts", fieldSorts);
		logger.debug("==============>" + JacksonUtil.toJsonString(resourceModelMap));
		return JacksonUtil.toJsonString(resourceModelMap);
	}

	/**
	 * 类似queryFilter,将jsonString序列化成java对象。
	 *
	 * @param jsonString
	 * @return Page
	 */
	public static Page jsonString2Page(String jsonString) {
		if (!StringUtil.isBlank(jsonString)) {
			logger.debug("==============>" + jsonString);
			Map<String, Object> abstractModelMap = JacksonUtil.toMap(jsonString);
			// A missing page or limit counts as 0, and values are parsed from their string form,
			// so 2 and "2" both work. For example, {"page":2,"limit":20} sets page 2 with size 20,
			// while {"page":2} keeps the defaults.
			Integer pageNo = Integer.valueOf(abstractModelMap.get("page") == null ? "0" : abstractModelMap.get("page").toString());
			Integer pageSize = Integer.valueOf(abstractModelMap.get("limit") == null ? "0" : abstractModelMap.get("limit").toString());
			DefaultPage page = new DefaultPage();
			if (pageNo > 0 && pageSize > 0) {
				page.setPage(pageNo);
				page.setLimit(pageSize);
			}
			return page;
		}
		// Blank input yields null rather than an empty page.
		return null;
	}

	/**
	 * Writes only "page" and "limit", the keys jsonString2Page reads, and returns null for an
	 * empty page.
	 */
	public static String page2JsonString(Page page) {

		if (BeanUtils.isNotEmpty(page)) {
			Map<String, Object> pageMap = new HashMap<String, Object>();
			pageMap.put("page", page.getPageNo());
			pageMap.put("limit", page.getPageSize());
			return JacksonUtil.toJsonString(pageMap);
		}
		return null;
	}

	/**
	 * 从request中取出的与（and）操作的条件.
	 *
	 * @param request
	 * @return
	 */
	public static FieldLogic getFieldLogic(HttpServletRequest request) {
		DefaultFieldLogic logic = new DefaultFieldLogic(FieldRelation.AND);
		addQueryFields(request, logic);
		return logic;
	}

	/**
	 * 处理查询条件
	 *
	 * @param request
	 *            请求
	 * @param logic
	 *            表字段逻辑
	 */
	private static void addQueryFields(HttpServletRequest request, FieldLogic logic) {
		// The database type is read once per request and stored in every field, so each condition
		// can be rendered for that database.
		String dbType = DbUtil.getCurDBtype();// 根据不同的DB进行拼装sql
		Enumeration<String> enu = request.getParameterNames();
		while (enu.hasMoreElements()) {
			String key = enu.nextElement();
			// 1.是否是查询字段.
			if (key.startsWith("Q^")) {
				String value = request.getParameter(key);
				// Empty values are skipped, so blank form inputs add no condition.
				if (StringUtil.isEmpty(value)) {
					continue;
				}

				String column = "";
				String type = "";
				String exts = "";
				String[] arrs = key.split("\\^");
				// Keys with fewer than three parts are ignored.
				if (arrs.length >= 3) {
					column = arrs[1];
					type = arrs[2];
					// A fourth part is kept only for types D, DL and DG and goes to getObjValue as
					// the extension; for example, "Q^CREATED^DL^x" gives exts "x". Keys with more
					// parts are still used, but without an extension.
					if (arrs.length == 4 && ("D".equals(type) || "DL".equals(type) || "DG".equals(type))) {
						exts = arrs[3];
					}

					QueryField queryField = new DefaultQueryField(column, DbQueryUtil.getField(type, column),
							DbQueryUtil.getCompare(type), DbQueryUtil.getObjValue(type, value, exts), dbType, type);
					logic.getWhereClauses().add(queryField);
				}
			}
		}
	}

	/**
	 * 从request中取出或（or）操作的条件.
	 *
	 * @param request
	 * @return
	 */
	public static FieldLogic getFieldLogicByOr(HttpServletRequest request) {
		DefaultFieldLogic logic = new DefaultFieldLogic(FieldRelation.OR);
		addQueryFields(request, logic);
		return logic;
	}
}
