/*
 * Builds one parameter map from a servlet request. Each request parameter contributes its first
 * value. A JSON object is then parsed from defObj or from the "data" parameter, and its page
 * fields are stored through ServletManager. The JSON is either nested under "data" or returned in
 * place of the plain parameters.
 */
package com.ai.ipu.restful.util;

import com.ai.ipu.basic.util.IpuUtility;
import com.ai.ipu.data.JMap;
import com.ai.ipu.data.impl.JsonMap;
import com.ai.ipu.restful.web.ServletManager;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求通用工具
 * 
 */
public class CommonUtil {
	
	public static Map<String, Object> getParameter(HttpServletRequest req) {
		return getParameter(req, null);
	}

	public static Map<String, Object> getParameter(HttpServletRequest req, JSONObject defObj) {
		Map<String, Object> param = new HashMap<String, Object>();
		Map<String, String[]> parameterMap = req.getParameterMap();
		Iterator<Map.Entry<String, String[]>> it = parameterMap.entrySet().iterator();
		Map.Entry<String, String[]> en;
		while (it.hasNext()) {
			en = it.next();
			// A leading "?" is stripped, so a parameter named "?id" is stored as "id".
			if (en.getKey().startsWith("?")) {
				param.put(en.getKey().substring(1), en.getValue()[0]);
			} else {
				param.put(en.getKey(), en.getValue()[0]);
			}
		}
		try {
			JMap map;
			String postData = req.getParameter("data");
			// A non-empty defObj takes priority over the posted "data" parameter.
			if (defObj != null && defObj.size() > 0) {
				map = new JsonMap(defObj.toJSONString());
			} else if (postData == null) {
				map = new JsonMap();
			} else {
				map = new JsonMap(postData);
			}

			// 记录分页参数,如果有的话
			int pageNo = map.getInt("_PAGE_NO");
			int pageSize = map.getInt("_PAGE_SIZE");

			// Paging is recorded only when both _PAGE_NO and _PAGE_SIZE are positive.
			if (pageNo > 0 && pageSize > 0) {
				ServletManager.storagePageParam(pageNo, pageSize);
			}

			// With two or more parameters, the JSON map is added under "data", replacing the raw
			// string. With at most one parameter, for example only "data" itself, a non-empty JSON
			// map becomes the whole result.
			if (param.size() > 1) {
				if (map.size() > 0) {
					param.put("data", map);
				}
			} else {
				if (map.size() > 0) {
					param = map;
				}
			}
			return param;
		} catch (Exception e) {
			IpuUtility.error(e);
			throw e;
		}
	}
}
