// ipu-common 的替身: classpath中的yml文件, 按点分的键名读取, 文件不存在时构造抛出异常
package com.ai.ipu.common.yml;

import java.util.Properties;

import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.io.ClassPathResource;

public class YamlHelper {
	private final Properties properties;

	public YamlHelper(String file) {
		YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
		factory.setResources(new ClassPathResource(file));
		properties = factory.getObject();
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}
}
