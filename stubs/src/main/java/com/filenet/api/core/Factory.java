// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.core;

import com.filenet.api.collection.ContentElementList;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.property.PropertyFilter;
import com.filenet.api.util.Id;

/** Creates and fetches the engine's objects; a fetch hands back the live object of the server. */
public class Factory {
	public static class Connection {
		public static com.filenet.api.core.Connection getConnection(String uri) {
			return new com.filenet.api.core.Connection(uri);
		}
	}

	public static class Domain {
		/**
		 * The name and filter are ignored, so any name returns the one in-memory Domain, where the
		 * engine fetches the named domain from the server.
		 */
		public static com.filenet.api.core.Domain fetchInstance(com.filenet.api.core.Connection con, String name, PropertyFilter filter) {
			com.filenet.api.core.Domain domain = com.filenet.api.core.Domain.instance();
			domain.currentUser();
			domain.connection = con;
			return domain;
		}
	}

	public static class ObjectStore {
		public static com.filenet.api.core.ObjectStore fetchInstance(com.filenet.api.core.Domain domain, String name, PropertyFilter filter) {
			return domain.objectStore(name);
		}

		public static com.filenet.api.core.ObjectStore getInstance(com.filenet.api.core.Domain domain, String name) {
			return domain.objectStore(name);
		}
	}

	public static class Document {
		public static com.filenet.api.core.Document createInstance(com.filenet.api.core.ObjectStore os, String className) {
			return new com.filenet.api.core.Document(os, className, new VersionSeries());
		}

		public static com.filenet.api.core.Document fetchInstance(com.filenet.api.core.ObjectStore os, String id, PropertyFilter filter) {
			return os.fetchObject(id, com.filenet.api.core.Document.class);
		}
	}

	public static class Folder {
		public static com.filenet.api.core.Folder fetchInstance(com.filenet.api.core.ObjectStore os, String idOrPath, PropertyFilter filter) {
			return os.fetchObject(idOrPath, com.filenet.api.core.Folder.class);
		}
	}

	public static class ContentTransfer {
		public static com.filenet.api.core.ContentTransfer createInstance() {
			return new com.filenet.api.core.ContentTransfer();
		}
	}

	public static class ContentElement {
		public static ContentElementList createList() {
			return new ContentElementList();
		}
	}

	public static class ComponentRelationship {
		/**
		 * The store and class name are ignored with no class check, where the engine creates a
		 * pending object of that class in that store.
		 */
		public static com.filenet.api.core.ComponentRelationship createInstance(com.filenet.api.core.ObjectStore os, String className) {
			return new com.filenet.api.core.ComponentRelationship();
		}
	}

	public static class Choice {
		public static com.filenet.api.admin.Choice createInstance() {
			return new com.filenet.api.admin.Choice();
		}
	}

	public static class ChoiceList {
		public static com.filenet.api.admin.ChoiceList fetchInstance(com.filenet.api.core.ObjectStore os, Id id, PropertyFilter filter) {
			com.filenet.api.admin.ChoiceList choiceList = com.filenet.api.core.Domain.instance().choiceLists().get(id);
			if (choiceList == null) {
				throw new EngineRuntimeException("E_OBJECT_NOT_FOUND: choice list " + id);
			}
			return choiceList;
		}
	}

	public static class ClassDescription {
		public static com.filenet.api.meta.ClassDescription fetchInstance(com.filenet.api.core.ObjectStore os, String symbolicName, PropertyFilter filter) {
			return com.filenet.api.core.Domain.instance().classDescription(symbolicName);
		}
	}

	public static class User {
		public static com.filenet.api.security.User fetchInstance(com.filenet.api.core.Connection con, String name, PropertyFilter filter) {
			return com.filenet.api.core.Domain.instance().user(name);
		}

		public static com.filenet.api.security.User fetchCurrent(com.filenet.api.core.Connection con, PropertyFilter filter) {
			return com.filenet.api.core.Domain.instance().currentUser();
		}
	}

	public static class Realm {
		/**
		 * Each call gives a new Realm, not one fetched through the connection as in the engine.
		 */
		public static com.filenet.api.security.Realm fetchCurrent(com.filenet.api.core.Connection con, PropertyFilter filter) {
			return new com.filenet.api.security.Realm();
		}
	}

	public static class AccessPermission {
		public static com.filenet.api.security.AccessPermission createInstance() {
			return new com.filenet.api.security.AccessPermission();
		}
	}

	public static class AccessPermissionList {
		public static com.filenet.api.collection.AccessPermissionList createList() {
			return new com.filenet.api.collection.AccessPermissionList();
		}
	}

	public static class StringList {
		public static com.filenet.api.collection.StringList createList() {
			return new com.filenet.api.collection.StringList();
		}
	}

	public static class Integer32List {
		public static com.filenet.api.collection.Integer32List createList() {
			return new com.filenet.api.collection.Integer32List();
		}
	}

	public static class BooleanList {
		public static com.filenet.api.collection.BooleanList createList() {
			return new com.filenet.api.collection.BooleanList();
		}
	}

	public static class Float64List {
		public static com.filenet.api.collection.Float64List createList() {
			return new com.filenet.api.collection.Float64List();
		}
	}

	public static class DateTimeList {
		public static com.filenet.api.collection.DateTimeList createList() {
			return new com.filenet.api.collection.DateTimeList();
		}
	}
}
