/*
 * Carries one audit event for a document or folder: object ids, event text, numeric method and
 * result codes, document name, operator and time. The tests build one with makeEventVo and store
 * it through saveEvent, saveFolderEvent or saveDocumentCreatEvent, each of which writes it as a
 * row of an event table.
 */
package com.ixsaria.vo;

import java.util.Date;

public class EventVo {
	private String ceID;
	private String vsId;
	private String event;
	private int methodId;
	/**
	 * In the folder-event rows the tests read, 0 marks a created folder and 1 a failed creation.
	 */
	private int resultCode;
	private String docName;
	private String operator;
	private Date operationTime;
	
	public String getCeID() {
		return ceID;
	}
	public void setCeID(String ceID) {
		this.ceID = ceID;
	}
	public String getVsId() {
		return vsId;
	}
	public void setVsId(String vsId) {
		this.vsId = vsId;
	}
	public String getEvent() {
		return event;
	}
	public void setEvent(String event) {
		this.event = event;
	}
	public int getMethodId() {
		return methodId;
	}
	public void setMethodId(int methodId) {
		this.methodId = methodId;
	}
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getDocName() {
		return docName;
	}
	public void setDocName(String docName) {
		this.docName = docName;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public Date getOperationTime() {
		return operationTime;
	}
	public void setOperationTime(Date operationTime) {
		this.operationTime = operationTime;
	}
	
}
