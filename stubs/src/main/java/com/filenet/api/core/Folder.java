// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

import com.filenet.api.collection.FolderSet;
import com.filenet.api.constants.AutoUniqueName;
import com.filenet.api.constants.DefineSecurityParentage;
import com.filenet.api.exception.EngineRuntimeException;

import java.util.ArrayList;
import java.util.List;

public class Folder extends IndependentlyPersistableObject {
	private Folder parent;
	private final List<Folder> subFolders = new ArrayList<Folder>();

	Folder(ObjectStore objectStore, String className) {
		super(objectStore, className);
	}

	public String get_Name() {
		return get_FolderName();
	}

	public String get_FolderName() {
		return getProperties().getStringValue("FolderName");
	}

	public void set_FolderName(String folderName) {
		getProperties().putValue("FolderName", folderName);
	}

	public String get_PathName() {
		return getProperties().getStringValue("PathName");
	}

	public Folder get_Parent() {
		return parent;
	}

	public void set_Parent(Folder parent) {
		this.parent = parent;
	}

	public FolderSet get_SubFolders() {
		return new FolderSet(subFolders);
	}

	Folder subFolder(String name) {
		for (Folder folder : subFolders) {
			if (folder.get_FolderName().equalsIgnoreCase(name)) {
				return folder;
			}
		}
		return null;
	}

	/** True for this folder and every folder below it. */
	public boolean isWithin(Folder folder) {
		return this == folder || (parent != null && parent.isWithin(folder));
	}

	public Folder createSubFolder(String folderName) {
		Folder folder = new Folder(objectStore, "Folder");
		folder.set_Parent(this);
		folder.set_FolderName(folderName);
		return folder;
	}

	/**
	 * The unique-name, containment-name and security-parentage arguments are ignored, though the
	 * engine applies them. The containee is cast to Document, so only documents can be filed here.
	 */
	public ReferentialContainmentRelationship file(IndependentlyPersistableObject containee, AutoUniqueName autoUniqueName, String containmentName, DefineSecurityParentage defineSecurityParentage) {
		return new ReferentialContainmentRelationship(this, (Document) containee, true);
	}

	public ReferentialContainmentRelationship unfile(IndependentlyPersistableObject containee) {
		return new ReferentialContainmentRelationship(this, (Document) containee, false);
	}

	void onSave() {
		if (saved) {
			return;
		}
		String name = get_FolderName();
		if (parent == null || name == null || name.isEmpty() || name.contains("/")) {
			throw new EngineRuntimeException("E_BAD_VALUE: folder name " + name);
		}
		if (parent.subFolder(name) != null) {
			throw new EngineRuntimeException("E_NOT_UNIQUE: " + name + " in " + parent.get_PathName());
		}
		parent.subFolders.add(this);
		getProperties().putValue("PathName", ("/".equals(parent.get_PathName()) ? "" : parent.get_PathName()) + "/" + name);
	}
}
