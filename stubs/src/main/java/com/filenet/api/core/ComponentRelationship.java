// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

import com.filenet.api.constants.CompoundDocumentState;
import com.filenet.api.constants.ComponentRelationshipType;
import com.filenet.api.constants.RefreshMode;
import com.filenet.api.constants.VersionBindType;
import com.filenet.api.exception.EngineRuntimeException;

/** Makes a document a child of a compound document when saved. */
public class ComponentRelationship {
	private Document parentComponent;
	private Document childComponent;

	public void set_ParentComponent(Document parentComponent) {
		this.parentComponent = parentComponent;
	}

	public void set_ChildComponent(Document childComponent) {
		this.childComponent = childComponent;
	}

	public void set_ComponentRelationshipType(ComponentRelationshipType type) {
	}

	public void set_VersionBindType(VersionBindType versionBindType) {
	}

	public void save(RefreshMode refreshMode) {
		if (parentComponent.get_CompoundDocumentState() != CompoundDocumentState.COMPOUND_DOCUMENT) {
			throw new EngineRuntimeException("E_BAD_VALUE: parent is not a compound document");
		}
		parentComponent.childDocuments.add(childComponent);
	}
}
