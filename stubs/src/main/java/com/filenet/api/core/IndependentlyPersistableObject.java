// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

import com.filenet.api.collection.AccessPermissionList;
import com.filenet.api.constants.AccessType;
import com.filenet.api.constants.RefreshMode;
import com.filenet.api.property.Properties;
import com.filenet.api.security.AccessPermission;
import com.filenet.api.util.Id;

import java.util.Date;

/** What documents and folders share: id, class, properties, permissions, save and delete. */
public abstract class IndependentlyPersistableObject {
	/** The mask of full control, given to the creator of a new object. */
	public static final int FULL_CONTROL = 998903;
	final ObjectStore objectStore;
	private final String className;
	private final Properties properties = new Properties();
	private AccessPermissionList permissions = new AccessPermissionList();
	boolean saved;
	boolean pendingDelete;

	IndependentlyPersistableObject(ObjectStore objectStore, String className) {
		this.objectStore = objectStore;
		this.className = className;
		properties.putValue("Id", Id.createId());
		if (className != null) {
			Domain.instance().classDescription(className);
			AccessPermission permission = new AccessPermission();
			permission.set_GranteeName(Domain.instance().currentUser().get_Name());
			permission.set_AccessType(AccessType.ALLOW);
			permission.set_AccessMask(FULL_CONTROL);
			permissions.add(permission);
		}
	}

	public Id get_Id() {
		return properties.getIdValue("Id");
	}

	public abstract String get_Name();

	public String getClassName() {
		return className;
	}

	public ObjectStore getObjectStore() {
		return objectStore;
	}

	public Properties getProperties() {
		return properties;
	}

	public AccessPermissionList get_Permissions() {
		return permissions;
	}

	public void set_Permissions(AccessPermissionList permissions) {
		this.permissions = permissions;
	}

	public void refresh() {
	}

	public void delete() {
		pendingDelete = true;
	}

	public void save(RefreshMode refreshMode) {
		String user = Domain.instance().currentUser().get_Name();
		if (!saved) {
			properties.putValue("Creator", user);
			properties.putValue("DateCreated", new Date());
		}
		properties.putValue("LastModifier", user);
		properties.putValue("DateLastModified", new Date());
		if (pendingDelete) {
			objectStore.remove(this);
		} else {
			onSave();
			objectStore.add(this);
		}
		saved = true;
	}

	/** The class's own work at save: checks, filing, versions. */
	abstract void onSave();
}
