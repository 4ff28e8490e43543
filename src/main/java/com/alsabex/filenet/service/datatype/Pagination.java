/*
 * Mutable bean that CEHelper's retrieve methods pass to the CESearch fetch calls.
 */
package com.alsabex.filenet.service.datatype;

/**
 * Page asked for (1-based) and the totals a search fills in.
 */
public class Pagination {
	/**
	 * Starts at 1 for the first page; a new instance holds 0 in every int field until one is set.
	 */
	private int currentPage;
	/**
	 * Page size: how many objects one page holds.
	 */
	private int objectsPerpage;
	private int totalObjects;
	private int totalPages;
	/**
	 * Sort settings are held as free strings, with no checking here.
	 */
	private String sortProperty;
	private String sortOrderBy;
	
	public int getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public int getObjectsPerpage() {
		return objectsPerpage;
	}
	public void setObjectsPerpage(int objectsPerpage) {
		this.objectsPerpage = objectsPerpage;
	}
	public int getTotalObjects() {
		return totalObjects;
	}
	public void setTotalObjects(int totalObjects) {
		this.totalObjects = totalObjects;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public String getSortProperty() {
		return sortProperty;
	}
	public void setSortProperty(String sortProperty) {
		this.sortProperty = sortProperty;
	}
	public String getSortOrderBy() {
		return sortOrderBy;
	}
	public void setSortOrderBy(String sortOrderBy) {
		this.sortOrderBy = sortOrderBy;
	}
}
