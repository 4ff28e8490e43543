// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

import com.filenet.api.util.Id;

import java.util.ArrayList;
import java.util.List;

/** The versions of one document, its current version and reservation, and the folders it is filed in. */
public class VersionSeries {
	private final Id id = Id.createId();
	final List<Document> versions = new ArrayList<Document>();
	final List<Folder> foldersFiledIn = new ArrayList<Folder>();
	Document currentVersion;
	Document reservation;

	public Id get_Id() {
		return id;
	}

	/** Makes the document the current version: the one before it stops being current. */
	void makeCurrent(Document document) {
		int major = 0;
		if (currentVersion != null) {
			currentVersion.getProperties().putValue("IsCurrentVersion", Boolean.FALSE);
			major = currentVersion.getProperties().getInteger32Value("MajorVersionNumber");
		}
		document.getProperties().putValue("IsCurrentVersion", Boolean.TRUE);
		document.getProperties().putValue("MajorVersionNumber", major + 1);
		currentVersion = document;
		if (reservation == document) {
			reservation = null;
		}
	}
}
