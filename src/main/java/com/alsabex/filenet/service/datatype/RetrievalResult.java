package com.alsabex.filenet.service.datatype;

import java.util.List;

/**
 * One page of a search. objectList is raw: it holds Documents, Folders or DocumentInfos.
 */
public class RetrievalResult {
	private Pagination pagination;
	private List objectList;
	
	public Pagination getPagination() {
		return pagination;
	}
	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}
	public List getObjectList() {
		return objectList;
	}
	public void setObjectList(List objectList) {
		this.objectList = objectList;
	}
}
