/*
 * Binds one endpoint URL to the request helpers inherited from the base provider, so callers pass
 * only parameters: GET, POST, multipart upload and raw XML bodies all go to the stored URL and
 * return the response as a string.
 */
package com.taobao.tianxia.seller.http;

import com.taobao.tianxia.seller.base.BaseProvider;

import java.util.HashMap;
import java.util.Map;

public class OpenPlatformProvider extends BaseProvider {

	public OpenPlatformProvider(String url, Map<String, String> mustParams) {
		_url = url;
		_mustParams = mustParams;
	}
	
	/**
	 * Starts with an empty map of required parameters, so the map is non-null even when the caller
	 * gives none.
	 */
	public OpenPlatformProvider(String url) {
		_mustParams = new HashMap<String, String>();
		_url = url;
	}
	
	public OpenPlatformProvider() {
	}
	
	
	public String doGet(Map<String, String> params) {
		return get(_url, params);
	}
	
	public String doPost(Map<String, String> params) {
		return post(_url, params);
	}
	public String upload(Map<String, String> params,Map<String, String> fileMap) {
		return upload(_url, params,fileMap);
	}
	
	public String doXml(String xml) {
		return postXml(_url, xml);
	}
	
	
}
