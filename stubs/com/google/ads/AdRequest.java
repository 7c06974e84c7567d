/* Stand-in for the AdMob SDK (com.google.ads): the targeting of an ad request, kept as given. */
package com.google.ads;

import android.location.Location;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
	public enum Gender {
		MALE, FEMALE
	}

	/**
	 * Only two error codes here, unlike the AdMob SDK, which also reports network and internal
	 * errors.
	 */
	public enum ErrorCode {
		NO_FILL, INVALID_REQUEST
	}

	private Set<String> fKeywords = new HashSet<String>();
	private Set<String> fTestDevices = new HashSet<String>();
	private String fBirthday;
	private Gender fGender;
	private Location fLocation;

	public AdRequest addKeyword(String keyword) {
		fKeywords.add(keyword);
		return this;
	}

	public AdRequest setKeywords(Set<String> keywords) {
		fKeywords = keywords == null ? new HashSet<String>() : keywords;
		return this;
	}

	public AdRequest setBirthday(String birthday) {
		fBirthday = birthday;
		return this;
	}

	public AdRequest setGender(Gender gender) {
		fGender = gender;
		return this;
	}

	public AdRequest setLocation(Location location) {
		fLocation = location;
		return this;
	}

	public AdRequest addTestDevice(String device) {
		fTestDevices.add(device);
		return this;
	}

	public AdRequest setTestDevices(Set<String> devices) {
		fTestDevices = devices == null ? new HashSet<String>() : devices;
		return this;
	}
}
