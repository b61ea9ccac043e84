/*
 * Checks the launcher. On first launch it makes a device id from the launch time, stores default
 * settings and offers only the request step. A stored id is kept, a phone that gives no id still
 * gets a time id, and the key check refuses empty and wrong keys. launchOnTablet and settings are
 * shared with the other tests.
 */
package com.example.savanakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/** Launches the app as its users do, on a tablet without a SIM. */
	static SplashScreen launchOnTablet() {
		Context context = RuntimeEnvironment.getApplication();
		// With no SIM, the device id comes from the launch time.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		return Robolectric.buildActivity(SplashScreen.class).setup().get();
	}

	static SharedPreferences settings() {
		// The app's settings are checked against the default shared preferences.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void firstLaunchStoresLaunchTimeAndDefaultsAndOffersStep1() throws Exception {
		// Drops the milliseconds, since the id keeps only whole seconds. A launch at 12.345 s is
		// stored as 12 s and must still count as not before the start.
		long lStart = System.currentTimeMillis() / 1000 * 1000;
		SplashScreen activity = launchOnTablet();

		String strId = settings().getString("PhoneDeviceId", "");
		assertTrue(strId, strId.matches("\\d{14}"));
		// Parses the id back as yyyyMMddHHmmss to check that it lies between the start and now.
		long lLaunch = new SimpleDateFormat("yyyyMMddHHmmss").parse(strId).getTime();
		assertTrue(lLaunch >= lStart && lLaunch <= System.currentTimeMillis());
		assertEquals(strId, ClassGlobalDefinitions.strPhoneDeviceId);
		assertEquals("Sinhala", settings().getString("HeadingsLanguage", null));
		assertEquals("English", settings().getString("HeadingsKeysLanguage", null));
		assertEquals("Yes", settings().getString("SMSFlag", null));
		assertEquals("14", settings().getString("KeyboardFontSizeSelected", null));
		assertEquals("14", settings().getString("FontSizeSelected", null));
		assertEquals("iskpota.ttf", settings().getString("FontSelected", null));

		// On first launch only the request step is offered; the entry step and the logo stay
		// hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ButtonFirstTimeRegistrationRequest).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ButtonFirstTimeRegistrationEntry).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ButtonLogo).getVisibility());

		// Without a valid key the logo leads nowhere.
		activity.findViewById(R.id.ButtonLogo).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.ButtonFirstTimeRegistrationRequest).performClick();
		assertEquals(SendRegistrationRequest.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterLaunchKeepsStoredIdAndOffersStep2OnceRequestSent() {
		// The stored id must survive the launch, and the sent flag switches the offer to the entry
		// step.
		settings().edit().putString("PhoneDeviceId", "20200101120000").putString("RegistrationRequestSent", "Yes").commit();
		SplashScreen activity = launchOnTablet();

		assertEquals("20200101120000", ClassGlobalDefinitions.strPhoneDeviceId);
		assertEquals(View.GONE, activity.findViewById(R.id.ButtonFirstTimeRegistrationRequest).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ButtonFirstTimeRegistrationEntry).getVisibility());
	}

	@Test
	public void phoneThatWithholdsItsIdGetsLaunchTimeId() {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// Both a ready SIM and a denied phone-state permission must still yield a 14-digit time
		// id.
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		Robolectric.buildActivity(SplashScreen.class).setup();
		assertTrue(ClassGlobalDefinitions.strPhoneDeviceId, settings().getString("PhoneDeviceId", "").matches("\\d{14}"));

		// Clearing the settings forces a new id rather than reuse of the stored one.
		settings().edit().clear().commit();
		shadowOf(telephony).setReadPhoneStatePermission(false);
		Robolectric.buildActivity(SplashScreen.class).setup();
		assertTrue(ClassGlobalDefinitions.strPhoneDeviceId, settings().getString("PhoneDeviceId", "").matches("\\d{14}"));
	}

	@Test
	public void registrationCheckRefusesEmptyAndWrongKeys() {
		launchOnTablet();
		// An empty key can never match, because encryption always yields at least one 16-byte
		// block, which is 32 hex characters.
		ClassGlobalDefinitions.strRegistrationKey = "";
		assertEquals(2, ClassGlobalFunctions.functionCheckRegistrationKey());
		ClassGlobalDefinitions.strRegistrationKey = "00000000000000000000000000000000";
		assertEquals(2, ClassGlobalFunctions.functionCheckRegistrationKey());
	}
}
