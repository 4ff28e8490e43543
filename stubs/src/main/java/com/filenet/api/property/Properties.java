// Stand-in for the Content Engine Java API (in memory, no server); see README.
package com.filenet.api.property;

import com.filenet.api.collection.BooleanList;
import com.filenet.api.collection.DateTimeList;
import com.filenet.api.collection.Float64List;
import com.filenet.api.collection.Integer32List;
import com.filenet.api.collection.StringList;
import com.filenet.api.util.Id;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/** The properties of an object, by case-insensitive name; an absent property reads as null. */
public class Properties {
	private final Map<String, Object> values = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);

	/**
	 * A name that was never set still yields a Property holding null, where the engine API throws
	 * for a property missing from the object's cache.
	 */
	public Property get(String name) {
		return new Property(name, values.get(name));
	}

	public Property[] toArray() {
		Property[] properties = new Property[values.size()];
		int i = 0;
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			properties[i++] = new Property(entry.getKey(), entry.getValue());
		}
		return properties;
	}

	public Object getObjectValue(String name) {
		return values.get(name);
	}

	public String getStringValue(String name) {
		return (String) values.get(name);
	}

	public Integer getInteger32Value(String name) {
		return (Integer) values.get(name);
	}

	public Double getFloat64Value(String name) {
		return (Double) values.get(name);
	}

	public Date getDateTimeValue(String name) {
		return (Date) values.get(name);
	}

	public Id getIdValue(String name) {
		return (Id) values.get(name);
	}

	public void putObjectValue(String name, Object value) {
		values.put(name, value);
	}

	public void putValue(String name, String value) {
		values.put(name, value);
	}

	public void putValue(String name, Integer value) {
		values.put(name, value);
	}

	public void putValue(String name, Boolean value) {
		values.put(name, value);
	}

	public void putValue(String name, Double value) {
		values.put(name, value);
	}

	public void putValue(String name, Date value) {
		values.put(name, value);
	}

	public void putValue(String name, Id value) {
		values.put(name, value);
	}

	public void putValue(String name, StringList value) {
		values.put(name, value);
	}

	public void putValue(String name, Integer32List value) {
		values.put(name, value);
	}

	public void putValue(String name, BooleanList value) {
		values.put(name, value);
	}

	public void putValue(String name, Float64List value) {
		values.put(name, value);
	}

	public void putValue(String name, DateTimeList value) {
		values.put(name, value);
	}
}
