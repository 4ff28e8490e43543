// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

import com.filenet.api.exception.EngineRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** One content element; the bytes of the capture source are read when it is set. */
public class ContentTransfer {
	private byte[] content = new byte[0];
	private String contentType;
	private String retrievalName;

	public void setCaptureSource(InputStream source) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try {
			for (int n = source.read(buffer); n != -1; n = source.read(buffer)) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			throw new EngineRuntimeException("E_CONTENT_READ: " + e.getMessage());
		}
		content = out.toByteArray();
	}

	public InputStream accessContentStream() {
		return new ByteArrayInputStream(content);
	}

	public String get_ContentType() {
		return contentType;
	}

	public void set_ContentType(String contentType) {
		this.contentType = contentType;
	}

	public String get_RetrievalName() {
		return retrievalName;
	}

	public void set_RetrievalName(String retrievalName) {
		this.retrievalName = retrievalName;
	}

	public double get_ContentSize() {
		return content.length;
	}
}
