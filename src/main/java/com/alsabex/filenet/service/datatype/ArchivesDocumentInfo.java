/*
 * Extends DocumentInfo with a list of PropertyInfo entries, shaped like what
 * ClassPropertiesUtil.getDocumentPropertyDescriptions returns.
 */
package com.alsabex.filenet.service.datatype;

import java.util.List;

/**
 * A document with its property values.
 */
public class ArchivesDocumentInfo extends DocumentInfo {
	private List<PropertyInfo> propertyInfos;
	
	public List<PropertyInfo> getPropertyInfos() {
		return propertyInfos;
	}
	public void setPropertyInfos(List<PropertyInfo> propertyInfos) {
		this.propertyInfos = propertyInfos;
	}
}
