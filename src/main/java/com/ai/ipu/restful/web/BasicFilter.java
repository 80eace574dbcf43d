/*
 * Wraps each request it filters so that the page parameters ServletManager keeps for the thread
 * are dropped once the chain returns, whether it completes or throws.
 */
package com.ai.ipu.restful.web;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 基础过滤器,请求结束时清除ServletManager为该请求保存的内容
 */
public class BasicFilter implements Filter {

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		try {
			chain.doFilter(request, response);
		} finally {
			ServletManager.clearPageParam();
		}
	}
}
