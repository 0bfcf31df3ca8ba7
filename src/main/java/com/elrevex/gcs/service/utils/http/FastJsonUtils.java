package com.elrevex.gcs.service.utils.http;

import com.alibaba.fastjson.JSON;

/**
 * JSON 转对象（fastjson：JSON 对象可读进 String 字段，得到其 JSON 文本）
 */
public class FastJsonUtils {

	public static <T> T jsonToClass(String json, Class<T> clazz) {
		// Malformed JSON throws fastjson's JSONException, a RuntimeException.
		return JSON.parseObject(json, clazz);
	}
}
