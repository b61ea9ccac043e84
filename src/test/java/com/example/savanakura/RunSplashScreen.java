/*
 * Prints the text of every shown text view in the launcher's window, one per line, walking the
 * view tree down from the decor view.
 */
package com.example.savanakura;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the launcher as a fresh install on a SIM-less tablet and prints the texts of the
 * views it shows. Run it with mvn -q test -Dtest=RunSplashScreen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunSplashScreen {

	@Test
	public void run() {
		print(SplashScreenTest.launchOnTablet().getWindow().getDecorView());
	}

	static void print(View view) {
		// isShown is false for a view that is hidden or sits in a hidden parent, so only visible
		// texts print.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
