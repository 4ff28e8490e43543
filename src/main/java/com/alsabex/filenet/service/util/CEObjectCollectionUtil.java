/*
 * Copies the elements of a Content Engine collection into a new ArrayList, so callers can use
 * standard collection operations on them.
 */
package com.alsabex.filenet.service.util;

import com.filenet.api.collection.EngineCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections.CollectionUtils;

public class CEObjectCollectionUtil {
	/**
	 * 将EngineCollection转成Collection
	 * @param <T>
	 * @param engineCollection
	 * @param type
	 * @return
	 */
	public static <T> Collection<T> convert2Collection(EngineCollection engineCollection, Class<T> type){
		// The cast is unchecked. If an element is not really a T, the error appears later, where
		// the element is used, not here.
		@SuppressWarnings("unchecked")
		Iterator<T> iterator = (Iterator<T>) engineCollection.iterator();
		Collection<T> collection = new ArrayList<T>();
		// Drains the iterator completely. The type argument only fixes T for the compiler and is
		// never read.
		CollectionUtils.addAll(collection, iterator);
		return collection;
	}
}
