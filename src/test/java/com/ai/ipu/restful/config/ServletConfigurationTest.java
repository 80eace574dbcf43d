/*
 * Runs licenseVertify under a temporary SecurityManager that records the System.exit code instead
 * of stopping the JVM, and expects exit code 0.
 */
package com.ai.ipu.restful.config;

import static org.junit.Assert.assertEquals;

import java.security.Permission;

import org.junit.Test;

public class ServletConfigurationTest {

	@Test
	public void licenseRefusedExits() {
		final Integer[] status = new Integer[1];
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allowing every permission lets setSecurityManager restore the old manager
			// afterwards.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException();
			}
		});
		try {
			ServletConfiguration.licenseVertify("ipu.lic", "app.jar");
		} finally {
			System.setSecurityManager(old);
		}
		assertEquals(Integer.valueOf(0), status[0]);
	}
}
