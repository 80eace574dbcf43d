// ipu-basic 的替身: 经slf4j写日志的ILogger
package com.ai.ipu.basic.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IpuLoggerFactory {
	public static ILogger createLogger(Class<?> clazz) {
		Logger logger = LoggerFactory.getLogger(clazz);
		return logger::debug;
	}
}
