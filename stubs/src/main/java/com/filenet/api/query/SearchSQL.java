// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.query;

/** A query: select list, from-class (with or without subclasses), contains text, where and order by. */
public class SearchSQL {
	String selectList = "*";
	String fromClass;
	boolean includeSubclasses;
	String containsText;
	String whereClause;
	String orderByClause;

	public void setSelectList(String selectList) {
		this.selectList = selectList;
	}

	public void setFromClauseInitialValue(String className, String alias, boolean includeSubclasses) {
		this.fromClass = className;
		this.includeSubclasses = includeSubclasses;
	}

	public void setContainsRestriction(String className, String text) {
		this.containsText = text;
	}

	public void setWhereClause(String whereClause) {
		this.whereClause = whereClause;
	}

	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}

	public String toString() {
		return "SELECT " + selectList + " FROM " + fromClass + (includeSubclasses ? " WITH INCLUDESUBCLASSES" : " WITH EXCLUDESUBCLASSES")
				+ (whereClause == null ? "" : " WHERE " + whereClause) + (containsText == null ? "" : " CONTAINS '" + containsText + "'")
				+ (orderByClause == null ? "" : " ORDER BY " + orderByClause);
	}
}
