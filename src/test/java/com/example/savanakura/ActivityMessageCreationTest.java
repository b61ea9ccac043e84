/*
 * Drives the message screen under Robolectric after a tablet launch of SplashScreen has filled the
 * shared settings. It covers conversion while typing, the SMS intent, the refusal of an empty
 * message, WhatsApp visibility by flag, and the font preview round trip.
 */
package com.example.savanakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityMessageCreationTest {

	static ActivityMessageCreation launch() {
		SplashScreenTest.launchOnTablet();
		// setup runs onCreate through onResume, so the views and the watcher are ready.
		return Robolectric.buildActivity(ActivityMessageCreation.class).setup().get();
	}

	@Test
	public void typedCodesBecomeSinhalaAndGoBySMS() {
		ActivityMessageCreation activity = launch();
		// setText fires the watcher at once, so the converted text can be checked straight away.
		activity.edittextPhonetic.setText("amma");
		assertEquals("අම්ම", activity.textMessage.getText().toString());
		activity.edittextPhonetic.setText("ammaa oyaa, 2");
		// The spaces, the comma and the digit start no code and pass through unchanged, while maa
		// gives මා and yaa gives යා.
		assertEquals("අම්මා ඔයා, 2", activity.textMessage.getText().toString());

		activity.buttonSendSMS.performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals("අම්මා ඔයා, 2", sms.getStringExtra("sms_body"));
	}

	@Test
	public void emptyMessageIsNotSentAndWhatsAppFollowsItsFlag() {
		ActivityMessageCreation activity = launch();
		// The tablet launch leaves the WhatsApp flag at No, so its button starts hidden.
		assertEquals("No", ClassGlobalDefinitions.gstrWhatsAppAvailabilityFlag);
		assertEquals(View.GONE, activity.buttonSendWhatsApp.getVisibility());
		activity.buttonSendSMS.performClick();
		assertTrue(activity.textSendResponse.getText().toString().contains("Message empty!"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		ClassGlobalDefinitions.gstrWhatsAppAvailabilityFlag = "Yes";
		// A new activity is needed because the flag is read only in onCreate.
		activity = Robolectric.buildActivity(ActivityMessageCreation.class).setup().get();
		activity.edittextPhonetic.setText("kaa");
		activity.buttonSendWhatsApp.performClick();
		Intent whatsApp = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.whatsapp", whatsApp.getPackage());
		assertEquals("text/plain", whatsApp.getType());
		assertEquals("කා", whatsApp.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void fontButtonPreviewsFontAndResultOneAppliesIt() {
		ActivityMessageCreation activity = launch();
		activity.buttonFont.performClick();
		ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SelectOrRejectFont.class.getName(), preview.intent.getComponent().getClassName());
		// The preview name equals the current font, so assets/fonts holds one file and the index
		// wraps back to it.
		assertEquals("iskpota.ttf", preview.intent.getStringExtra("MyFontSelectedFileName"));

		// A known typeface lets the test tell whether onActivityResult reloaded it: code 2 leaves
		// it in place and code 1 replaces it.
		activity.textMessage.setTypeface(Typeface.DEFAULT);
		shadowOf(activity).receiveResult(preview.intent, 2, null);
		assertSame(Typeface.DEFAULT, activity.textMessage.getTypeface());
		shadowOf(activity).receiveResult(preview.intent, 1, null);
		assertNotSame(Typeface.DEFAULT, activity.textMessage.getTypeface());
	}
}
