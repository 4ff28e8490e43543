// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.meta;

import com.filenet.api.admin.ChoiceList;
import com.filenet.api.constants.Cardinality;
import com.filenet.api.constants.TypeID;

/**
 * Holds one property's description as values fixed by the constructor; each getter returns its
 * field unchanged, with the two flags boxed as Boolean.
 */
public class PropertyDescription {
	private final String symbolicName;
	private final String displayName;
	private final TypeID dataType;
	private final Cardinality cardinality;
	private final boolean isValueRequired;
	private final boolean isReadOnly;
	private final ChoiceList choiceList;

	public PropertyDescription(String symbolicName, String displayName, TypeID dataType, Cardinality cardinality, boolean isValueRequired, boolean isReadOnly, ChoiceList choiceList) {
		this.symbolicName = symbolicName;
		this.displayName = displayName;
		this.dataType = dataType;
		this.cardinality = cardinality;
		this.isValueRequired = isValueRequired;
		this.isReadOnly = isReadOnly;
		this.choiceList = choiceList;
	}

	public String get_SymbolicName() {
		return symbolicName;
	}

	public String get_DisplayName() {
		return displayName;
	}

	public TypeID get_DataType() {
		return dataType;
	}

	public Cardinality get_Cardinality() {
		return cardinality;
	}

	public Boolean get_IsValueRequired() {
		return isValueRequired;
	}

	public Boolean get_IsReadOnly() {
		return isReadOnly;
	}

	public ChoiceList get_ChoiceList() {
		return choiceList;
	}
}
