package com.alsabex.filenet.service.util;

public class FileNetConfigUtil {
	/**
	 * Sets the JAAS and WASP system properties from the settings.
	 */
	public static void config() {
		System.setProperty("java.security.auth.login.config", FileNetConfig.JAAS_CONFIG_FILE);
		System.setProperty("wasp.location", FileNetConfig.WASP_LOCATION);
	}
}
