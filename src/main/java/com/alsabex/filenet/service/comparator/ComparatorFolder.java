package com.alsabex.filenet.service.comparator;

import java.util.Comparator;

import com.filenet.api.core.Folder;

/**
 * Orders folders by one property: type 1 as text, any other type by the values' natural order.
 * Nulls come first; "desc" reverses.
 */
public class ComparatorFolder implements Comparator<Folder> {
	private String order;
	private String property;
	private int type;
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compare(Folder f1, Folder f2) {
		if ("desc".equalsIgnoreCase(order)) {
			Folder f = f1;
			f1 = f2;
			f2 = f;
		}
		Object v1 = f1.getProperties().getObjectValue(property);
		Object v2 = f2.getProperties().getObjectValue(property);
		if (v1 == null || v2 == null) {
			return v1 == null ? (v2 == null ? 0 : -1) : 1;
		}
		if (type == 1) {
			return String.valueOf(v1).compareTo(String.valueOf(v2));
		}
		return ((Comparable) v1).compareTo(v2);
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public void setProperty(String property) {
		this.property = property;
	}
	public void setType(int type) {
		this.type = type;
	}
}
