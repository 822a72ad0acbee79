/*
 * Mutable condition group: callers add clauses through the returned list, while the relation is
 * fixed at construction and is AND unless one is given.
 */
package com.lc.ibps.base.db.model;

import com.lc.ibps.api.base.query.FieldLogic;
import com.lc.ibps.api.base.query.FieldRelation;
import com.lc.ibps.api.base.query.WhereClause;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的条件组，不指定关系时为与（and）。
 */
public class DefaultFieldLogic implements FieldLogic
{
	/**
	 * The getter hands out this list itself, so clauses added through it land in this group, in
	 * insertion order.
	 */
	private final List<WhereClause> whereClauses = new ArrayList<WhereClause>();
	private final FieldRelation fieldRelation;

	public DefaultFieldLogic() {
		this(FieldRelation.AND);
	}

	public DefaultFieldLogic(FieldRelation fieldRelation) {
		this.fieldRelation = fieldRelation;
	}

	public List<WhereClause> getWhereClauses() {
		return whereClauses;
	}

	public FieldRelation getFieldRelation() {
		return fieldRelation;
	}
}
