// ipu-data 的替身: 数据Map
package com.ai.ipu.data;

import java.util.Map;

public interface JMap extends Map<String, Object> {
	int getInt(String key);
}
