/*
 * Drives the ad code from the app's side. One test covers the banner flipper, which moves with the
 * active form and cycles its ads once the connection check passes. One covers each ad wrapper's
 * view and availability before and after an ad request. One covers the round trips between
 * AdvertiseGender's enum, int, string and AdMob forms. Each test that needs the app starts it
 * through AppHost, which first ends any earlier run.
 */
package com.belnotec.princessmakeuplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.google.ads.AdRequest;

import java.net.ServerSocket;

import moko.graphics.coordinates.SizeI;
import moko.util.AdvertiseGender;
import moko.widget.AAdvertiseWrapper;
import moko.widget.AdMobWrapper;
import moko.widget.GreyStripeWrapper;
import moko.widget.MillennialMediaWrapper;
import moko.widget.MobClixWrapper;
import moko.widget.MobFoxWrapper;
import moko.widget.SmaatoWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The app's ad banner, the six ad wrappers over their stand-ins, and AdvertiseGender. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvertiseTest {

	/**
	 * Looks only at the form's direct children and returns the first ViewFlipper, or null when
	 * none sits there, which the assertNotNull that follows then reports.
	 */
	private static ViewFlipper banner(View form) {
		ViewGroup group = (ViewGroup) form;
		for (int i = 0; i < group.getChildCount(); i++)
			if (group.getChildAt(i) instanceof ViewFlipper)
				return (ViewFlipper) group.getChildAt(i);
		return null;
	}

	private static PmusActivity startApp() {
		return AppHost.start();
	}

	/**
	 * Turns an interrupt into an AssertionError, so the polling loop fails the test without a
	 * throws clause.
	 */
	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void bannerFollowsTheFormAndCyclesItsAds() throws Exception {
		// A listening socket on a free port, where 0 lets the system choose, lets
		// Utility.Internet.CheckConnection reach localhost without outside network. The property
		// is read on each check, so it is set before the app starts, and the try block closes the
		// socket when the test ends.
		try (ServerSocket internet = new ServerSocket(0)) {
			System.setProperty(moko.Utility.Internet.HOST_SETTING, "localhost:" + internet.getLocalPort());
			PmusActivity activity = startApp();
			ViewFlipper flipper = banner((View) activity.getActiveForm());
			assertNotNull(flipper);
			assertEquals(2, flipper.getChildCount());
			assertTrue(flipper.getChildAt(0) instanceof com.mobclix.android.sdk.MobclixAdView);
			assertTrue(flipper.getChildAt(1) instanceof com.google.ads.AdView);

			// The switch to the second form must carry over the very same flipper; idling the main
			// looper first runs the work the switch queued.
			activity.activateForm(activity.getFormAt(1), false);
			ShadowLooper.idleMainLooper();
			assertSame(flipper, banner((View) activity.getActiveForm()));

			// The connection state is polled: up to 100 checks, 10 ms apart, so about one second
			// in all, before the cycle starts.
			for (int i = 0; i < 100 && !activity.isInternetConnected(); i++) {
				activity.checkInternetConnection(true);
				sleep(10);
			}
			activity.startAdCycle();
			// One step on from the first ad shows child 1, the AdView.
			activity.activateNextAd();
			assertEquals(1, flipper.getDisplayedChild());

			activity.removeAllAdvertiseWrapper();
			assertEquals(0, flipper.getChildCount());
		}
	}

	@Test
	public void eachWrapperShowsItsViewAndReportsAds() {
		PmusActivity activity = startApp();
		AAdvertiseWrapper.Position top = AAdvertiseWrapper.Position.TOP;
		AAdvertiseWrapper[] wrappers = { new AdMobWrapper(activity, "pub", "", top), new MobClixWrapper(activity, "pub", "space", top),
				new GreyStripeWrapper(activity, "pub", "space", top), new MillennialMediaWrapper(activity, "pub", "space", top),
				new MobFoxWrapper(activity, "pub", "space", top), new SmaatoWrapper(activity, "1", "2", top) };
		for (AAdvertiseWrapper wrapper : wrappers) {
			// The wrapper's name is the failure message, so a failing assertion says which of the
			// six wrappers broke.
			assertNotNull(wrapper.getName(), wrapper.getView());
			assertFalse(wrapper.isAvailable());
			wrapper.requestAds();
			assertTrue(wrapper.getName(), wrapper.isAvailable());
			wrapper.setMinimumSize(new SizeI(320, 50));
			assertEquals(50, wrapper.getView().getMinimumHeight());
		}
		// With an empty publisher id, the request must leave this wrapper unavailable.
		MobFoxWrapper unnamed = new MobFoxWrapper(activity, "", "space", top);
		unnamed.requestAds();
		assertFalse(unnamed.isAvailable());
	}

	@Test
	public void genderConvertsBetweenItsForms() {
		// Every enum value must survive the int and string round trips, and its string form must
		// survive string to int to string.
		for (AdvertiseGender.Enum gender : AdvertiseGender.Enum.values()) {
			assertEquals(gender, AdvertiseGender.IntToEnum(AdvertiseGender.EnumToInt(gender)));
			assertEquals(gender, AdvertiseGender.StringToEnum(AdvertiseGender.EnumToString(gender)));
			assertEquals(AdvertiseGender.EnumToString(gender), AdvertiseGender.IntToString(AdvertiseGender.StringToInt(AdvertiseGender.EnumToString(gender))));
		}
		assertEquals(AdRequest.Gender.FEMALE, AdvertiseGender.EnumToAdMobGender(AdvertiseGender.Enum.FEMALE));
		assertEquals(AdRequest.Gender.MALE, AdvertiseGender.EnumToAdMobGender(AdvertiseGender.Enum.MALE));
		assertEquals(AdvertiseGender.Enum.FEMALE, AdvertiseGender.AdMobGenderToEnum(AdRequest.Gender.FEMALE));
		assertEquals(AdvertiseGender.FEMALE, AdvertiseGender.AdMobGenderToInt(AdvertiseGender.IntToAdMobGender(AdvertiseGender.FEMALE)));
		assertEquals(AdvertiseGender.MALE_STR, AdvertiseGender.AdMobGenderToString(AdvertiseGender.StringToAdMobGender("male")));
	}
}
