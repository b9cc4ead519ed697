/*
 * Deletes a single Volley cache entry, so the next request for it goes to the server.
 */
package com.quanovik.gjj.utils;

import android.content.Context;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * com.quanovik.gjj.utils.DataCleanManager
 * 清除Volley的缓存
 */
public class DataCleanManager {
	/** Volley.newRequestQueue 使用的缓存目录 */
	private static final String VOLLEY_CACHE_DIR = "volley";

	/** 删除一条请求的缓存，下次请求重新访问服务器 */
	public static void cleanActivityHttpCache(Context context, String cacheKey) {
		// Opens a cache over the same directory the request queue uses; cacheKey must match the
		// key Volley stored the response under.
		new DiskBasedCache(new File(context.getCacheDir(), VOLLEY_CACHE_DIR)).remove(cacheKey);
	}
}
