/*
 * Fills BaseInfo from an engine Folder; unlike DocumentInfo it sets the path, and it takes the
 * name from FolderName.
 */
package com.alsabex.filenet.service.datatype;

import com.filenet.api.core.Folder;
import com.filenet.api.property.Properties;

/**
 * A folder's fields.
 */
public class FolderInfo extends BaseInfo {
	public void fromFolder(Folder folder) {
		Properties properties = folder.getProperties();
		setId(folder.get_Id().toString());
		// Name and path come from typed getters, and the audit fields from properties by symbolic
		// name.
		setName(folder.get_FolderName());
		setPath(folder.get_PathName());
		setCreator(properties.getStringValue("Creator"));
		setDateCreated(properties.getDateTimeValue("DateCreated"));
		setLastModifier(properties.getStringValue("LastModifier"));
		setDateLastModified(properties.getDateTimeValue("DateLastModified"));
		setClassName(folder.getClassName());
	}
}
