package com.dortador.androidrz.http;

import com.google.gson.FieldNamingPolicy;

/**
 * HttpObjectMapper is the class that manage the parse requests and reponses from the server. It is  for small model application, but if needed it can be extended.
 */
public class HttpObjectMapper extends AbstractObjectMapper {

	private AbstractHttpService abstractHttpService;

	/**
	 * Package-private, so it is created by AbstractHttpService. Encoding and decoding are read
	 * from the service on each call.
	 */
	HttpObjectMapper(AbstractHttpService abstractHttpService) {
		this.abstractHttpService = abstractHttpService;
	}

	@Override
	protected FieldNamingPolicy getFieldNamingPolicy() {
		// For example, a field "userName" maps to the JSON key "user_name".
		return FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
	}

	@Override
	protected String getEncoding() {
		return abstractHttpService.getEncoding();
	}

	@Override
	protected String getDecoding() {
		return abstractHttpService.getDecoding();
	}



}
