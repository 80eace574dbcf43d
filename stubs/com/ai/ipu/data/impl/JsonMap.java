// ipu-data 的替身: 基于fastjson JSONObject的JMap
package com.ai.ipu.data.impl;

import com.ai.ipu.data.JMap;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonMap extends JSONObject implements JMap {
	public JsonMap() {
	}

	public JsonMap(String json) {
		super(JSON.parseObject(json));
	}

	public int getInt(String key) {
		return getIntValue(key);
	}
}
