// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

import com.filenet.api.collection.ChoiceListSet;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.util.Id;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An object store: its documents and folders by id, and the folder tree under the root folder. */
public class ObjectStore {
	private final String name;
	private final String displayName;
	private final Map<Id, IndependentlyPersistableObject> objects = new LinkedHashMap<Id, IndependentlyPersistableObject>();
	private final Folder rootFolder;

	ObjectStore(String name, String displayName) {
		this.name = name;
		this.displayName = displayName;
		rootFolder = new Folder(this, null);
		rootFolder.getProperties().putValue("FolderName", "");
		rootFolder.getProperties().putValue("PathName", "/");
		objects.put(rootFolder.get_Id(), rootFolder);
	}

	public String get_Name() {
		return name;
	}

	public String get_DisplayName() {
		return displayName;
	}

	public Connection getConnection() {
		return Domain.instance().connection;
	}

	public Folder get_RootFolder() {
		return rootFolder;
	}

	public ChoiceListSet get_ChoiceLists() {
		return new ChoiceListSet(new ArrayList<Object>(Domain.instance().choiceLists().values()));
	}

	/** Every document and folder of the store, in the order they were saved. */
	public List<IndependentlyPersistableObject> objects() {
		return new ArrayList<IndependentlyPersistableObject>(objects.values());
	}

	void add(IndependentlyPersistableObject object) {
		objects.put(object.get_Id(), object);
	}

	void remove(IndependentlyPersistableObject object) {
		objects.remove(object.get_Id());
	}

	/** The object with this id ("{GUID}"), or the folder at this path. */
	public <T> T fetchObject(String idOrPath, Class<T> type) {
		Object found = null;
		if (idOrPath != null && idOrPath.startsWith("{")) {
			found = objects.get(new Id(idOrPath));
		} else if (idOrPath != null && idOrPath.startsWith("/")) {
			Folder folder = rootFolder;
			for (String part : idOrPath.split("/")) {
				if (!part.isEmpty() && folder != null) {
					folder = folder.subFolder(part);
				}
			}
			found = folder;
		}
		if (!type.isInstance(found)) {
			throw new EngineRuntimeException("E_OBJECT_NOT_FOUND: " + type.getSimpleName() + " " + idOrPath);
		}
		return type.cast(found);
	}
}
