package com.taobao.tianxia.seller.cache;

/**
 * 异步图片加载器 (NetUtil keeps the shared one)
 */
public class AsyncImageLoader {
}
