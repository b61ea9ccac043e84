/*
 * Collects a payment reference from the user and sends it, with this device's id, as a
 * registration request email. onCreate binds and styles the views, hides the Go-to-wait button and
 * shows the device id held in ClassGlobalDefinitions. A non-empty reference makes
 * buttonSendClicked build the subject and body and hand them to sendMyEmail. sendMyEmail opens an
 * email chooser and stores a "RegistrationRequestSent" flag in the default shared preferences. The
 * Send button is then swapped for Go-to-wait, which only finishes the activity.
 */
package com.example.savanakura;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SendRegistrationRequest extends Activity 
{

	/**
	 * These views are looked up once in onCreate, and every click handler below uses them
	 * directly, so they must be bound before any handler can run.
	 */
	TextView      textRegSendSinhalaInstructions, textRegSendEnglishInstructions, 
	              textIdentification, textPaymentLabel, textSendResponse, 
	              textSimSerialNumber, textDeviceId, textBuildSerialNumber;
	
	EditText      editextPaymentReferenceNumber;
	
	Button        buttonSendMessage, buttonGoToWait;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_send_registration_request);
	    //full screen                                                 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//keep screen awake
	    getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	    // These lookups must follow setContentView; before it there is no view tree, and the
	    // typeface calls below would fail on null views.
	    textRegSendSinhalaInstructions      = (TextView)findViewById(R.id.textRegSendSinhalaInstructions);
	    textRegSendEnglishInstructions      = (TextView)findViewById(R.id.textRegSendEnglishInstructions);
	    textIdentification                  = (TextView)findViewById(R.id.textIdentification);
	    textPaymentLabel                    = (TextView)findViewById(R.id.textPaymentLabel);
	    editextPaymentReferenceNumber       = (EditText)findViewById(R.id.edittextPaymentReferenceNumber);
	    buttonSendMessage  = (Button)findViewById(R.id.buttonSendMessage);
	    buttonGoToWait     = (Button)findViewById(R.id.buttonGoToWait);
	    textSendResponse                    = (TextView)findViewById(R.id.textSendResponse);
	    
	    //set fonts and font sizes
	    Typeface tfIskpota = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");

	    textRegSendSinhalaInstructions.setTypeface(tfIskpota, Typeface.BOLD);
	    textRegSendEnglishInstructions.setTypeface(tfIskpota, Typeface.BOLD);
	    textPaymentLabel.setTypeface(tfIskpota, Typeface.BOLD);
	    textIdentification.setTypeface(tfIskpota, Typeface.BOLD);
	    editextPaymentReferenceNumber.setTypeface(tfIskpota, Typeface.BOLD);
	    buttonSendMessage.setTypeface(tfIskpota, Typeface.BOLD);
	    buttonGoToWait.setTypeface(tfIskpota, Typeface.BOLD);
	    textSendResponse.setTypeface(tfIskpota, Typeface.BOLD);

	    textRegSendSinhalaInstructions.setTextSize(12);
	    textRegSendEnglishInstructions.setTextSize(12);
	    textPaymentLabel.setTextSize(12);
	    textIdentification.setTextSize(12);
	    editextPaymentReferenceNumber.setTextSize(22);
	    buttonSendMessage.setTextSize(18);
	    buttonGoToWait.setTextSize(18);
	    textSendResponse.setTextSize(12);
	    
	    //set background colors
    	textRegSendEnglishInstructions.setBackgroundColor(Color.rgb(223, 250, 203));
    	textRegSendSinhalaInstructions.setBackgroundColor(Color.rgb(223, 250, 203));
    	editextPaymentReferenceNumber.setBackgroundColor(Color.rgb(223, 250, 203));
    	textIdentification.setBackgroundColor(Color.rgb(141, 236, 72));
    	textPaymentLabel.setBackgroundColor(Color.rgb(159, 198, 137));

    	// setBackgroundResource below replaces the background set here, so on both buttons the
    	// rounded drawable is what shows, not this colour.
    	buttonSendMessage.setBackgroundColor(Color.rgb(255, 228, 136));
    	buttonGoToWait.setBackgroundColor(Color.rgb(255, 228, 136));    
    	//need to set backgound drawables too
    	buttonSendMessage.setBackgroundResource(R.drawable.button_rounded_corners_style_large);
    	buttonGoToWait.setBackgroundResource(R.drawable.button_rounded_corners_style_large);
    	
    	textSendResponse.setBackgroundColor(Color.rgb(255, 237, 176));
    	// This is the second background set on the edit text; the later call wins, so the field
    	// shows rgb(240, 241, 190) rather than rgb(223, 250, 203).
    	editextPaymentReferenceNumber.setBackgroundColor(Color.rgb(240, 241, 190));
    	
    	// Go-to-wait stays hidden and takes no space until a request has been sent from
    	// buttonSendClicked.
    	buttonGoToWait.setVisibility(View.GONE);
    	
    	//encrypt and decrypt the device id as a round-trip check
		String strEncrypted = "";
		String strDecrypted = "";
		
		try 
		{
			strEncrypted = SimpleCrypto.encrypt("CRYPTO_PASSWORD_PLACEHOLDER", ClassGlobalDefinitions.strPhoneDeviceId);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		try 
		{
			strDecrypted = SimpleCrypto.decrypt("CRYPTO_PASSWORD_PLACEHOLDER", strEncrypted);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// result of the comparison is not used
		strDecrypted.equals(ClassGlobalDefinitions.strPhoneDeviceId);
		
    	
        // The id is wrapped in square brackets, the same way the email body wraps it, so the user
        // can match the two.
        textIdentification.setText("ඔබේ ජංගම උපකරණයේ අංකය/Your mobile device number: [" + ClassGlobalDefinitions.strPhoneDeviceId +"]");

	}  //end of onCreate();
		    
	
	public void buttonSendClicked(View viewActionsButton)
    {
		//check data field
		String strWork = editextPaymentReferenceNumber.getText().toString();
		
		// Only an empty field is refused; a lone space has length 1 and is sent as the reference.
		if (strWork.length() == 0)
		{
			textSendResponse.setText(" ගෙවීම් අංකය හිස්!  \r\n \r\n Payment Reference empty!");
		}
		else
		{
			// The email extras take arrays of addresses, so even the single recipient and the
			// single copy address are wrapped in arrays.
			String[] to = { "info@vendor.example" };
			String[] cc = { "copy@vendor.example" };
			String strSubject = "Savanakura Registration Request ";
			// With device id "abc" and reference "42", the body reads "Mobile Device Id: [abc]
			// Payment Reference Number: [42]".
			String strMessage = "Mobile Device Id: [" + ClassGlobalDefinitions.strPhoneDeviceId + "]   Payment Reference Number: ["
					+ editextPaymentReferenceNumber.getText().toString() + "]";

			sendMyEmail(to, cc, strSubject, strMessage);

			// startActivity returns as soon as the chooser is launched, so this confirmation
			// appears whether or not the user actually sends the email.
			textSendResponse.setText("ඉල්ලුම යැව්වෙමු. හැකි ඉක්මණින් ලියාපදිංචි අංකය එවමු.\r\n \r\n "
					+ "\t\t\t\t\tRequest Sent. We will send the registration key as soon as possible.");

			// Hiding Send after one request stops a second one from this screen; Go-to-wait takes
			// its place.
			buttonSendMessage.setVisibility(View.GONE);
			buttonGoToWait.setVisibility(View.VISIBLE);

		}
    }
    
    
	//email method.
	private void sendMyEmail(String[] p_emailAddresses, String[] p_carbonCopies,
			String p_subject, String p_message) 
	{
		// Following intent will allow choosing proper application such as
		// gmail
		Intent emailIntent = new Intent(Intent.ACTION_SEND);

		// You prepare the data for implicit intent to send e-mail

		// if you wish to put data from variables then you will do as follows
		String to[] = p_emailAddresses;
		String cc[] = p_carbonCopies;
		emailIntent.setData(Uri.parse("mailto:")); // will filter only email
													// apps to prevent extra.

		// add extra fields
		emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
		emailIntent.putExtra(Intent.EXTRA_CC, cc);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, p_subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, p_message);
		// Intent.setType clears the data URI set above, so the chooser matches on the
		// message/rfc822 type alone.
		emailIntent.setType("message/rfc822");

		startActivity(Intent
				.createChooser(emailIntent, "Email"));
		
	    //memorize in SharedPreferences
		Context myContext = this;
		// The flag is written right after the chooser starts, even if the user then cancels it;
		// commit writes it synchronously before the method returns.
		SharedPreferences mySettings = PreferenceManager.getDefaultSharedPreferences(myContext);
		SharedPreferences.Editor myEditor = mySettings.edit();
		String strRequestSentTag = "RegistrationRequestSent";
		myEditor.putString(strRequestSentTag, "Yes");
		myEditor.commit();
	}

	
	/**
	 * Finishes without calling setResult, so the calling activity gets no result from this screen.
	 */
	public void buttonGoToWaitClicked(View viewActionsButton)
    {
    	finish();
    }

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.send_registration_request, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed with no action; any other id goes to the default handling
		// in super.
		if (id == R.id.action_settings) 
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
