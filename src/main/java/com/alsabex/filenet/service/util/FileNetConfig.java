/*
 * Reads the Content Engine settings from the resource bundle config/filenet/appConfig. Each named
 * constant is loaded once, when the class initializes. If any of those keys is missing,
 * initialization fails and the class cannot be used.
 */
package com.alsabex.filenet.service.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

public class FileNetConfig {
	/** 默认jaas文件存根节点名称 */
	public static final String DEFAULT_JAAS_STANZA = "FileNetP8";
	
	private static final ResourceBundle CONFIG_BUNDLE = ResourceBundle.getBundle("config/filenet/appConfig");

    public static final String JAAS_CONFIG_FILE = CONFIG_BUNDLE.getString("JAAS_ConfigFile");

    public static final String WASP_LOCATION = CONFIG_BUNDLE.getString("WASP_Location");

    public static final String CONTENT_ENGINE_URL = CONFIG_BUNDLE.getString("ContentEngineURL");

    public static final String OBJECT_STORE_NAME = CONFIG_BUNDLE.getString("objectStoreName");

    public static final String ADMIN_USER = CONFIG_BUNDLE.getString("DefaultUser");

    public static final String ADMIN_PASSWORD = CONFIG_BUNDLE.getString("DefaultPassword");

    public static final String CONNECTION_POINT_NAME = CONFIG_BUNDLE.getString("ConnectionPointName");

    public static final String DEFAULT_ROSTER = CONFIG_BUNDLE.getString("DefaultRosterName");

    public static final String DEFAULT_EVENT_LOG = CONFIG_BUNDLE.getString("DefaultEventLogName");
    
    /**
     * Looks up any key on demand and throws MissingResourceException if the key is absent.
     */
    public static String getValue(String key){
    	return CONFIG_BUNDLE.getString(key);
    }

    /**
     * Returns matching key names, not their values. A key matches when it contains the argument
     * anywhere, so "URL" matches "ContentEngineURL", and an empty argument matches every key.
     */
    public static List<String> checkValues(String key) {
		List<String> list = new ArrayList<String>();
		Enumeration<String> keys = CONFIG_BUNDLE.getKeys();
		while (keys.hasMoreElements()) {
			String currentKey = keys.nextElement();
			if ((currentKey.indexOf(key) > -1)) {
				list.add(currentKey);
			}
		}
		return list;
	}
}
