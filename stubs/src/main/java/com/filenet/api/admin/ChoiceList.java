// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.admin;

import com.filenet.api.constants.RefreshMode;
import com.filenet.api.util.Id;

/** A choice list of the object store; the server keeps its values as they are changed. */
public class ChoiceList {
	private final Id id;
	private final String displayName;
	private com.filenet.api.collection.ChoiceList choiceValues = new com.filenet.api.collection.ChoiceList();

	public ChoiceList(Id id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}

	public Id get_Id() {
		return id;
	}

	public String get_DisplayName() {
		return displayName;
	}

	public com.filenet.api.collection.ChoiceList get_ChoiceValues() {
		return choiceValues;
	}

	public void set_ChoiceValues(com.filenet.api.collection.ChoiceList choiceValues) {
		this.choiceValues = choiceValues;
	}

	public void save(RefreshMode refreshMode) {
	}
}
