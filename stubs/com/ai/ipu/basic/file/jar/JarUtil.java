// ipu-basic 的替身: 类的加载路径, 在jar中时含".jar!"
package com.ai.ipu.basic.file.jar;

public class JarUtil {
	public static String getJarPath(Class<?> clazz) {
		return String.valueOf(clazz.getResource("/" + clazz.getName().replace('.', '/') + ".class"));
	}

	public static String getJarName(Class<?> clazz) {
		String path = getJarPath(clazz);
		path = path.substring(0, path.indexOf(".jar!") + 4);
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
