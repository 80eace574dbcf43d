// ipu-basic 的替身: classpath中的properties文件, 文件不存在时构造抛出异常
package com.ai.ipu.basic.file;

import java.io.IOException;
import java.util.Properties;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

public class PropertiesHelper extends Properties {
	public PropertiesHelper(String file) throws IOException {
		PropertiesLoaderUtils.fillProperties(this, new ClassPathResource(file));
	}
}
