/*
 * Creates a Content Engine connection object for the URL taken from the configuration bundle.
 */
package com.alsabex.filenet.service.util;

import com.filenet.api.core.Connection;
import com.filenet.api.core.Factory;

public class CEConnectionUtil {
	/**
	 * 获取连接
	 * @return
	 */
	public static Connection getConnection(){
		return Factory.Connection.getConnection(FileNetConfig.CONTENT_ENGINE_URL);
	}
}
