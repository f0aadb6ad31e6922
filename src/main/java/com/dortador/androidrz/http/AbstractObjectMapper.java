package com.dortador.androidrz.http;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/**
 * The AbstractObjectMapper is the class using to parse the responses from Server to java objects
 */
public abstract class AbstractObjectMapper {

	// Gson object to process JSON in Java
	private Gson gson;

	/**
	 * getFieldNamingPolicy runs from this constructor, before the subclass constructor body.
	 * Implementations must not read subclass fields.
	 */
	public AbstractObjectMapper() {
		this.gson = new GsonBuilder().setFieldNamingPolicy(getFieldNamingPolicy()).create();
	}

	/**
	 * Get the Field naming policy
	 * @return the Field naming policy for the gson
	 */
	protected abstract FieldNamingPolicy getFieldNamingPolicy();

	/**
	 * Get the the encoding for the object
	 * @return the string with the encoding
	 */
	protected abstract String getEncoding();

	/**
	 * Get the the decoding for the object
	 * @return the string with the decoding
	 */
	protected abstract String getDecoding();


	/**
	 * Parse the response in a specic class
	 * @param json the Json with the response
	 * @param clazz the class to be parsed
	 * @param <T> type of the object
	 * @return the object parsed
	 */
	public <T> T parseObject(String json, Class<T> clazz) {
		try {
			// With matching charsets, encode-then-decode gives back the same text. If the two
			// charsets differ, the characters are reinterpreted before parsing.
			String encodedString = URLEncoder.encode(json, getEncoding());
			String jsonDecoded =  URLDecoder.decode(encodedString, getDecoding());
			return gson.fromJson(jsonDecoded, clazz);
		} catch (UnsupportedEncodingException e) {
			LogUtils.logError(this, "parseObject", e.getMessage());
			return null;
		}
	}

	/**
	 * method to return to the received object to Json
	 * @param object the object ot transfor to Json
	 * @param <T> type of object
	 * @return the String with the jsonObject
	 */
	public <T> String parseToJson(T object) {
		return gson.toJson(object);
	}


	/**
	 * Parse the response in a a list of specic class
	 * @param json the Json with the response
	 * @param clazz the array to be parsed
	 * @param <T> type of list
	 * @return the list parsed
	 */
	public <T> List<T> parseList(String json, Class<T[]> clazz) {
		try {
			String encodedString = URLEncoder.encode(json, getEncoding());
			String jsonDecoded =  URLDecoder.decode(encodedString, getDecoding());
			// Arrays.asList returns a fixed-size list, so add or remove on the result throws
			// UnsupportedOperationException.
			return Arrays.asList(gson.fromJson(jsonDecoded, clazz));
		} catch (UnsupportedEncodingException e) {
			LogUtils.logError(this, "parseList", e.getMessage());
			return ListsUtils.newArrayList();
		}
	}

}
