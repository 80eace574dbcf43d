// ipu-basic 的替身: 保存主类
package com.ai.ipu.basic.util;

public class MainUtil {
	private static Class<?> mainClass;

	public static void saveMainClass(Class<?> clazz) {
		mainClass = clazz;
	}

	public static Class<?> takeMainClass() {
		return mainClass;
	}
}
