// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

import com.filenet.api.collection.ContentElementList;
import com.filenet.api.collection.DocumentSet;
import com.filenet.api.collection.FolderSet;
import com.filenet.api.constants.AutoClassify;
import com.filenet.api.constants.CheckinType;
import com.filenet.api.constants.CompoundDocumentState;
import com.filenet.api.constants.ReservationType;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.property.Properties;
import com.filenet.api.property.Property;
import com.filenet.api.util.Id;

import java.util.ArrayList;
import java.util.List;

public class Document extends IndependentlyPersistableObject {
	private VersionSeries versionSeries;
	private ContentElementList contentElements = new ContentElementList();
	private CompoundDocumentState compoundDocumentState = CompoundDocumentState.STANDARD_DOCUMENT;
	final List<Document> childDocuments = new ArrayList<Document>();
	private boolean pendingCheckin;

	Document(ObjectStore objectStore, String className, VersionSeries versionSeries) {
		super(objectStore, className);
		this.versionSeries = versionSeries;
		getProperties().putValue("IsCurrentVersion", Boolean.FALSE);
	}

	public String get_Name() {
		return getProperties().getStringValue("DocumentTitle");
	}

	public VersionSeries get_VersionSeries() {
		return versionSeries;
	}

	public Document get_CurrentVersion() {
		return versionSeries.currentVersion;
	}

	public Document get_Reservation() {
		return versionSeries.reservation;
	}

	public ContentElementList get_ContentElements() {
		return contentElements;
	}

	public void set_ContentElements(ContentElementList contentElements) {
		this.contentElements = contentElements;
	}

	public CompoundDocumentState get_CompoundDocumentState() {
		return compoundDocumentState;
	}

	public void set_CompoundDocumentState(CompoundDocumentState compoundDocumentState) {
		this.compoundDocumentState = compoundDocumentState;
	}

	public FolderSet get_FoldersFiledIn() {
		return new FolderSet(versionSeries.foldersFiledIn);
	}

	public DocumentSet get_ChildDocuments() {
		return new DocumentSet(childDocuments);
	}

	/** Makes a reservation: a new version holding this one's properties and content, until checkin. */
	public void checkout(ReservationType type, Id reservationId, String reservationClass, Properties reservationProperties) {
		if (versionSeries.reservation != null || versionSeries.currentVersion != this) {
			throw new EngineRuntimeException("E_NOT_CURRENT_OR_RESERVED: " + get_Id());
		}
		// The reservation is made at once, and the id, class and properties arguments are ignored;
		// in the Content Engine API checkout is a pending action whose reservation exists only
		// after save.
		Document reservation = new Document(objectStore, getClassName(), versionSeries);
		for (Property property : getProperties().toArray()) {
			if (!"Id".equalsIgnoreCase(property.getPropertyName())) {
				reservation.getProperties().putObjectValue(property.getPropertyName(), property.getObjectValue());
			}
		}
		reservation.getProperties().putValue("IsCurrentVersion", Boolean.FALSE);
		reservation.contentElements.addAll(contentElements);
		versionSeries.reservation = reservation;
	}

	public void checkin(AutoClassify autoClassify, CheckinType checkinType) {
		pendingCheckin = true;
	}

	void onSave() {
		if (!versionSeries.versions.contains(this)) {
			versionSeries.versions.add(this);
		}
		if (pendingCheckin || versionSeries.currentVersion == null) {
			versionSeries.makeCurrent(this);
			pendingCheckin = false;
		}
		double size = 0;
		for (Object element : contentElements) {
			size += ((ContentTransfer) element).get_ContentSize();
		}
		getProperties().putValue("ContentSize", size);
		if (!contentElements.isEmpty()) {
			getProperties().putValue("MimeType", ((ContentTransfer) contentElements.get(0)).get_ContentType());
		}
	}

	public void save(com.filenet.api.constants.RefreshMode refreshMode) {
		super.save(refreshMode);
		if (pendingDelete) {
			versionSeries.versions.remove(this);
			if (versionSeries.currentVersion == this) {
				versionSeries.currentVersion = null;
				if (!versionSeries.versions.isEmpty()) {
					versionSeries.currentVersion = versionSeries.versions.get(versionSeries.versions.size() - 1);
					versionSeries.currentVersion.getProperties().putValue("IsCurrentVersion", Boolean.TRUE);
				} else {
					versionSeries.foldersFiledIn.clear();
				}
			}
		}
	}
}
