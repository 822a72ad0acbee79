/*
 * Groups where clauses under one relation, so the whole list joins by AND or by OR.
 */
package com.lc.ibps.api.base.query;

import java.util.List;

/**
 * 一组以同一关系（与/或）连接的条件。
 */
public interface FieldLogic
{
	List<WhereClause> getWhereClauses();

	FieldRelation getFieldRelation();
}
