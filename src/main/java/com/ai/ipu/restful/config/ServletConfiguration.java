/*
 * Configures the servlet layer. Before registering the filter it checks a license whenever the
 * recorded main class runs from inside a jar, then maps BasicFilter and adds the interceptors
 * defined by InterceptorManager. The license path comes from the ipu.lic.path system property, and
 * LicenseVertify supplies the allowed address list. The JVM is ended through System.exit when the
 * path is missing, the file is absent, or the local host address is not listed. Messages go
 * through println, which calls System.out.println by reflection.
 */
package com.ai.ipu.restful.config;

import com.ai.ipu.basic.file.jar.JarUtil;
import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.basic.reflect.ReflectUtil;
import com.ai.ipu.basic.util.MainUtil;
import com.ai.ipu.restful.interceptor.InterceptorManager;
import com.ai.ipu.restful.spring.SpringBootUtil;
import com.ai.ipu.restful.util.LicenseVertify;
import com.ai.ipu.restful.web.BasicFilter;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class ServletConfiguration extends WebMvcConfigurerAdapter {
	protected static transient ILogger log = IpuLoggerFactory.createLogger(ServletConfiguration.class);
	static final String FAVICON_URL = "/favicon.ico";

	/**
	 * 验证license后,创建BasicFilter注册加载到servlet容器中
	 */
	@Bean
	public FilterRegistrationBean registerFilter(DispatcherServlet dispatcherServlet) {

		// The license check runs first, so a failed check exits before the filter is registered.
		licenseVertify();

		FilterRegistrationBean filterRegistrationBean = new FilterRegistrationBean();
		BasicFilter basicFilter = new BasicFilter();
		filterRegistrationBean.setFilter(basicFilter);
		filterRegistrationBean.addUrlPatterns(SpringBootUtil.getServerServletPath() + "/*");
		filterRegistrationBean.addUrlPatterns("/*");
		return filterRegistrationBean;

	}

	/**
	 * 增加HandlerInterceptor拦截器，需要定义到InterceptorManager
	 */
	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		Map<String, HandlerInterceptor> interceptors = InterceptorManager.getDefineHandlerInterceptors();
		Iterator<String> it = interceptors.keySet().iterator();
		InterceptorRegistration ir;
		while (it.hasNext()) {
			String url = it.next();
			// Each map key is both the path pattern and the lookup key for its interceptor and its
			// exclude paths.
			ir = registry.addInterceptor(interceptors.get(url)).addPathPatterns(url);
			if (InterceptorManager.getExcludePaths(url) != null) {
				ir.excludePathPatterns(InterceptorManager.getExcludePaths(url));
			}
		}
		super.addInterceptors(registry);
	}

	/**
	 * 验证license证书
	 */
	private void licenseVertify() {
		// Only a main class whose jar path contains ".jar!", meaning it was loaded from a packaged
		// jar, triggers the check; runs from plain class directories skip it.
		if (MainUtil.takeMainClass() != null && JarUtil.getJarPath(MainUtil.takeMainClass()).contains(".jar!")) {
			String lic = System.getProperty("ipu.lic.path");
			try {
				if (lic == null) {
					String msg = "需要指定ipu license文件,启动参数格式[-Dipu.lic.path]";
					println(msg);
					ReflectUtil.invokeStaticMethod(System.class, "exit", 0);
				} else {
					File license = new File(lic);
					if (!license.exists()) {
						String msg = "ipu license文件不存在,启动参数格式[-Dipu.lic.path]";
						println(msg);
						ReflectUtil.invokeStaticMethod(System.class, "exit", 0);
					}
				}
				if (MainUtil.takeMainClass() == null) {
					String msg = "验证非法!";
					println(msg);
					ReflectUtil.invokeStaticMethod(System.class, "exit", 0);
				}
			} catch (Exception e) {

			}
			// The application name is taken from the main class's jar and is passed, together with
			// the license path, to the static check.
			String appName = JarUtil.getJarName(MainUtil.takeMainClass());
			log.debug(MainUtil.takeMainClass() + " " + appName);
			licenseVertify(lic, appName);
		}
	}

	/**
	 * 校验license,本机IP不在许可列表中时退出
	 * 
	 * @param lic license文件路径
	 * @param appName 应用名
	 */
	public static void licenseVertify(String lic, String appName) {
		LicenseVertify licenseVertify = new LicenseVertify(lic, appName);
		List<String> ipList = licenseVertify.vertify();
		// An "Omnipotent" entry in the list accepts any host; otherwise the address from
		// InetAddress.getLocalHost must appear in the list exactly as text.
		if (ipList.contains("Omnipotent")) {
			println("验证证书成功!");
		} else {
			try {
				InetAddress addr = InetAddress.getLocalHost();
				String ip = addr.getHostAddress();
				if (ipList.contains(ip)) {
					println("验证证书成功!");
				} else {
					println("验证证书失败!");
					try {
						ReflectUtil.invokeStaticMethod(System.class, "exit", 0);
					} catch (Exception e) {
					}
				}
			} catch (UnknownHostException e) {
				// A local host that cannot be resolved counts as a failure and also exits.
				println("验证证书失败!");
				try {
					ReflectUtil.invokeStaticMethod(System.class, "exit", 0);
				} catch (Exception ie) {
				}
			}
		}

	}

	/**
	 * Writes info to standard output via reflection; exceptions from the call are ignored.
	 */
	static void println(String info) {
		try {
			ReflectUtil.invokeMethod(System.out, "println", info);
		} catch (Exception e) {

		}
	}
}
