// ipu-basic 的替身: 抛出非受检异常
package com.ai.ipu.basic.util;

public class IpuUtility {
	public static void error(String msg) {
		throw new RuntimeException(msg);
	}

	public static void error(Exception e) {
		throw new RuntimeException(e.getMessage(), e);
	}
}
