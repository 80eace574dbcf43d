// ipu-basic 的替身: 日志接口
package com.ai.ipu.basic.log;

public interface ILogger {
	void debug(String msg);
}
