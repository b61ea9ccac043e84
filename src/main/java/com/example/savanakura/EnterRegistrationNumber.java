/*
 * Lets the user register the app on this device by typing a registration number and checking it
 * against a key computed from the device id. onCreate styles the screen, hides the Go Ahead button
 * and shows the id from ClassGlobalDefinitions.strPhoneDeviceId. buttonEnterClicked validates the
 * input, encrypts that same id with SimpleCrypto and compares the result with what was typed. On a
 * match the key is stored in ClassGlobalDefinitions and the default SharedPreferences, Enter is
 * swapped for Go Ahead, and buttonGoAheadClicked then opens ActivityMessageCreation, so Go Ahead
 * is only reachable after a successful check.
 */
package com.example.savanakura;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class EnterRegistrationNumber extends Activity {

	TextView textRegSendSinhalaInstructions, textRegSendEnglishInstructions, textPaymentLabel, textDeviceId, textBuildSerialNumber, textSimSerialNumber, textIdentification; 
	EditText edittextRegistrationNumber;
	Button buttonEnter, buttonGoAhead;
	TextView textSendResponse;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_enter_registration_number);
        // Full screen and keep the screen on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		textRegSendSinhalaInstructions = (TextView)findViewById(R.id.textRegSendSinhalaInstructions);
		textRegSendEnglishInstructions  = (TextView)findViewById(R.id.textRegSendEnglishInstructions);
		textIdentification = (TextView)findViewById(R.id.textIdentification);
		textPaymentLabel = (TextView)findViewById(R.id.textPaymentLabel);
		edittextRegistrationNumber = (EditText)findViewById(R.id.edittextRegistrationNumber);
        buttonEnter = (Button)findViewById(R.id.buttonEnter);
        buttonGoAhead =(Button)findViewById(R.id.buttonGoAhead);
        textSendResponse = (TextView)findViewById(R.id.textSendResponse);
        
		// Set the global font in the buttons and TextBoxes
		Typeface tfIskpota= Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");
		textRegSendSinhalaInstructions.setTypeface(tfIskpota,Typeface.BOLD);
		textRegSendEnglishInstructions.setTypeface(tfIskpota,Typeface.BOLD);
		textPaymentLabel.setTypeface(tfIskpota,Typeface.BOLD);
		textIdentification.setTypeface(tfIskpota,Typeface.BOLD);
		edittextRegistrationNumber.setTypeface(tfIskpota,Typeface.BOLD);
		buttonEnter.setTypeface(tfIskpota,Typeface.BOLD);
		buttonGoAhead.setTypeface(tfIskpota,Typeface.BOLD);
		textSendResponse.setTypeface(tfIskpota,Typeface.BOLD);
		
		textRegSendSinhalaInstructions.setTextSize(12);
		textRegSendEnglishInstructions.setTextSize(12);
		textPaymentLabel.setTextSize(12);
		edittextRegistrationNumber.setTextSize(12);
		textIdentification.setTextSize(12);
		buttonEnter.setTextSize(18);
		buttonGoAhead.setTextSize(18);    
		textSendResponse.setTextSize(12);
		
		// Set Colors, background of text boxes/edit boxes and borders
		textRegSendSinhalaInstructions.setBackgroundColor(Color.rgb(223, 250, 203));
		textRegSendSinhalaInstructions.setBackgroundColor(Color.rgb(223, 250, 203));
		textRegSendEnglishInstructions.setBackgroundColor(Color.rgb(223, 250, 203));
		textIdentification.setBackgroundColor(Color.rgb(141, 236, 72));
		textPaymentLabel.setBackgroundColor(Color.rgb(159, 198, 137));
		edittextRegistrationNumber.setBackgroundColor(Color.rgb(240, 241, 190));
		
		buttonEnter.setBackgroundColor(Color.rgb(255, 228, 136));
		// Setting the drawable resource replaces the color set just above, so Enter shows the
		// rounded-corner drawable.
		buttonEnter.setBackgroundResource(R.drawable.button_rounded_corners_style_large);
		buttonGoAhead.setBackgroundResource(R.drawable.button_rounded_corners_style_large);
		textSendResponse.setBackgroundColor(Color.rgb(255, 237, 176));
		// Stays hidden until buttonEnterClicked accepts a key, and GONE also frees its layout
		// space.
		buttonGoAhead.setVisibility(View.GONE);

		// Configuration Identification
	   	String strPhoneDeviceId = ClassGlobalDefinitions.strPhoneDeviceId;
	    // Shows the device id so the user can quote it when obtaining the registration number,
	    // since the expected key is derived from it.
	    textIdentification.setText(
				"ඔබේ ජංගම උපකරණයේ අංකය \r\n" + 
	    		"Your mobile device number: [" +
	    		strPhoneDeviceId + 
	    		"]"
	    );
	} // onCreate

	/**
	 * Each early return leaves a message in textSendResponse and changes no other state.
	 */
	public void buttonEnterClicked(View viewActionsButton) {
		String strSinhalaRegistrationOK;
		String strSinhalaRegistrationFAILED;
		String strEnglishRegistrationOK;
		String strEnglishRegistrationFAILED;
		
		String strWork = edittextRegistrationNumber.getText().toString();
		// Only a string of exactly 32 characters passes these three checks: 0 characters gives
		// EMPTY, 33 gives too LONG and 31 gives too SHORT.
		if(strWork.length()== 0) {
			textSendResponse.setText(
					" ලිය\ufffd?පදිංචි අංකය හිස්! " +
					" \r\n \r\n Registration Number EMPTY!");
			return;
		}
		if(strWork.length()> 32) {
			textSendResponse.setText(
					" ලිය\ufffd?පදිංචි අංකය දිගයි! " +
					" \r\n \r\n Registration Number too LONG!");
			return;
		}
		if(strWork.length()< 32) {
			textSendResponse.setText(
					" ලිය\ufffd?පදිංචි අංකය කොටයි! " +
					" \r\n \r\n Registration Number too SHORT!");
			return;
		}
		
		String		strPhoneDeviceId = ClassGlobalDefinitions.strPhoneDeviceId;
		String    strEncrypted = "";
		edittextRegistrationNumber.getText().toString();
		// If encryption throws, strEncrypted stays empty. The input here is always 32 characters,
		// so the comparison below then fails and the user sees the failure message rather than a
		// crash.
		try { 
			strEncrypted = SimpleCrypto.encrypt("CRYPTO_SEED_PLACEHOLDER", strPhoneDeviceId);
		} catch(Exception exEncryption) {
			exEncryption.printStackTrace();
		}
		strSinhalaRegistrationOK = 
				"ලියා පදිංචි කිරීම සාර්ථකයි. \r\n \r\n";
		strSinhalaRegistrationFAILED = 
				"ලියා පදිංචි කිරීම අසාර්ථකයි. නැවත උත්සාහ කරන්න. \r\n \r\n";
		strEnglishRegistrationOK = 
				"Registration Successful.";
		strEnglishRegistrationFAILED = 
				"Registration failed. Please try again.";
		// The registration number entered by the customer must match the key computed from the device id
		String    strCustomerRegistrationKey = strWork;
		// The comparison is exact and case-sensitive, so a key typed with different letter case is
		// rejected.
		if(strEncrypted.equals(strCustomerRegistrationKey)) {
			ClassGlobalDefinitions.strRegistrationKey = strEncrypted;
   	  	// The key is kept both in the global field for this run and in preferences under
   	  	// "RegistrationKey", so it outlives the process.
   	  	SharedPreferences mySettings = PreferenceManager.getDefaultSharedPreferences(this);
   	  	SharedPreferences.Editor myEditor = mySettings.edit();
			final String strEncryptedKeyTag = "RegistrationKey";
			myEditor.putString(strEncryptedKeyTag, ClassGlobalDefinitions.strRegistrationKey );
			// commit writes synchronously, so the key is stored before the buttons change.
			myEditor.commit();
			 // Buttons Go Ahead Visible
			buttonGoAhead.setVisibility(View.VISIBLE);
			// Hiding Enter after success prevents a second submission, leaving only Go Ahead.
			buttonEnter.setVisibility(View.GONE);
			// Feed back response
			textSendResponse.setText(
				strSinhalaRegistrationOK +
				strEnglishRegistrationOK
				);
		} else {
			textSendResponse.setText(
				strSinhalaRegistrationFAILED +
				strEnglishRegistrationFAILED
				);
		}
	}
	
	/**
	 * Starts ActivityMessageCreation on top of this activity without calling finish on it.
	 */
	public void buttonGoAheadClicked(View viewActionsButton) {
		Intent intentMessageCreation= new Intent(this, ActivityMessageCreation.class);
		Log.d("REG ENTRY", "Intent ActivityMessageCreation declared ");
		startActivity(intentMessageCreation);
		Log.d("REG ENTRY", "Intent ActivityMessageCreation launched ");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.enter_registration_number, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is reported as handled but does nothing, while other items fall
		// through to the default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
} // class EnterRegistrationNumber
