/*
 * Environment constants, each carrying a name string from getName; PROD maps to "PRODUCTION" while
 * the others match their constant names.
 */
package com.brilanex.app_sdk.data;

public enum SettingsHelper$BrilanexAdEnv {

	QA("QA"),
	PROD("PRODUCTION"),
	NATIVE("NATIVE"),
	DEV("DEV");

	private String name;

	SettingsHelper$BrilanexAdEnv(String environmentName) {
		name = environmentName;
	}

	public String getName(){
		return name;
	}
}
