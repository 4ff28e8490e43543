// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.query;

import com.filenet.api.property.Properties;

/** One row of a query: the selected properties of one object. */
public class RepositoryRow {
	private final Properties properties = new Properties();

	public Properties getProperties() {
		return properties;
	}
}
