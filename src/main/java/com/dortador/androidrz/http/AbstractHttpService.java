package com.dortador.androidrz.http;

import android.text.TextUtils;

import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.androidrz.utils.MapsUtils;

import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The AbstractHttpService is the class from which httpService have to extend.
 * This class contain the methods to carry out the Http connections.
 */
public abstract class AbstractHttpService implements LogInterface {

	/**
	 * Both default to UTF-8. The same value sets the JSON Content-Type charset and the object
	 * mapper's encode/decode round trip.
	 */
	private static final String DECODING_RESPONSE = "UTF-8";
	private static final String ENCODING_RESPONSE = "UTF-8";

	//Instance of Http Client
	private HttpClient httpClient;
	private AbstractObjectMapper httpObjectMapper;

	/**
	 * Both constructors call back into this object (getEncoding, getTimeOut) before subclass
	 * fields are initialised. Overrides of those methods must not depend on subclass fields.
	 */
	public AbstractHttpService() {
		httpClient = new HttpClient(this);
		httpObjectMapper = new HttpObjectMapper(this);
	}

	/****************************************************************************************
	 * This methods should be implemented by the class that implements the HttpService
	 ****************************************************************************************/
	/**
	 * Method for get the base URL for the Service
	 * @return String the base URL of the service
	 */
	protected abstract String getBaseURL();

	/**
	 * Method for get the time out of the connection
	 * @return the time out in seconds
	 */
	protected abstract int getTimeOut();

	/**
	 * Method to validate a host connection
	 * @param hostname the hostname to be validated
	 * @param session the session for the host
	 * @return returns true if the host should be trusted
	 */
	protected boolean validateHost(String hostname, SSLSession session) {
		// By default this uses the platform hostname verifier. HttpClient asks this method on
		// every TLS handshake.
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

	/**
	 * Method to return all the header for theConnection
	 * @return a Map contain the header for the request
	 */
	public Map<String, String> getDefaultHeaders(){
		// Returns a new empty map on each call. These headers go on every request before the
		// per-call headers.
		return MapsUtils.newHashMap();
	}

	/**
	 * Manage the error response that is returned from server
	 * @param errorCode the HTTP Error code returned from the server
	 * @param errorMessage the error Message
	 */
	protected void manageHttpClientErrorResponse(int errorCode, String errorMessage){
		// The default only logs. HttpClient throws an ErrorCodeException after this returns,
		// whatever an override does.
		logE(TextUtils.concat("Error - ", String.valueOf(errorCode)).toString(), errorMessage);
	}

	/**
	 * The the the encoding for the response from the server
	 * @return the String with the encoding, by default the UTF-8
	 */
	protected String getEncoding(){
		// Must be a charset name the JDK knows. Otherwise the object mapper returns null or an
		// empty list.
		return ENCODING_RESPONSE;
	}

	/**
	 * The the the decoding for the response from the server
	 * @return the String with the decoding, by default the UTF-8
	 */
	protected String getDecoding(){
		return DECODING_RESPONSE;
	}

	/****************************************************************************************
	 * public methods
	 ****************************************************************************************/

	/**
	 * Get the http client to execute the request,
	 * @return the http client
	 */
	public HttpClient getHttpClient() {
		return httpClient;
	}

	/**
	 * Method to set a new http client or a extended http client
	 * @param httpClient
	 */
	public void setHttpClient(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	/**
	 * Get the the object mapper for parsing the response objects
	 * @return the object mapper.
	 */
	public AbstractObjectMapper getObjectMapper() {
		return httpObjectMapper;
	}

	/**
	 * Method to set a new object mapper to parse the response objects
	 * @param httpObjectMapper the new objec mapper
	 */
	public void setObjectMapper(AbstractObjectMapper httpObjectMapper) {
		this.httpObjectMapper = httpObjectMapper;
	}


	@Override
	public void logD(String tag, String log) {
		LogUtils.log(this, tag, log);
	}

	@Override
	public void logE(String tag, String log) {
		LogUtils.logError(this, tag, log);
	}
}
