/*
 * Checks that accepting a font stores it and returns 1, and that rejecting stores nothing and
 * returns 2; these are the codes ActivityMessageCreation acts on.
 */
package com.example.savanakura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectOrRejectFontTest {

	static SelectOrRejectFont launch() {
		SplashScreenTest.launchOnTablet();
		// The splash launch stores FontSelected, so it is removed here to let the reject test see
		// that nothing was written.
		SplashScreenTest.settings().edit().remove("FontSelected").commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectOrRejectFont.class);
		// This is the same extra key that ActivityMessageCreation sends.
		intent.putExtra("MyFontSelectedFileName", "iskpota.ttf");
		return Robolectric.buildActivity(SelectOrRejectFont.class, intent).setup().get();
	}

	@Test
	public void acceptStoresFontAndReturnsOne() {
		SelectOrRejectFont activity = launch();
		activity.buttonAccept.performClick();
		// Exit finishes the screen, which hands the result back.
		activity.buttonExit.performClick();

		assertEquals("iskpota.ttf", SplashScreenTest.settings().getString("FontSelected", null));
		assertEquals(1, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rejectStoresNothingAndReturnsTwo() {
		SelectOrRejectFont activity = launch();
		activity.buttonReject.performClick();
		activity.buttonExit.performClick();

		assertFalse(SplashScreenTest.settings().contains("FontSelected"));
		assertEquals(2, shadowOf(activity).getResultCode());
	}
}
