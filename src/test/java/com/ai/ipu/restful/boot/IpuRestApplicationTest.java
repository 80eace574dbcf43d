package com.ai.ipu.restful.boot;

import static org.junit.Assert.assertEquals;

import com.ai.ipu.restful.interceptor.InterceptorManager;
import com.ai.ipu.restful.spring.SpringBootUtil;
import com.ai.ipu.restful.util.CommonUtil;
import com.ai.ipu.restful.web.ServletManager;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.HandlerInterceptor;

public class IpuRestApplicationTest {
	private static String base;

	@BeforeClass
	public static void start() {
		InterceptorManager.defineHandlerInterceptor("/test/**", new HandlerInterceptor() {
			@Override
			public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
					throws Exception {
				response.getWriter().write("guarded");
				// Returning false ends handling here, so the controller is skipped and "guarded"
				// is the whole response body.
				return false;
			}
		}, "/test/open");
		// 单个请求线程,分页参数未被BasicFilter清除时会带到下一个请求
		System.setProperty("server.tomcat.max-threads", "1");
		// classpath中没有application.yml/properties,SpringBootUtil须照常加载
		IpuRestApplication.start(new String[] { "--server.port=0" });
		// Port 0 lets the server pick a free port, and local.server.port holds the port actually
		// bound.
		base = "http://localhost:" + SpringBootUtil.getEnvironment().getProperty("local.server.port");
	}

	@Test
	public void servesThroughFilterAndInterceptor() {
		// The test expects the configured value "0", not the bound port.
		assertEquals("0", SpringBootUtil.getServerPort());
		RestTemplate rest = new RestTemplate();
		String url = base + "/test/open?data={data}";
		// The data JSON gives a=1 and page 2 of size 10, so the controller answers "1 [2, 10]".
		assertEquals("1 [2, 10]", rest.getForObject(url, String.class, "{\"a\":1,\"_PAGE_NO\":2,\"_PAGE_SIZE\":10}"));
		// This request runs on the same single thread, so "null" shows that the earlier [2, 10]
		// was cleared rather than reused.
		assertEquals("1 null", rest.getForObject(url, String.class, "{\"a\":1}"));
		assertEquals("guarded", rest.getForObject(base + "/test/closed", String.class));
	}

	@Test(expected = RuntimeException.class)
	public void refusesStartWithoutPort() {
		IpuRestApplication.start(new String[0]);
	}

	@RestController
	public static class TestController {
		@RequestMapping("/test/open")
		public String open(HttpServletRequest request) {
			return CommonUtil.getParameter(request).get("a") + " " + Arrays.toString(ServletManager.takePageParam());
		}
	}
}
