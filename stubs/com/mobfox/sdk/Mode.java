/* Stand-in for the MobFox SDK, which no registry serves: live or test ads. */
package com.mobfox.sdk;

public enum Mode {
	LIVE, TEST
}
