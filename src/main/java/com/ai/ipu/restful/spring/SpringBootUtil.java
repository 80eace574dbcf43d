/*
 * Holds settings shared across the application. It reads application.yml once when the class
 * loads, falling back to application.properties, and stores the server port and Spring Environment
 * recorded by IpuRestApplication.start. Config lookups prefer the properties helper, which is only
 * set when the YAML file fails to load.
 */
package com.ai.ipu.restful.spring;

import com.ai.ipu.basic.file.PropertiesHelper;
import com.ai.ipu.common.yml.YamlHelper;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;

public class SpringBootUtil {
	protected static transient Logger log = LoggerFactory.getLogger(SpringBootUtil.class);

	private static PropertiesHelper proHelper;
	private static YamlHelper yamlHelper;
	private static String SPRING_MVC_STATIC_PATH_PATTERN = "spring.mvc.static-path-pattern";
	private static String SERVER_SERVLET_PATH = "server.servlet-path";
	static {
		try {
			yamlHelper = new YamlHelper("application.yml");
		} catch (Exception e) {
			try {
				proHelper = new PropertiesHelper("application.properties");
			} catch (Exception err) {
				log.debug(e.getMessage(), e);
			}
		}
	}
	public static final String STATIC_PATH = StringUtils.replace(getSpringMvcStaticPathPattern(), "/**", "/");

	/**
	 * 读取spring.mvc.static-path-pattern配置
	 * 
	 * @return 配置值,无配置文件时为null
	 */
	public static String getSpringMvcStaticPathPattern() {
		if (proHelper != null) {
			return proHelper.getProperty(SPRING_MVC_STATIC_PATH_PATTERN);
		} else if (yamlHelper != null) {
			return yamlHelper.getString(SPRING_MVC_STATIC_PATH_PATTERN);
		} else {
			return null;
		}
	}

	/**
	 * Returns "" rather than null when unset, so callers can prefix it directly to URL patterns.
	 */
	public static String getServerServletPath() {
		if (proHelper != null) {
			return proHelper.getProperty(SERVER_SERVLET_PATH, "");
		} else if (yamlHelper != null) {
			String servletPath = yamlHelper.getString(SERVER_SERVLET_PATH);
			return servletPath == null ? "" : servletPath;
		} else {
			return "";
		}
	}

	/** 存放server.port参数 */
	private static String serverPort;

	/** 记录server.port参数 */
	public static void recordServerPort(String serverPort) {
		// Stays null until start records it; read later through getServerPort.
		SpringBootUtil.serverPort = serverPort;
	}

	public static String getServerPort() {
		return serverPort;
	}

	/** 记录IOC容器的环境 */
	public static void recordEnvironment(Environment env) {
		SpringBootUtil.env = env;
	}

	public static Environment getEnvironment() {
		return env;
	}

	/** 存放IOC容器的环境 */
	private static Environment env;

}
