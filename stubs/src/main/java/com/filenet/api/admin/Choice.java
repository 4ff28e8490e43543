// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.admin;

import com.filenet.api.constants.ChoiceType;

/** A value of a choice list, or a group (midnode) holding nested values. */
public class Choice {
	private String displayName;
	private String choiceStringValue;
	private Integer choiceIntegerValue;
	private ChoiceType choiceType;
	private com.filenet.api.collection.ChoiceList choiceValues = new com.filenet.api.collection.ChoiceList();

	public String get_DisplayName() {
		return displayName;
	}

	public void set_DisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String get_ChoiceStringValue() {
		return choiceStringValue;
	}

	public void set_ChoiceStringValue(String choiceStringValue) {
		this.choiceStringValue = choiceStringValue;
	}

	public Integer get_ChoiceIntegerValue() {
		return choiceIntegerValue;
	}

	public void set_ChoiceIntegerValue(Integer choiceIntegerValue) {
		this.choiceIntegerValue = choiceIntegerValue;
	}

	public ChoiceType get_ChoiceType() {
		return choiceType;
	}

	public void set_ChoiceType(ChoiceType choiceType) {
		this.choiceType = choiceType;
	}

	public com.filenet.api.collection.ChoiceList get_ChoiceValues() {
		return choiceValues;
	}
}
