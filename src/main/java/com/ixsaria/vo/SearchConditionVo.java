/*
 * Describes one search condition: a property name, a condition string, a dataType, and one value
 * field for each of boolean, date, float64, integer32 and string values.
 */
package com.ixsaria.vo;

import java.util.Date;

public class SearchConditionVo {
	private String propertyName;
	/**
	 * Nothing in this class ties dataType to which value field is filled, or checks that only one
	 * of them is set.
	 */
	private Integer dataType;
	private String condition;
	/**
	 * Every field is a wrapper or reference type, so any value that is not set stays null rather
	 * than taking a primitive default.
	 */
	private Boolean propertyBoolean;
	private Date propertyDateTime;
	private Double propertyFloat64;
	private Integer propertyInteger32;
	private String propertyString;
	public String getPropertyName() {
		return propertyName;
	}
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	public Integer getDataType() {
		return dataType;
	}
	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}
	public String getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
	public Boolean getPropertyBoolean() {
		return propertyBoolean;
	}
	public void setPropertyBoolean(Boolean propertyBoolean) {
		this.propertyBoolean = propertyBoolean;
	}
	public Date getPropertyDateTime() {
		return propertyDateTime;
	}
	public void setPropertyDateTime(Date propertyDateTime) {
		this.propertyDateTime = propertyDateTime;
	}
	public Double getPropertyFloat64() {
		return propertyFloat64;
	}
	public void setPropertyFloat64(Double propertyFloat64) {
		this.propertyFloat64 = propertyFloat64;
	}
	public Integer getPropertyInteger32() {
		return propertyInteger32;
	}
	public void setPropertyInteger32(Integer propertyInteger32) {
		this.propertyInteger32 = propertyInteger32;
	}
	public String getPropertyString() {
		return propertyString;
	}
	public void setPropertyString(String propertyString) {
		this.propertyString = propertyString;
	}
}
