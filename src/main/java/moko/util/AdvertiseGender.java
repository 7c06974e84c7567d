/*
 * Converts an advertising gender among four forms: int codes, display strings, the nested Enum and
 * AdMob's AdRequest.Gender. All String parsing upper-cases both sides before comparing, and any
 * value that is not recognised becomes NOT_SET. AdMob's Gender is handled as two values, so
 * conversions toward it turn anything that is not female into MALE, while AdMobGenderToEnum alone
 * keeps a third outcome, NOT_SET.
 */
package moko.util;

import com.google.ads.AdRequest;

public class AdvertiseGender
{
	/**
	 * The int codes 0 to 3 match the declaration order of Enum, and IntToEnum and EnumToInt map
	 * between them case by case, so a change to a code must be made in both switch statements.
	 */
	public static final int NOT_SET = 0;
	public static final int MALE    = 1;
	public static final int FEMALE  = 2;
	public static final int BOTH    = 3;
	/**
	 * These labels are both the output of the ToString methods and the keys the parsers compare
	 * against after upper-casing, so "male", "Male" and "MALE" all parse to MALE.
	 */
	public static final String NOT_SET_STR = "Not Set";
	public static final String MALE_STR    = "Male";
	public static final String FEMALE_STR  = "Female";
	public static final String BOTH_STR    = "Both";
	
	public enum Enum
	{
		NOT_SET, MALE, FEMALE, BOTH
	};
	
	/**
	 * Any int outside 1 to 3 falls to the default branch, so IntToEnum(-1) and IntToEnum(7) both
	 * return NOT_SET rather than failing.
	 */
	public static Enum IntToEnum(int advertiseGenderInt)
	{
		Enum advertiseGenderEnum;
		switch (advertiseGenderInt)
		{
			case MALE:
				advertiseGenderEnum = Enum.MALE;
				break;
			case FEMALE:
				advertiseGenderEnum = Enum.FEMALE;
				break;
			case BOTH:
				advertiseGenderEnum = Enum.BOTH;
				break;
			case NOT_SET:
			default:
				advertiseGenderEnum = Enum.NOT_SET;
				break;
		}
		return advertiseGenderEnum;
	}
	
	/**
	 * A null argument throws NullPointerException at toUpperCase, and unmatched text, including
	 * "Not Set" itself, ends in the else branch as NOT_SET.
	 */
	public static Enum StringToEnum(String advertiseGenderString)
	{
		Enum advertiseGenderEnum;
		advertiseGenderString = advertiseGenderString.toUpperCase();
		if (advertiseGenderString.equals(MALE_STR.toUpperCase()))
			advertiseGenderEnum = Enum.MALE;
		else if (advertiseGenderString.equals(FEMALE_STR.toUpperCase()))
			advertiseGenderEnum = Enum.FEMALE;
		else if (advertiseGenderString.equals(BOTH_STR.toUpperCase()))
			advertiseGenderEnum = Enum.BOTH;
		else
			advertiseGenderEnum = Enum.NOT_SET;
		return advertiseGenderEnum;
	}
	
	/**
	 * A null argument throws NullPointerException from the switch; the default branch is only
	 * reached if constants are added to Enum.
	 */
	public static int EnumToInt(Enum advertiseGenderEnum)
	{
		int advertiseGenderInt;
		switch (advertiseGenderEnum)
		{
			case BOTH:
				advertiseGenderInt = BOTH;
				break;
			case FEMALE:
				advertiseGenderInt = FEMALE;
				break;
			case MALE:
				advertiseGenderInt = MALE;
				break;
			case NOT_SET:
			default:
				advertiseGenderInt = NOT_SET;
				break;
		}
		return advertiseGenderInt;
	}
	
	public static String EnumToString(Enum advertiseGenderEnum)
	{
		String advertiseGenderString;
		switch (advertiseGenderEnum)
		{
			case BOTH:
				advertiseGenderString = BOTH_STR;
				break;
			case FEMALE:
				advertiseGenderString = FEMALE_STR;
				break;
			case MALE:
				advertiseGenderString = MALE_STR;
				break;
			case NOT_SET:
			default:
				advertiseGenderString = NOT_SET_STR;
				break;
		}
		return advertiseGenderString;
	}
	
