/*
 * Turns JSON array text into a list of cls instances, converting each element with the same Gson.
 */
package com.quanovik.gjj.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * com.quanovik.gjj.utils.JsonUtils
 * 用Gson把响应中的JSON数组解析为实体列表
 */
public class JsonUtils {
	public static <T> List<T> toList(String jsonArray, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		Gson gson = new Gson();
		// Text that is not a JSON array makes getAsJsonArray throw; an empty array gives an empty
		// list.
		for (JsonElement je : new JsonParser().parse(jsonArray).getAsJsonArray()) {
			list.add(gson.fromJson(je, cls));
		}
		return list;
	}
}
