/*
 * A mutable bean that carries the description of one property. It holds naming and flag fields,
 * then separate groups of slots for the string, date-time, float, boolean and integer kinds, each
 * with a single value, a default, optional bounds and a multi-value container. Every field is a
 * boxed type or a reference, so an unset field reads as null and not as zero or false. No accessor
 * validates or converts anything. Callers fill only the group that matches the property's kind and
 * read the same group back.
 */
package com.alsabex.filenet.service.datatype;

import java.util.Date;
import java.util.List;

public class PropertyInfo {
	private String className;
	
	private String type;
	
	private String symbolicName;
	
	private String displayName;
	
	private String descriptiveText;
	
	/**
	 * Kept as a boxed numeric code that nothing here interprets. A caller that unboxes it to int
	 * must check for null first, or it throws NullPointerException.
	 */
	private Integer cardinality;
	
	/**
	 * A boxed code with the same null rule as cardinality. Nothing here ties it to which value
	 * group below is filled, so callers must keep the two consistent themselves.
	 */
	private Integer dataType;
	
	/**
	 * These flags are Boolean, not boolean, so three states are possible: true, false and null for
	 * not set. An if statement on a null value throws on unboxing.
	 */
	private Boolean isValueRequired;
	
	private Boolean isReadOnly;
	
	private Boolean requiresUniqueElements;
	
	/**
	 * The choice list name and id are stored independently. Setting one does not set or check the
	 * other.
	 */
	private String choiceListName;
	
	private String choiceListId;
	
	private Boolean hasHierarchy;
	
	/**
	 * String group: the current value, the default, a length limit and a multi-value list. No
	 * setter checks either string against maximumLengthString.
	 */
	private String propertyString;
	
	private String propertyDefaultString;
	
	private Integer maximumLengthString;
	
	private List<String> propertyStrings;
	
	/**
	 * Date-time group. Date objects are mutable and are stored and returned by reference, so
	 * changing a returned Date also changes this bean.
	 */
	private Date propertyDateTime;
	
	private Date propertyDefaultDateTime;
	
	private Date propertyMaximumDateTime;
	
	private Date propertyMinimumDateTime;
	
	/**
	 * The multi-valued date-times use an array, while every other multi-value field uses a List,
	 * so callers must handle the two container types differently.
	 */
	private Date[] propertyDateTimes;
	
	/**
	 * Float group. The minimum and maximum are not checked against each other or against the value
	 * or default.
	 */
	private Double propertyFloat64;
	
	private Double propertyDefaultFloat64;
	
	private Double propertyMaximumFloat64;
	
	private Double propertyMinimumFloat64;
	
	private List<Double> propertyFloat64s;
	
	/**
	 * The boolean group has no minimum or maximum, since only the value, the default and the list
	 * exist.
	 */
	private Boolean propertyBoolean;
	
	private Boolean propertyDefaultBoolean;
	
	private List<Boolean> propertyBooleans;
	
	/**
	 * Integer group, laid out like the float group with no range checks between its fields.
	 */
	private Integer propertyInteger32;
	
	private Integer propertyDefaultInteger32;
	
	private Integer propertyMaximumInteger32;
	
	private Integer propertyMinimumInteger32;
	
	private List<Integer> propertyInteger32s;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSymbolicName() {
		return symbolicName;
	}

