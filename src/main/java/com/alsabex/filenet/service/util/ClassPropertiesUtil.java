/*
 * Bridges class metadata and property values: getClassPropertyDescriptions lists a class's
 * property definitions as PropertyInfo, getDocumentPropertyDescriptions adds one document's
 * current values to that list, and getPropertyDescriptions turns filled PropertyInfo entries back
 * into a name-to-value map in the engine's value types. That map is the form CEHelper's document
 * creation and checkin take. Data types are handled by their numeric codes in both directions.
 */
package com.alsabex.filenet.service.util;

import com.filenet.api.collection.BooleanList;
import com.filenet.api.collection.DateTimeList;
import com.filenet.api.collection.Float64List;
import com.filenet.api.collection.Integer32List;
import com.filenet.api.collection.StringList;
import com.filenet.api.core.Document;
import com.filenet.api.core.Factory;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.meta.ClassDescription;
import com.filenet.api.meta.PropertyDescription;
import com.filenet.api.property.Properties;
import com.alsabex.filenet.service.datatype.PropertyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassPropertiesUtil {
	/**
	 * 获取文档类的属性定义
	 * dataType: 2 boolean, 3 date, 4 float64, 6 integer32, 8 string; cardinality 0为单值
	 */
	public static List<PropertyInfo> getClassPropertyDescriptions(ObjectStore os, String className) {
		List<PropertyInfo> propertyInfos = new ArrayList<PropertyInfo>();
		ClassDescription classDescription = Factory.ClassDescription.fetchInstance(os, className, null);
		// One PropertyInfo per property description, in the order the engine returns them.
		for (PropertyDescription description : CEObjectCollectionUtil.convert2Collection(classDescription.get_PropertyDescriptions(), PropertyDescription.class)) {
			PropertyInfo propertyInfo = new PropertyInfo();
			propertyInfo.setClassName(className);
			propertyInfo.setSymbolicName(description.get_SymbolicName());
			propertyInfo.setDisplayName(description.get_DisplayName());
			propertyInfo.setDataType(description.get_DataType().getValue());
			propertyInfo.setCardinality(description.get_Cardinality().getValue());
			propertyInfo.setIsValueRequired(description.get_IsValueRequired());
			propertyInfo.setIsReadOnly(description.get_IsReadOnly());
			// The choice list name and id stay null for properties without a choice list.
			if (description.get_ChoiceList() != null) {
				propertyInfo.setChoiceListName(description.get_ChoiceList().get_DisplayName());
				propertyInfo.setChoiceListId(description.get_ChoiceList().get_Id().toString());
			}
			propertyInfos.add(propertyInfo);
		}
		return propertyInfos;
	}

	/**
	 * 属性名到属性值,多值属性为对应类型的列表
	 */
	public static Map<String, Object> getPropertyDescriptions(List<PropertyInfo> propertyInfos) {
		Map<String, Object> props = new HashMap<String, Object>();
		for (PropertyInfo propertyInfo : propertyInfos) {
			// A null cardinality counts as single-valued, like 0.
			boolean single = propertyInfo.getCardinality() == null || propertyInfo.getCardinality().intValue() == 0;
			List values = null;
			Object value = null;
			// Example: dataType 8 with cardinality 1 and strings [a, b] becomes a StringList
			// holding a and b, while dataType 8 with cardinality 0 uses getPropertyString as is.
			// Codes outside the five cases leave value null, so the property is left out of the
			// map.
			switch (propertyInfo.getDataType()) {
			case 8:
				value = single ? propertyInfo.getPropertyString() : Factory.StringList.createList();
				values = propertyInfo.getPropertyStrings();
				break;
			case 6:
				value = single ? propertyInfo.getPropertyInteger32() : Factory.Integer32List.createList();
				values = propertyInfo.getPropertyInteger32s();
				break;
			case 2:
				value = single ? propertyInfo.getPropertyBoolean() : Factory.BooleanList.createList();
				values = propertyInfo.getPropertyBooleans();
				break;
			case 4:
				value = single ? propertyInfo.getPropertyFloat64() : Factory.Float64List.createList();
				values = propertyInfo.getPropertyFloat64s();
				break;
			case 3:
				value = single ? propertyInfo.getPropertyDateTime() : Factory.DateTimeList.createList();
				// Dates are held as an array, so they are wrapped with Arrays.asList before being
				// added.
				values = propertyInfo.getPropertyDateTimes() == null ? null : Arrays.asList(propertyInfo.getPropertyDateTimes());
				break;
			default:
				break;
			}
			// For a multi-valued property the freshly created list is never null, so it is stored
			// as an empty list when no values were given.
			if (!single && values != null) {
				((List) value).addAll(values);
			}
			// A single-valued property whose value is null is omitted rather than put into the map
			// as null.
			if (value != null) {
				props.put(propertyInfo.getSymbolicName(), value);
			}
		}
		return props;
	}

	/**
	 * 文档类的属性定义,带该文档的属性值
	 */
	public static List<PropertyInfo> getDocumentPropertyDescriptions(Document document) {
		// Starts from the class definitions, so only properties the class defines get values.
		List<PropertyInfo> propertyInfos = getClassPropertyDescriptions(document.getObjectStore(), document.getClassName());
		Properties properties = document.getProperties();
		for (PropertyInfo propertyInfo : propertyInfos) {
			Object value = properties.getObjectValue(propertyInfo.getSymbolicName());
			// List types are tested before scalars; each engine list is copied into a plain Java
			// list, and date lists into a Date array. Null values and types outside these ten,
			// such as object references, match no branch and leave the entry without a value.
			if (value instanceof StringList) {
				propertyInfo.setPropertyStrings(new ArrayList<String>((StringList) value));
			} else if (value instanceof Integer32List) {
				propertyInfo.setPropertyInteger32s(new ArrayList<Integer>((Integer32List) value));
			} else if (value instanceof BooleanList) {
				propertyInfo.setPropertyBooleans(new ArrayList<Boolean>((BooleanList) value));
			} else if (value instanceof Float64List) {
				propertyInfo.setPropertyFloat64s(new ArrayList<Double>((Float64List) value));
			} else if (value instanceof DateTimeList) {
				propertyInfo.setPropertyDateTimes((Date[]) ((DateTimeList) value).toArray(new Date[0]));
			} else if (value instanceof String) {
				propertyInfo.setPropertyString((String) value);
			} else if (value instanceof Integer) {
				propertyInfo.setPropertyInteger32((Integer) value);
			} else if (value instanceof Boolean) {
				propertyInfo.setPropertyBoolean((Boolean) value);
			} else if (value instanceof Double) {
				propertyInfo.setPropertyFloat64((Double) value);
			} else if (value instanceof Date) {
				propertyInfo.setPropertyDateTime((Date) value);
			}
		}
		return propertyInfos;
	}
}
