package com.dortador.androidrz.http;

/**
 * Interface for Wrap objects to objects used in the application
 */
public interface WrapperInterface<T> {

	/**
	 * Method for wrap an object to an new type object.
	 * @return A object created with the data from the wrapped object.
	 */
	T wrap();
}
