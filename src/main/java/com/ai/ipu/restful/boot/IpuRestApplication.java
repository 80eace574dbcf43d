/*
 * Boots the Spring application. start scans the arguments for a --server.port setting and records
 * its value. It then records the class that called start as the main class, runs Spring, and keeps
 * the resulting environment in SpringBootUtil for later lookups. Mongo auto-configuration is
 * excluded, servlet components are scanned and caching is enabled.
 */
package com.ai.ipu.restful.boot;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.basic.util.IpuUtility;
import com.ai.ipu.basic.util.MainUtil;
import com.ai.ipu.restful.spring.SpringBootUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.mongo.MongoDataAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cache.annotation.EnableCaching;

/**
 * springboot方式启动应用
 */
@SpringBootApplication(scanBasePackages = "com", exclude = { MongoAutoConfiguration.class, MongoDataAutoConfiguration.class })
@ServletComponentScan
@EnableCaching
public class IpuRestApplication {
	
	private static final transient ILogger log = IpuLoggerFactory.createLogger(IpuRestApplication.class);

	public static void main(String[] args) {
		start(args);
	}

	public static void start(String[] args) {
		boolean hasServerPort = false;
		for (String arg : args) {
			// Any argument containing --server.port counts, and the value is everything after the
			// first '='. So "--server.port=8080" records "8080", while an argument without '='
			// records the whole argument, since indexOf gives -1 and substring(0) follows.
			if (arg.contains("--server.port")) {
				hasServerPort = true;
				SpringBootUtil.recordServerPort(arg.substring(arg.indexOf('=') + 1));
			}
		}
		// Reports through IpuUtility.error when no argument names the port.
		if (!hasServerPort) {
			IpuUtility.error("需要指定[--server.port]参数");
		}

		// init must be called directly from start so that the fixed stack depth it relies on
		// holds.
		init();
		SpringApplication app = new SpringApplication(IpuRestApplication.class);
		SpringBootUtil.recordEnvironment(app.run(args).getEnvironment());
	}

	/**
	 * 记录调用start的主类(调用栈第三层)
	 */
	private static void init() {
		// Stack element 0 is init, 1 is start and 2 is whoever called start, such as main here.
		// The main class is stored before Spring runs because ServletConfiguration reads it while
		// building its filter bean.
		Throwable throwable = new Throwable();
		StackTraceElement[] stackElements = throwable.getStackTrace();
		if (stackElements != null && stackElements.length > 2) {
			try {
				MainUtil.saveMainClass(Class.forName(stackElements[2].getClassName()));
			} catch (ClassNotFoundException e) {
				IpuUtility.error(e);
			}
		}
	}
}
