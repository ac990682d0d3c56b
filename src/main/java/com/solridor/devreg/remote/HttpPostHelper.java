/*
 * Posts a map of strings as a URL-encoded form to one fixed URL and parses the reply body back
 * into a map of the same kind. The constructor fixes the URL and timeout, and each send opens its
 * own connection, so one helper can serve many posts. Any failure is logged and rethrown as an
 * unchecked exception.
 */
package com.solridor.devreg.remote;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpPostHelper {
	private final URL _url;
	private final int _connectionTimeoutMs;
	
	/**
	 * A malformed URL fails here, at construction, rather than later at send time.
	 */
	public HttpPostHelper(String url, int connectionTimeoutMs) {
		try {
			_url = new URL(url);
			_connectionTimeoutMs = connectionTimeoutMs;
		} catch (MalformedURLException e) {
			throw new RuntimeException("Unable to parse the given URL", e);
		}
	}
	
	public Map<String, String> send(Map<String, String> dataToSend) {
		try {
			String content = "";
			// Pairs are joined with '&' in the map's iteration order; e.g. {k: "a b"} becomes
			// "k=a+b".
			for(Map.Entry<String, String> entry : dataToSend.entrySet()){
				if(!content.equals("")){
					content += "&";
				}
				content += URLEncoder.encode(entry.getKey(), "UTF-8") + "=" + URLEncoder.encode(entry.getValue(), "UTF-8");
			}

			// Send data 
			HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
			conn.setConnectTimeout(_connectionTimeoutMs);
			// The one timeout bounds both connecting and each read of the reply.
			conn.setReadTimeout(_connectionTimeoutMs);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
			conn.setRequestMethod("POST");

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(content);
			wr.flush();

			// Get the response
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			String response = "";
			// Reply lines are concatenated with their line breaks dropped.
			while ((line = rd.readLine()) != null) {   
				response += line;
			}
			wr.close();
			rd.close();

			Map<String, String> responseParams = new HashMap<String, String>(); 
			// The reply is split before each key and value is decoded, so an encoded '&' or '='
			// stays inside its value.
			String[] params = response.split("&");
			for(String param : params){
				String[] keyAndValue = param.split("=");
				// Only pairs that split into exactly two parts are kept: for "a=1&b=&c=x%3Dy",
				// "b=" splits into one part and is dropped, giving {a: 1, c: x=y}; an empty reply
				// gives an empty map.
				if(keyAndValue.length == 2){
					responseParams.put(URLDecoder.decode(keyAndValue[0], "UTF-8"), URLDecoder.decode(keyAndValue[1], "UTF-8"));
				}
			}
			
			return responseParams;
		} catch (Exception e) {
			Log.e("HttpPostHelper", "Unable to send an HTTP post!", e);
			throw new RuntimeException("Unable to send an HTTP post!", e);
		}
	}
}
