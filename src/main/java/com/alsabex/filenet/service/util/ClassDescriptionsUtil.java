/*
 * Fetches a class description by symbolic name and returns its immediate subclasses as a new list,
 * not the subclasses of those subclasses.
 */
package com.alsabex.filenet.service.util;

import com.filenet.api.core.Factory;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.meta.ClassDescription;

import java.util.ArrayList;
import java.util.List;

public class ClassDescriptionsUtil {
	/**
	 * 获取文档类的直接子类
	 */
	public static List<ClassDescription> getImmediateSubclassDescriptions(ObjectStore os, String className) {
		ClassDescription classDescription = Factory.ClassDescription.fetchInstance(os, className, null);
		// Copying into an ArrayList gives callers a list they can change.
		return new ArrayList<ClassDescription>(CEObjectCollectionUtil.convert2Collection(classDescription.get_ImmediateSubclassDescriptions(), ClassDescription.class));
	}
}