	/**
	 * IntToString(2) returns "Female", and an unknown code such as 5 returns "Not Set".
	 */
	public static String IntToString(int advertiseGenderInt)
	{
		String advertiseGenderString;
		switch (advertiseGenderInt)
		{
			case BOTH:
				advertiseGenderString = BOTH_STR;
				break;
			case FEMALE:
				advertiseGenderString = FEMALE_STR;
				break;
			case MALE:
				advertiseGenderString = MALE_STR;
				break;
			case NOT_SET:
			default:
				advertiseGenderString = NOT_SET_STR;
				break;
		}
		return advertiseGenderString;
	}
	
	/**
	 * StringToInt("female") upper-cases to "FEMALE", matches the second test and returns 2;
	 * StringToInt("other") returns 0.
	 */
	public static int StringToInt(String advertiseGenderString)
	{
		int advertiseGenderInt;
		advertiseGenderString = advertiseGenderString.toUpperCase();
		if (advertiseGenderString.equals(MALE_STR.toUpperCase()))
			advertiseGenderInt = MALE;
		else if (advertiseGenderString.equals(FEMALE_STR.toUpperCase()))
			advertiseGenderInt = FEMALE;
		else if (advertiseGenderString.equals(BOTH_STR.toUpperCase()))
			advertiseGenderInt = BOTH;
		else
			advertiseGenderInt = NOT_SET;
		return advertiseGenderInt;
	}
	
	/**
	 * Any AdMob value other than MALE or FEMALE gives NOT_SET here, while AdMobGenderToInt and
	 * AdMobGenderToString give MALE for the same input, so the two routes can disagree.
	 */
	public static Enum AdMobGenderToEnum(AdRequest.Gender adMobGender)
	{
		Enum advertiseGenderEnum;
		switch (adMobGender)
		{
			case MALE:
				advertiseGenderEnum = Enum.MALE;
				break;
			case FEMALE:
				advertiseGenderEnum = Enum.FEMALE;
				break;
			default:
				advertiseGenderEnum = Enum.NOT_SET;
				break;
		}
		return advertiseGenderEnum;
	}
	
	public static String AdMobGenderToString(AdRequest.Gender adMobGender)
	{
		return adMobGender == AdRequest.Gender.FEMALE ? FEMALE_STR : MALE_STR;
	}
	
	public static int AdMobGenderToInt(AdRequest.Gender adMobGender)
	{
		return adMobGender == AdRequest.Gender.FEMALE ? FEMALE : MALE;
	}
	
	/**
	 * Only code 2 yields FEMALE; BOTH (3), NOT_SET (0) and unknown codes all yield MALE.
	 */
	public static AdRequest.Gender IntToAdMobGender(int advertiseGenderInt)
	{
		return advertiseGenderInt == FEMALE ? AdRequest.Gender.FEMALE : AdRequest.Gender.MALE;
	}
	
	/**
	 * Uses the same case-insensitive test as StringToInt; "both" or "Not Set" yields MALE.
	 */
	public static AdRequest.Gender StringToAdMobGender(String advertiseGenderString)
	{
		advertiseGenderString = advertiseGenderString.toUpperCase();
		return advertiseGenderString.equals(FEMALE_STR.toUpperCase()) ? AdRequest.Gender.FEMALE : AdRequest.Gender.MALE;
	}
	
	public static AdRequest.Gender EnumToAdMobGender(Enum advertiseGenderEnum)
	{
		AdRequest.Gender adMobGender;
		switch (advertiseGenderEnum)
		{
			case FEMALE:
				adMobGender = AdRequest.Gender.FEMALE;
				break;
			case MALE:
				adMobGender = AdRequest.Gender.MALE;
				break;
			// NOT_SET and BOTH both give MALE here.
			case NOT_SET:
			default:
				adMobGender = AdRequest.Gender.MALE;
				break;
		}
		return adMobGender;
	}
}