	public void setSymbolicName(String symbolicName) {
		this.symbolicName = symbolicName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescriptiveText() {
		return descriptiveText;
	}

	public void setDescriptiveText(String descriptiveText) {
		this.descriptiveText = descriptiveText;
	}

	public Integer getCardinality() {
		return cardinality;
	}

	public void setCardinality(Integer cardinality) {
		this.cardinality = cardinality;
	}

	public Integer getDataType() {
		return dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public Boolean getIsValueRequired() {
		return isValueRequired;
	}

	public void setIsValueRequired(Boolean isValueRequired) {
		this.isValueRequired = isValueRequired;
	}

	public Boolean getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public Boolean getRequiresUniqueElements() {
		return requiresUniqueElements;
	}

	public void setRequiresUniqueElements(Boolean requiresUniqueElements) {
		this.requiresUniqueElements = requiresUniqueElements;
	}

	public String getChoiceListName() {
		return choiceListName;
	}

	public void setChoiceListName(String choiceListName) {
		this.choiceListName = choiceListName;
	}

	public String getChoiceListId() {
		return choiceListId;
	}

	public void setChoiceListId(String choiceListId) {
		this.choiceListId = choiceListId;
	}

	public Boolean getHasHierarchy() {
		return hasHierarchy;
	}

	public void setHasHierarchy(Boolean hasHierarchy) {
		this.hasHierarchy = hasHierarchy;
	}

	public String getPropertyString() {
		return propertyString;
	}

	public void setPropertyString(String propertyString) {
		this.propertyString = propertyString;
	}

	public String getPropertyDefaultString() {
		return propertyDefaultString;
	}

	public void setPropertyDefaultString(String propertyDefaultString) {
		this.propertyDefaultString = propertyDefaultString;
	}

	public Integer getMaximumLengthString() {
		return maximumLengthString;
	}

	public void setMaximumLengthString(Integer maximumLengthString) {
		this.maximumLengthString = maximumLengthString;
	}

	public List<String> getPropertyStrings() {
		return propertyStrings;
	}

	/**
	 * Stores the caller's list itself. Later additions to that list show through
	 * getPropertyStrings, and a null argument leaves the field null.
	 */
	public void setPropertyStrings(List<String> propertyStrings) {
		this.propertyStrings = propertyStrings;
	}

	public Date getPropertyDateTime() {
		return propertyDateTime;
	}

	/**
	 * Keeps the given Date reference without copying it, so a later change to it by the caller is
	 * visible here.
	 */
	public void setPropertyDateTime(Date propertyDateTime) {
		this.propertyDateTime = propertyDateTime;
	}

	public Date getPropertyDefaultDateTime() {
		return propertyDefaultDateTime;
	}

	public void setPropertyDefaultDateTime(Date propertyDefaultDateTime) {
		this.propertyDefaultDateTime = propertyDefaultDateTime;
	}

	public Date getPropertyMaximumDateTime() {
		return propertyMaximumDateTime;
	}

	public void setPropertyMaximumDateTime(Date propertyMaximumDateTime) {
		this.propertyMaximumDateTime = propertyMaximumDateTime;
	}

	public Date getPropertyMinimumDateTime() {
		return propertyMinimumDateTime;
	}

	public void setPropertyMinimumDateTime(Date propertyMinimumDateTime) {
		this.propertyMinimumDateTime = propertyMinimumDateTime;
	}

	public Date[] getPropertyDateTimes() {
		return propertyDateTimes;
	}

	/**
	 * Stores the array reference as given, so element writes by the caller after this call change
	 * the bean's contents.
	 */
	public void setPropertyDateTimes(Date[] propertyDateTimes) {
		this.propertyDateTimes = propertyDateTimes;
	}

	public Double getPropertyFloat64() {
		return propertyFloat64;
	}

	public void setPropertyFloat64(Double propertyFloat64) {
		this.propertyFloat64 = propertyFloat64;
	}

	public Double getPropertyDefaultFloat64() {
		return propertyDefaultFloat64;
	}

	public void setPropertyDefaultFloat64(Double propertyDefaultFloat64) {
		this.propertyDefaultFloat64 = propertyDefaultFloat64;
	}

	public Double getPropertyMaximumFloat64() {
		return propertyMaximumFloat64;
	}

	public void setPropertyMaximumFloat64(Double propertyMaximumFloat64) {
		this.propertyMaximumFloat64 = propertyMaximumFloat64;
	}

	public Double getPropertyMinimumFloat64() {
		return propertyMinimumFloat64;
	}

	public void setPropertyMinimumFloat64(Double propertyMinimumFloat64) {
		this.propertyMinimumFloat64 = propertyMinimumFloat64;
	}

	public List<Double> getPropertyFloat64s() {
		return propertyFloat64s;
	}

	/**
	 * Like the other list setters, this keeps the caller's list and does not copy it.
	 */
	public void setPropertyFloat64s(List<Double> propertyFloat64s) {
		this.propertyFloat64s = propertyFloat64s;
	}

	public Boolean getPropertyBoolean() {
		return propertyBoolean;
	}

	public void setPropertyBoolean(Boolean propertyBoolean) {
		this.propertyBoolean = propertyBoolean;
	}

	public Boolean getPropertyDefaultBoolean() {
		return propertyDefaultBoolean;
	}

	public void setPropertyDefaultBoolean(Boolean propertyDefaultBoolean) {
		this.propertyDefaultBoolean = propertyDefaultBoolean;
	}

	public List<Boolean> getPropertyBooleans() {
		return propertyBooleans;
	}

	public void setPropertyBooleans(List<Boolean> propertyBooleans) {
		this.propertyBooleans = propertyBooleans;
	}

	public Integer getPropertyInteger32() {
		return propertyInteger32;
	}

	public void setPropertyInteger32(Integer propertyInteger32) {
		this.propertyInteger32 = propertyInteger32;
	}

	public Integer getPropertyDefaultInteger32() {
		return propertyDefaultInteger32;
	}

	public void setPropertyDefaultInteger32(Integer propertyDefaultInteger32) {
		this.propertyDefaultInteger32 = propertyDefaultInteger32;
	}

	public Integer getPropertyMaximumInteger32() {
		return propertyMaximumInteger32;
	}

	public void setPropertyMaximumInteger32(Integer propertyMaximumInteger32) {
		this.propertyMaximumInteger32 = propertyMaximumInteger32;
	}

	public Integer getPropertyMinimumInteger32() {
		return propertyMinimumInteger32;
	}

	public void setPropertyMinimumInteger32(Integer propertyMinimumInteger32) {
		this.propertyMinimumInteger32 = propertyMinimumInteger32;
	}

	public List<Integer> getPropertyInteger32s() {
		return propertyInteger32s;
	}

	public void setPropertyInteger32s(List<Integer> propertyInteger32s) {
		this.propertyInteger32s = propertyInteger32s;
	}
}
