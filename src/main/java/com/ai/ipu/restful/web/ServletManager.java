/*
 * Stores one {pageNo, pageSize} pair per thread: storing again overwrites it, taking reads it
 * without removing it, and clearPageParam, which BasicFilter calls, drops it.
 */
package com.ai.ipu.restful.web;

/**
 * 当前请求的分页参数,按请求线程保存
 */
public class ServletManager {
	private static final ThreadLocal<int[]> pageParam = new ThreadLocal<int[]>();

	/** 保存分页参数 */
	public static void storagePageParam(int pageNo, int pageSize) {
		pageParam.set(new int[] { pageNo, pageSize });
	}

	/**
	 * 取分页参数
	 * 
	 * @return {pageNo, pageSize},无分页参数时为null
	 */
	public static int[] takePageParam() {
		return pageParam.get();
	}

	/** 清除分页参数 */
	public static void clearPageParam() {
		pageParam.remove();
	}
}
