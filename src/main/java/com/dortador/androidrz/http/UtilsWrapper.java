package com.dortador.androidrz.http;

import com.dortador.androidrz.utils.ListsUtils;

import java.util.List;

/**
 * Utility class for Wrap WrapperInterface objects to objects used in the application
 */
public class UtilsWrapper {

	/**
	 * Only static helpers; no instances.
	 */
	private UtilsWrapper() {
	}

	/**
	 * Method for wrap a list of WrapperInterface objects in a list of another type of objects
	 * @param wrapperInterfaces List of WrapperInterface objects for wrapping
	 * @param <T> the type for the new objects
	 * @return an list of objects with the wrapping objects
	 */
	public static <T> List<T> getList(List<? extends WrapperInterface<T>> wrapperInterfaces){
		// Returns a new list with one wrapped element per input, in the same order. Empty input
		// gives an empty list.
		List<T> wrappedObjects = ListsUtils.newArrayList();
		for (WrapperInterface<T> wrapperObject : wrapperInterfaces) {
			wrappedObjects.add(wrapperObject.wrap());
		}
		return wrappedObjects;
	}

	/**
	 * Method for wrap an object to an objet with another type
	 * @param wrapperInterface the object to get wrapped
	 * @param <T> the type of the object wrapped
	 * @return the object wrapped
	 */
	public static <T> T getObject(WrapperInterface<T> wrapperInterface){
		return wrapperInterface.wrap();
	}
}
