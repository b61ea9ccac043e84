/*
 * Holds process-wide static settings that the screens read and the tests set directly. A value
 * changed by one screen is seen by every later one without being passed along.
 */
package com.example.savanakura;

/**
 * Values shared by the screens. SplashScreen fills them from the stored settings on each launch.
 */
public class ClassGlobalDefinitions {

	public static boolean g_boolVisitedTheUseBackUpTextOrNot = false;

	public static String strPhoneDeviceId = "";
	public static String strRegistrationKey = "";

	public static String HeadingsLanuageFlag = "";
	public static String HeadingsLanuageKeysFlag = "";

	public static String gstrSMSAvailabilityFlag = "";
	public static String gstrWhatsAppAvailabilityFlag = "";
	public static String gstrFirstTimeEntryFlag = "";

	public static int giChosenKeyboardFontSize = 14;
	public static int giChosenFontSize = 14;
	public static String gstrSelectedFont = "iskpota.ttf";
}
