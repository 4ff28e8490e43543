package com.alsabex.filenet.service.util;

import java.net.URLConnection;

public class MIMETypeUtil {
	/**
	 * The JDK's guess from the file name's extension, or application/octet-stream when it has none.
	 */
	public static String getMIMEType(String fileName) {
		String mimeType = URLConnection.guessContentTypeFromName(fileName);
		return mimeType == null ? "application/octet-stream" : mimeType;
	}
}
