/*
 * Checks the registration request screen. An empty payment reference is refused, with nothing sent
 * or stored. A filled one goes out as an email through a chooser, marks the request as sent and
 * hides the send button.
 */
package com.example.savanakura;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendRegistrationRequestTest {

	static SendRegistrationRequest launch() {
		SplashScreenTest.launchOnTablet();
		return Robolectric.buildActivity(SendRegistrationRequest.class).setup().get();
	}

	@Test
	public void emptyReferenceIsRefused() {
		SendRegistrationRequest activity = launch();
		activity.findViewById(R.id.buttonSendMessage).performClick();

		assertTrue(activity.textSendResponse.getText().toString().contains("Payment Reference empty!"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(SplashScreenTest.settings().contains("RegistrationRequestSent"));
	}

	@Test
	public void referenceIsSentByEmailThenWaitCloses() {
		SendRegistrationRequest activity = launch();
		activity.editextPaymentReferenceNumber.setText("PAY-42");
		activity.findViewById(R.id.buttonSendMessage).performClick();

		// The email intent travels inside a chooser, so it is read from EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { "info@vendor.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] { "copy@vendor.example" }, email.getStringArrayExtra(Intent.EXTRA_CC));
		assertEquals("Savanakura Registration Request ", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body carries the device id and the reference, each in brackets.
		assertEquals("Mobile Device Id: [" + ClassGlobalDefinitions.strPhoneDeviceId + "]   Payment Reference Number: [PAY-42]",
				email.getStringExtra(Intent.EXTRA_TEXT));
		// This stored Yes is what makes later launches of the splash screen offer the key entry
		// step instead of the request step.
		assertEquals("Yes", SplashScreenTest.settings().getString("RegistrationRequestSent", null));
		assertEquals(View.GONE, activity.buttonSendMessage.getVisibility());

		// The wait button finishes the screen.
		activity.buttonGoToWait.performClick();
		assertTrue(activity.isFinishing());
	}
}
