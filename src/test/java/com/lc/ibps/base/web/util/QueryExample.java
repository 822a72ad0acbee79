/*
 * Test servlet that routes each GET by its parameters to one query conversion and prints the
 * result. Ignored URLs are checked first, then filter JSON, then page JSON; with neither, it
 * builds an AND or OR condition group from the request's own parameters.
 */
package com.lc.ibps.base.web.util;

import com.lc.ibps.base.db.model.DefaultQueryFilter;

import java.io.IOException;
import java.util.Arrays;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * 示例：内嵌 Jetty 中的 Servlet，以 HTTP 请求调用各项查询功能。
 */
public class QueryExample extends HttpServlet
{
	private final RegMatchers regMatchers = new RegMatchers();

	{
		// Set in an instance initializer so the patterns are in place before the first request.
		regMatchers.setIngoreUrls(Arrays.asList("^/static/"));
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String filter = request.getParameter("filter");
		String page = request.getParameter("page");
		String body;
		if (regMatchers.isContainUrl(request.getRequestURI())) {
			body = "ignored";
		} else if (filter != null) {
			body = QueryUtil.queryFilter2JsonString(QueryUtil.jsonString2QueryFilter(filter));
		} else if (page != null) {
			body = QueryUtil.page2JsonString(QueryUtil.jsonString2Page(page));
		} else {
			DefaultQueryFilter queryFilter = new DefaultQueryFilter();
			// The mere presence of an or parameter, whatever its value, selects the OR group.
			queryFilter.setFieldLogic(request.getParameter("or") == null ? QueryUtil.getFieldLogic(request)
					: QueryUtil.getFieldLogicByOr(request));
			// Prefixes the relation name, giving output such as AND followed by the filter JSON.
			body = queryFilter.getFieldLogic().getFieldRelation() + " " + QueryUtil.queryFilter2JsonString(queryFilter);
		}
		response.setCharacterEncoding("UTF-8");
		response.getWriter().println(body);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(QueryExample.class, "/*");
		server.setHandler(context);
		server.start();
		server.join();
	}
}
