/*
 * Carries one content element's name, MIME type and stream into CEHelper's document creation and
 * checkin, where each becomes a ContentTransfer.
 */
package com.alsabex.filenet.service.datatype;

import java.io.InputStream;

/**
 * One content element to upload.
 */
public class ContentTransferInfo {
	private String retrievalName;
	/**
	 * Held by reference; CEHelper passes it on unread, so it must stay open until the document is
	 * saved.
	 */
	private InputStream inputStream;
	private String contentType;
	
	public String getRetrievalName() {
		return retrievalName;
	}
	public void setRetrievalName(String retrievalName) {
		this.retrievalName = retrievalName;
	}
	public InputStream getInputStream() {
		return inputStream;
	}
	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
