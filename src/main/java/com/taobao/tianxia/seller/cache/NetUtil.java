/*
 * Exposes a single AsyncImageLoader through a public static field, created when the class is first
 * loaded and shared by every caller.
 */
package com.taobao.tianxia.seller.cache;

/**
 * 
 * 网络工具类
 * 
 */
public class NetUtil {

	public static AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
}
