/*
 * Checks that ignore patterns match case-insensitively anywhere in a URL and that a null pattern
 * list matches nothing.
 */
package com.lc.ibps.base.web.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class RegMatchersTest
{
	@Test
	public void matchesIgnoredUrlsAnywhereIgnoringCase() {
		RegMatchers matchers = new RegMatchers();
		matchers.setIngoreUrls(Arrays.asList("^/static/", "\\.css$"));
		assertTrue(matchers.isContainUrl("/STATIC/app.js"));
		assertTrue(matchers.isContainUrl("/page/site.css"));
		// The ^ anchor keeps a /static/ segment deeper in the path from matching.
		assertFalse(matchers.isContainUrl("/api/static/x"));

		RegMatchers none = new RegMatchers();
		none.setIngoreUrls(null);
		assertFalse(none.isContainUrl("/static/app.js"));
	}
}
