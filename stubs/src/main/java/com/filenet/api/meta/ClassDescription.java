// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.meta;

import com.filenet.api.collection.ClassDescriptionSet;
import com.filenet.api.collection.PropertyDescriptionList;

import java.util.ArrayList;
import java.util.List;

/** A class: its superclass, immediate subclasses and property descriptions (inherited ones first). */
public class ClassDescription {
	private final String symbolicName;
	private final String displayName;
	private final boolean allowsInstances;
	private final ClassDescription superclass;
	private final List<ClassDescription> subclasses = new ArrayList<ClassDescription>();
	private final List<PropertyDescription> propertyDescriptions = new ArrayList<PropertyDescription>();

	public ClassDescription(String symbolicName, String displayName, boolean allowsInstances, ClassDescription superclass) {
		this.symbolicName = symbolicName;
		this.displayName = displayName;
		this.allowsInstances = allowsInstances;
		this.superclass = superclass;
		if (superclass != null) {
			superclass.subclasses.add(this);
		}
	}

	public void addPropertyDescription(PropertyDescription propertyDescription) {
		propertyDescriptions.add(propertyDescription);
	}

	public String get_SymbolicName() {
		return symbolicName;
	}

	public String get_DisplayName() {
		return displayName;
	}

	public Boolean get_AllowsInstances() {
		return allowsInstances;
	}

	public ClassDescriptionSet get_ImmediateSubclassDescriptions() {
		return new ClassDescriptionSet(subclasses);
	}

	public PropertyDescriptionList get_PropertyDescriptions() {
		PropertyDescriptionList list = superclass == null ? new PropertyDescriptionList() : superclass.get_PropertyDescriptions();
		list.addAll(propertyDescriptions);
		return list;
	}

	/** True when this class is the named class or one of its subclasses. */
	public boolean isSubclassOf(String className) {
		for (ClassDescription cd = this; cd != null; cd = cd.superclass) {
			if (cd.symbolicName.equalsIgnoreCase(className)) {
				return true;
			}
		}
		return false;
	}
}
