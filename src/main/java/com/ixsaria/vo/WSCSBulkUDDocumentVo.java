/*
 * On upload the caller fills the name and the stream. The tool then reports back through operation
 * ("create" or "checkin" in the tests), status ("success" or "failure") and message. On download
 * it fills the name, the type and the stream.
 */
package com.ixsaria.vo;

import java.io.InputStream;

/**
 * One file of a bulk upload or download, with the outcome of its operation.
 */
public class WSCSBulkUDDocumentVo {
	private String fileName;
	private InputStream fileData;
	private String fileType;
	private String operation;
	private String status;
	/**
	 * After a successful upload with properties, the tests read the new document's id from here.
	 */
	private String message;
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public InputStream getFileData() {
		return fileData;
	}
	public void setFileData(InputStream fileData) {
		this.fileData = fileData;
	}
	public String getFileType() {
		return fileType;
	}
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
