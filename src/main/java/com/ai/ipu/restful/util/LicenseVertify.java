// 替身: 厂商的license验证(密钥与文件格式)无法获得,不许可任何地址,从jar启动总是以"验证证书失败!"退出
package com.ai.ipu.restful.util;

import java.util.ArrayList;
import java.util.List;

public class LicenseVertify {

	/**
	 * Both arguments are ignored and no state is kept, so every instance behaves alike.
	 */
	public LicenseVertify(String lic, String appName) {
	}

	/**
	 * @return 许可的IP列表,替身始终为空
	 */
	public List<String> vertify() {
		return new ArrayList<String>();
	}
}
