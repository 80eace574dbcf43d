/*
 * Keeps one process-wide registry of Spring MVC interceptors keyed by URL pattern, together with
 * the exclude paths given for each pattern, and callers read both back by the same URL key.
 */
package com.ai.ipu.restful.interceptor;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.web.servlet.HandlerInterceptor;

/**
 * HandlerInterceptor拦截器的定义,需在IpuRestApplication.start之前定义
 */
public class InterceptorManager {
	/**
	 * A LinkedHashMap keeps insertion order, so interceptors come back in the order they were
	 * defined; defining the same url again replaces its interceptor but keeps its first position.
	 */
	private static final Map<String, HandlerInterceptor> interceptors = new LinkedHashMap<String, HandlerInterceptor>();
	private static final Map<String, String[]> excludePaths = new HashMap<String, String[]>();

	/**
	 * 定义拦截器
	 * 
	 * @param url 拦截的路径
	 * @param interceptor 拦截器
	 * @param excludePaths 排除的路径
	 */
	public static void defineHandlerInterceptor(String url, HandlerInterceptor interceptor, String... excludePaths) {
		interceptors.put(url, interceptor);
		// Calling with no exclude arguments stores null rather than an empty array.
		InterceptorManager.excludePaths.put(url, excludePaths.length > 0 ? excludePaths : null);
	}

	public static Map<String, HandlerInterceptor> getDefineHandlerInterceptors() {
		return interceptors;
	}

	/**
	 * @return 该路径排除的路径,无则为null
	 */
	public static String[] getExcludePaths(String url) {
		return excludePaths.get(url);
	}
}
