package com.belnotec.princessmakeuplite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, as the README says: mvn -B test -Dtest=StartApp. The system
 * property "taps" ("x,y x,y ...") taps those screen points in turn; each step writes
 * target/start-N.png and prints the active form. The camera's picture is the file that the
 * property "camera.picture" names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { AppHost.DeviceCamera.class, AppHost.DeviceSoundPool.class })
public class StartApp {
	@Test
	public void start() throws Exception {
		PmusActivity activity = AppHost.start();
		System.out.println("screenshot " + AppHost.screenshot(activity, "start-0") + ", active form: " + AppHost.activeForm(activity));
		String taps = System.getProperty("taps", "").trim();
		int step = 0;
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			String[] xy = tap.split(",");
			AppHost.tapScreen(activity, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			System.out.println("screenshot " + AppHost.screenshot(activity, "start-" + (++step)) + ", active form: " + AppHost.activeForm(activity));
		}
	}
}
