/*
 * Checks CommonUtil.getParameter on mock requests: a lone data parameter becomes the whole map,
 * and beside other parameters it is nested under "data" or replaced by a given object. Text that
 * is not JSON throws, and page parameters last only until BasicFilter ends the request.
 */
package com.ai.ipu.restful.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ai.ipu.restful.web.BasicFilter;
import com.ai.ipu.restful.web.ServletManager;
import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CommonUtilTest {

	private static MockHttpServletRequest request(String data) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("data", data);
		return request;
	}

	@Test
	public void dataAloneIsTheMap() {
		// Map equality compares entries only, so any Map type that getParameter builds passes.
		assertEquals(Collections.singletonMap("a", 1), CommonUtil.getParameter(request("{\"a\":1}")));
	}

	@Test
	public void dataBesideOtherParameters() {
		MockHttpServletRequest request = request("{\"a\":1}");
		request.setParameter("b", "x");
		Map<String, Object> param = CommonUtil.getParameter(request);
		assertEquals("x", param.get("b"));
		assertEquals(Collections.singletonMap("a", 1), param.get("data"));
		// The given object takes the place of the parsed data value {"a":1}.
		param = CommonUtil.getParameter(request, JSON.parseObject("{\"c\":2}"));
		assertEquals(Collections.singletonMap("c", 2), param.get("data"));
	}

	@Test(expected = RuntimeException.class)
	public void dataNotJsonThrows() {
		CommonUtil.getParameter(request("not json"));
	}

	@Test
	public void pageKeptUntilRequestEnds() throws Exception {
		// A page size of 0 leaves no pair on the thread, as the next line checks.
		CommonUtil.getParameter(request("{\"_PAGE_NO\":1,\"_PAGE_SIZE\":0}"));
		assertNull(ServletManager.takePageParam());
		new BasicFilter().doFilter(request("{\"_PAGE_NO\":1,\"_PAGE_SIZE\":5}"), new MockHttpServletResponse(),
				(req, res) -> {
					CommonUtil.getParameter((HttpServletRequest) req);
					assertArrayEquals(new int[] { 1, 5 }, ServletManager.takePageParam());
				});
		// Once doFilter returns, BasicFilter has removed the pair {1, 5}.
		assertNull(ServletManager.takePageParam());
	}
}
