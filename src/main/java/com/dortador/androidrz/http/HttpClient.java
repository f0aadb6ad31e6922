package com.dortador.androidrz.http;

import android.net.Uri;
import android.text.TextUtils;

import com.dortador.androidrz.AndroidRzApplication;
import com.dortador.androidrz.exceptions.BasicErrorCode;
import com.dortador.androidrz.exceptions.ErrorCodeException;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.ConnectionUtils;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.androidrz.utils.MapsUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HttpClient is the class that manage the communications with the server.
 */
public class HttpClient implements LogInterface {

	/**
	 * Multipart form field name under which the uploaded file is sent.
	 */
	private static final String IMAGE = "image";
	//HTTP_OK
	private static final int SUCCESS_CODE = 200;

	private OkHttpClient mHttpClient;
	private AbstractHttpService abstractHttpService;

	private MediaType mJsonRequest;

	/**
	 * Constructor for create the HttpClient
	 * @param httpService the AbstractHttpService for this client, it is made for create a list of HttpClient for different connections.
	 */
	public HttpClient(final AbstractHttpService httpService) {
		abstractHttpService = httpService;
		// For example, a UTF-8 service gives "application/json; charset=UTF-8".
		mJsonRequest = MediaType.parse(TextUtils.concat("application/json; charset=", abstractHttpService.getEncoding()).toString());
		// Connect, read and write timeouts all use the same getTimeOut value, in seconds. Hostname
		// checks go back to the service.
		mHttpClient = new OkHttpClient.Builder()
			.hostnameVerifier(new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				return httpService.validateHost(hostname, session);
			}
		}).connectTimeout(abstractHttpService.getTimeOut(), TimeUnit.SECONDS)
				.readTimeout(abstractHttpService.getTimeOut(), TimeUnit.SECONDS)
				.writeTimeout(abstractHttpService.getTimeOut(), TimeUnit.SECONDS)
				.build();
	}

	//------------------------------------------------------------------

	public String makePostRequest(String url, String params) {
		// The overloads fill in empty maps. An empty parameter map adds no "?" to the URL (see
		// concatenateURLs).
		return makePostRequest(url, params, MapsUtils.<String, String>newHashMap(), MapsUtils.<String, String>newHashMap());
	}

	public String makePostRequest(String url, String params, Map<String, String> parameters) {
		return makePostRequest(url, params, parameters, MapsUtils.<String, String>newHashMap());
	}

	public String makePostRequest(String url, String params, Map<String, String> parameters, Map<String, String> headers) {
		// A non-null body makes this a POST. With a null body and no file, makeRequest sends a
		// GET.
		return makeRequest(url, params, parameters, headers, null);
	}

	//------------------------------------------------------------------


	public String uploadImage(String url, Map<String, String> parameters, File file) {
		return uploadImage(url, parameters, MapsUtils.<String, String>newHashMap(), file);
	}

	public String uploadImage(String url, Map<String, String> parameters, Map<String, String> headers, File file) {
		// Sends a multipart POST with the file in the "image" field.
		return makeRequest(url, null, parameters, headers, file);
	}

	//------------------------------------------------------------------

	public String makeGetRequest(String url) {
		return makeGetRequest(url, MapsUtils.<String, String>newHashMap(), MapsUtils.<String, String>newHashMap());
	}

	public String makeGetRequest(String url, Map<String, String> parameters) {
		return makeGetRequest(url, parameters, MapsUtils.<String, String>newHashMap());
	}

	public String makeGetRequest(String url, Map<String, String> parameters, Map<String, String> headers) {
		return makeRequest(url, null, parameters, headers, null);
	}

	private String makeRequest(String url, String params, Map<String, String> parameters, Map<String, String> headers, File uploadingFile){
		String response = null;
		Request.Builder request = new Request.Builder().url(concatenateURLs(parameters, url));
		logD("request - URL: ", concatenateURLs(parameters, url));

		// Set params if needed
		if (params != null) {
			request.post(RequestBody.create(mJsonRequest, params));
			logD("postRequest - body: ", params);
		}

		// Each post() call replaces the method and body. If both params and a file were given, the
		// file body would win.
		if(uploadingFile != null) {
			request.post(new MultipartBody.Builder().setType(MultipartBody.FORM)
					.addFormDataPart(IMAGE, uploadingFile.getName(), RequestBody.create(getMediaType(uploadingFile), uploadingFile))
					.build());
		}

		// Default headers go first, then the per-call ones. addHeader appends, so a repeated name
		// is sent twice rather than replaced.
		addHeaders(abstractHttpService.getDefaultHeaders(), request);
		addHeaders(headers, request);

		// Checked before any network call. The exceptions thrown here and below are unchecked, as
		// makeRequest declares none.
		if(!ConnectionUtils.hasInternet(AndroidRzApplication.get().getApplicationContext())){
			throw new ErrorCodeException(BasicErrorCode.NO_INTERNET);
		}

		try {
			// execute() blocks until the response arrives, so this must run off the Android main
			// thread.
			Response responseHttp = mHttpClient.newCall(request.build()).execute();
			// Only exactly 200 counts as success. Other 2xx codes such as 201 or 204 take the
			// error path.
			if (SUCCESS_CODE == responseHttp.code()) {
				response = responseHttp.body().string();
			} else {
				// The error body is read and handed to the service before the exception, whose
				// message is empty.
				abstractHttpService.manageHttpClientErrorResponse(responseHttp.code(), responseHttp.body().string());
				throw new ErrorCodeException("", BasicErrorCode.UNKNOWN_ERROR);
			}

		} catch (SocketTimeoutException e) {
			throw new ErrorCodeException(BasicErrorCode.TIME_OUT_EXCEPTION);
		} catch (IOException e) {
			throw new ErrorCodeException(e.getMessage(), BasicErrorCode.UNKNOWN_ERROR);
		}

		return response;
	}

	/**
	 * Method to obtain media type from file when it is necessary for uploading
	 * @param uploadingFile file to upload
	 * @return media type calculated
	 */
	private MediaType getMediaType(File uploadingFile){
		// The match is on the path suffix and is case-sensitive. "a.PNG" and any unknown type are
		// sent as image/jpeg.
		String absolutePath = uploadingFile.getAbsolutePath();
		logD("getMediaType", absolutePath);
		if(absolutePath.endsWith("png")){
			logD("getMediaType", "png");
			return MediaType.parse("image/png");
		} else if(absolutePath.endsWith("gif")){
			logD("getMediaType", "gif");
			return MediaType.parse("image/gif");
		} else{
			logD("getMediaType", "jpeg");
			return MediaType.parse("image/jpeg");
		}
	}

	//------------------------------------------------------------------

	private String concatenateURLs(String... parts) {
		return concatenateURLs(null, parts);
	}

	private String concatenateURLs(Map<String, String> queryParameters, String... parts) {
		// Every url argument is relative: the base URL is always prefixed.
		StringBuilder stringBuilder = new StringBuilder(abstractHttpService.getBaseURL());

		for (String part : parts) {
			stringBuilder.append(part);
		}

		//Adding query parameters when needed
		if(queryParameters != null) {
			// With {a=1, b=2}, the builder ends "...?a=1&b=2&" and the last '&' is removed. With
			// an empty map, only the "?" is appended and then removed.
			stringBuilder.append("?");

			for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
				stringBuilder.append(getQueryParameter(entry.getKey(), entry.getValue()));
			}
			String finalURL = removeLastChar(stringBuilder.toString());
			return finalURL;
		}
		return stringBuilder.toString();
	}

	/**
	 * Remove the last char of a string
	 * @param s the String to be modified
	 * @return s without his last character
	 */
	private static String removeLastChar(String s) {
		// Throws on an empty string. Here it only receives strings ending in "?" or "&".
		return s.substring(0, s.length()-1);
	}

	/**
	 * Returns the a declaration of final URL with a query parameter
	 * @param key is the key for a query parameter
	 * @param value is the value for a query parameter
	 * @return string containing the query parameter within the url
	 */
	private String getQueryParameter(String key, String value){
		// Key and value are URL-encoded before being appended.
		return Uri.encode(key) + "=" + Uri.encode(value) + "&";
	}

	/**
	 * Adding a list of headers to the request
	 * @param extraHeaders List of headers to add
	 * @param request where to add the headers
	 */
	private void addHeaders(Map<String, String> extraHeaders, Request.Builder request){
		for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
			request.addHeader(entry.getKey(),entry.getValue());
		}
	}

	//LogInterface -----------------------------------------------------
	@Override
	public void logD(String tag, String log) {
		LogUtils.log(this, tag, log);
	}

	@Override
	public void logE(String tag, String log) {
		LogUtils.logError(this, tag, log);
	}
}
