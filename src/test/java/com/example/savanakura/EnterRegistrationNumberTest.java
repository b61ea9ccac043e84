/*
 * Checks the key entry screen. Keys of the wrong length are refused, a wrong key is neither stored
 * nor unlocks the go-ahead button, and the go-ahead handler opens the message screen.
 */
package com.example.savanakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterRegistrationNumberTest {

	static EnterRegistrationNumber launch() {
		// Goes through the splash screen first, so the device id and the other shared values are
		// set.
		SplashScreenTest.launchOnTablet().findViewById(R.id.ButtonFirstTimeRegistrationEntry).performClick();
		return Robolectric.buildActivity(EnterRegistrationNumber.class).setup().get();
	}

	static String enter(EnterRegistrationNumber activity, String strKey) {
		activity.edittextRegistrationNumber.setText(strKey);
		activity.findViewById(R.id.buttonEnter).performClick();
		return activity.textSendResponse.getText().toString();
	}

	@Test
	public void keysOfWrongLengthAreRefused() {
		EnterRegistrationNumber activity = launch();
		assertTrue(enter(activity, "").contains("Registration Number EMPTY!"));
		// 31 and 33 characters fall on either side of 32, the hex length of the one-block key made
		// from a 14-digit device id.
		assertTrue(enter(activity, "0123456789012345678901234567890").contains("too SHORT!"));
		assertTrue(enter(activity, "012345678901234567890123456789012").contains("too LONG!"));
	}

	@Test
	public void wrongKeyFailsAndStoresNothing() {
		EnterRegistrationNumber activity = launch();
		assertTrue(activity.textIdentification.getText().toString().contains("[" + ClassGlobalDefinitions.strPhoneDeviceId + "]"));
		assertEquals(R.id.textRegSendEnglishInstructions, activity.textRegSendEnglishInstructions.getId());

		// The length is right, but it is not the computed key.
		assertTrue(enter(activity, "00000000000000000000000000000000").contains("Registration failed."));
		assertFalse(SplashScreenTest.settings().contains("RegistrationKey"));
		assertEquals(View.GONE, activity.buttonGoAhead.getVisibility());
	}

	@Test
	public void goAheadStartsMessageCreation() {
		EnterRegistrationNumber activity = launch();
		// Calls the handler directly, so the test does not depend on whether the button is shown.
		activity.buttonGoAheadClicked(activity.buttonGoAhead);
		assertEquals(ActivityMessageCreation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
