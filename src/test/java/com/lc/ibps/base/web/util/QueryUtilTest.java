/*
 * Tests query conversions: JSON to and from a filter or page, and request parameters of the form
 * Q^column^type into AND or OR condition groups. Each test builds input with the request helper or
 * the shared FILTER text and checks clauses through assertField.
 */
package com.lc.ibps.base.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.lc.ibps.api.base.page.Page;
import com.lc.ibps.api.base.query.FieldLogic;
import com.lc.ibps.api.base.query.FieldRelation;
import com.lc.ibps.api.base.query.QueryField;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.db.mybatis.domain.DefaultFieldSort;

public class QueryUtilTest
{
	/**
	 * Fixture holding every part a filter carries: page, one LIKE condition, a raw parameter and a
	 * descending sort.
	 */
	private static final String FILTER = "{\"page\":{\"page\":2,\"limit\":10},"
			+ "\"queryFields\":[{\"field\":\"name\",\"param\":\"name\",\"op\":\"like\",\"value\":\"%tom%\"}],"
			+ "\"params\":{\"orgId\":\"7\"},\"fieldSorts\":[{\"field\":\"created\",\"direction\":\"DESC\"}]}";

	@Test
	public void jsonToQueryFilter() {
		QueryFilter filter = QueryUtil.jsonString2QueryFilter(FILTER);
		assertEquals(2, filter.getPage().getPageNo());
		assertField(filter.getFieldLogic().getWhereClauses().get(0), "name", QueryOP.LIKE, "%tom%");
		// The cast expects the sort list to hold DefaultFieldSort objects.
		DefaultFieldSort sort = (DefaultFieldSort) filter.getFieldSortList().get(0);
		assertEquals(DefaultFieldSort.Direction.DESC, sort.getDirection());

		// A page number of 0 is expected to come back as 1.
		assertEquals(1, QueryUtil.jsonString2QueryFilter("{\"page\":{\"page\":0,\"limit\":0}}").getPage().getPageNo());
	}

	@Test
	public void queryFilterToJsonKeepsEveryPart() {
		String json = QueryUtil.queryFilter2JsonString(QueryUtil.jsonString2QueryFilter(FILTER));
		// Compared as maps so key order in the output does not matter.
		assertEquals(JacksonUtil.toMap(FILTER), JacksonUtil.toMap(json));
	}

	@Test
	public void pageFromAndToJson() {
		// The page number arrives as the string "3" and must still read as the number 3.
		Page page = QueryUtil.jsonString2Page("{\"page\":\"3\",\"limit\":15}");
		// Exact string match, so the output key order, limit before page, is part of the check.
		assertEquals("{\"limit\":15,\"page\":3}", QueryUtil.page2JsonString(page));
		assertEquals(20, QueryUtil.jsonString2Page("{}").getPageSize());
		// Blank text and a null page are both expected to give null rather than a default.
		assertNull(QueryUtil.jsonString2Page(" "));
		assertNull(QueryUtil.page2JsonString(null));
	}

	@Test
	public void andConditionsFromRequest() throws Exception {
		// The empty age value and the sort parameter without the Q^ prefix are expected to add no
		// clause, leaving three; the last key carries its own date format.
		FieldLogic logic = QueryUtil.getFieldLogic(request("Q^name^S", "tom", "Q^age^S", "", "sort", "name",
				"Q^created^DG", "2024-01-01", "Q^created^DL^yyyyMMdd", "20240131"));
		assertEquals(FieldRelation.AND, logic.getFieldRelation());
		List<?> fields = logic.getWhereClauses();
		assertEquals(3, fields.size());
		assertField(fields.get(0), "name", QueryOP.EQUAL, "tom");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// DG and DL bind under column plus type, so the two ends of one range on created get
		// distinct names.
		assertField(fields.get(1), "createdDG", QueryOP.GREAT_EQUAL, format.parse("2024-01-01"));
		// The yyyyMMdd value must equal the same day parsed with the yyyy-MM-dd pattern.
		assertField(fields.get(2), "createdDL", QueryOP.LESS_EQUAL, format.parse("2024-01-31"));
	}

	@Test
	public void orConditionsFromRequest() {
		FieldLogic logic = QueryUtil.getFieldLogicByOr(request("Q^name^S", "tom"));
		assertEquals(FieldRelation.OR, logic.getFieldRelation());
		assertField(logic.getWhereClauses().get(0), "name", QueryOP.EQUAL, "tom");
	}

	@Test
	public void badDateNamesTheValue() {
		try {
			QueryUtil.getFieldLogic(request("Q^created^D", "yesterday"));
		} catch (IllegalArgumentException e) {
			// The message must name the rejected text, as DbQueryUtil's date error does.
			assertTrue(e.getMessage().contains("yesterday"));
			return;
		}
		// Reached only when no exception was thrown.
		throw new AssertionError("no IllegalArgumentException");
	}

	private static MockHttpServletRequest request(String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Arguments are name and value pairs; an odd count fails when reading params[i + 1].
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	private static void assertField(Object clause, String param, QueryOP op, Object value) {
		QueryField field = (QueryField) clause;
		// Checks the bind name from getParam, not the column from getField.
		assertEquals(param, field.getParam());
		assertEquals(op, field.getCompare());
		assertEquals(value, field.getValue());
	}
}
