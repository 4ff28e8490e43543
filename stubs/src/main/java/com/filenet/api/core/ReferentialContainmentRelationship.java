// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

import com.filenet.api.constants.RefreshMode;
import com.filenet.api.exception.EngineRuntimeException;

/** Files a document's version series in a folder, or unfiles it, when saved. */
public class ReferentialContainmentRelationship {
	private final Folder tail;
	private final Document head;
	private final boolean file;

	ReferentialContainmentRelationship(Folder tail, Document head, boolean file) {
		this.tail = tail;
		this.head = head;
		this.file = file;
	}

	public void save(RefreshMode refreshMode) {
		boolean filed = head.get_VersionSeries().foldersFiledIn.contains(tail);
		if (file == filed) {
			throw new EngineRuntimeException((file ? "E_NOT_UNIQUE: already filed in " : "E_OBJECT_NOT_FOUND: not filed in ") + tail.get_PathName());
		}
		if (file) {
			head.get_VersionSeries().foldersFiledIn.add(tail);
		} else {
			head.get_VersionSeries().foldersFiledIn.remove(tail);
		}
	}
}
