/*
 * Converts the Latin codes the user types into Sinhala as they type, shows the result in a font
 * from assets/fonts, and sends it through the SMS app or WhatsApp. onCreate reads the sizes, the
 * font and the send flags from ClassGlobalDefinitions, so values stored there earlier take effect
 * when the screen starts. A text watcher reruns the whole conversion on every edit. Both send
 * buttons go through functionMessageToSend, which refuses an empty message. The font button opens
 * SelectOrRejectFont with the next asset font, and onActivityResult reloads the typeface when that
 * screen returns 1.
 */
package com.example.savanakura;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Turns the phonetic Latin codes that the user types into Sinhala, shows them in the chosen font
 * and hands the message on by SMS or WhatsApp.
 */
public class ActivityMessageCreation extends Activity 
{

	/**
	 * Package-private, so the Robolectric tests in the same package can read and drive these
	 * views; all of them are bound in onCreate and are null before it.
	 */
	EditText      edittextPhonetic;
	TextView      textMessage, textSendResponse;
	Button        buttonSendSMS, buttonSendWhatsApp, buttonFont;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects a window feature request once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_creation);
	    //full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//keep screen awake
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	    edittextPhonetic   = (EditText)findViewById(R.id.edittextPhonetic);
	    textMessage        = (TextView)findViewById(R.id.textMessage);
	    buttonSendSMS      = (Button)findViewById(R.id.buttonSendSMS);
	    buttonSendWhatsApp = (Button)findViewById(R.id.buttonSendWhatsApp);
	    buttonFont         = (Button)findViewById(R.id.buttonFont);
	    textSendResponse   = (TextView)findViewById(R.id.textSendResponse);

	    //set fonts, font sizes and colors
	    Typeface tfIskpota = Typeface.createFromAsset(getAssets(), "fonts/iskpota.ttf");
	    // Only the message uses the shared font setting; the buttons and the response line always
	    // use iskpota.ttf.
	    textMessage.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + ClassGlobalDefinitions.gstrSelectedFont));
	    buttonSendSMS.setTypeface(tfIskpota, Typeface.BOLD);
	    buttonSendWhatsApp.setTypeface(tfIskpota, Typeface.BOLD);
	    buttonFont.setTypeface(tfIskpota, Typeface.BOLD);
	    textSendResponse.setTypeface(tfIskpota, Typeface.BOLD);

	    edittextPhonetic.setTextSize(ClassGlobalDefinitions.giChosenKeyboardFontSize);
	    textMessage.setTextSize(ClassGlobalDefinitions.giChosenFontSize);
	    textSendResponse.setTextSize(12);

	    edittextPhonetic.setBackgroundColor(Color.rgb(240, 241, 190));
	    textMessage.setBackgroundColor(Color.rgb(223, 250, 203));
	    textSendResponse.setBackgroundColor(Color.rgb(255, 237, 176));
	    buttonSendSMS.setBackgroundResource(R.drawable.button_rounded_corners_style_large);
	    buttonSendWhatsApp.setBackgroundResource(R.drawable.button_rounded_corners_style_large);
	    buttonFont.setBackgroundResource(R.drawable.button_rounded_corners_style_large);

	    // Each way of sending is offered only where it is available.
	    if (!getString(R.string.flag_yes).equals(ClassGlobalDefinitions.gstrSMSAvailabilityFlag))
	    {
	    	buttonSendSMS.setVisibility(View.GONE);
	    }
	    // The flag is read only here, so a change to it shows only when the screen is created
	    // again.
	    if (!"Yes".equals(ClassGlobalDefinitions.gstrWhatsAppAvailabilityFlag))
	    {
	    	buttonSendWhatsApp.setVisibility(View.GONE);
	    }

	    edittextPhonetic.addTextChangedListener(new TextWatcher()
	    {
	    	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	    	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	    	// Reconverts the full text, not just the changed span, so an edit anywhere keeps the
	    	// message in step with the input.
	    	public void afterTextChanged(Editable s)
	    	{
	    		textMessage.setText(functionPhoneticToSinhala(s.toString()));
	    	}
	    });
	}  //end of onCreate();


	/**
	 * From each position the longest code (5 characters down to 1) that the tables hold exactly is
	 * replaced by its glyph. A character that starts no code stays as typed.
	 */
	public static String functionPhoneticToSinhala(String p_strPhonetic)
	{
		StringBuilder strSinhala = new StringBuilder();
		int i = 0;
		while (i < p_strPhonetic.length())
		{
			// No code is longer than five characters, so longer tries are never needed. For amma:
			// from 0, the tries amma, amm and am fail and a gives අ; from 1, mma and mm fail and m
			// gives ම්; from 2, ma gives ම; the result is අම්ම.
			int iLength = Math.min(5, p_strPhonetic.length() - i);
			for (; iLength > 0; iLength--)
			{
				int[] iResult = funtionSearchPhoneticTables_V3.funtionSearchPhoneticTables_V3(
						SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays, SetupAllPhoneticCodeStrings.gstrGlyphArrays,
						p_strPhonetic.substring(i, i + iLength), 0, 0, 0, 0);
				// A 1 in element 3 marks a match. Element 0 plus five times element 1 is then the
				// start of the matching cell, which is the same offset in both tables.
				if (iResult[3] == 1)
				{
					int iGlyphOffset = iResult[0] + iResult[1] * 5;
					// trim drops the spaces that pad each five-character cell.
					strSinhala.append(SetupAllPhoneticCodeStrings.gstrGlyphArrays.substring(iGlyphOffset, iGlyphOffset + 5).trim());
					break;
				}
			}
			// Zero only when no length broke out of the loop; setting it to 1 moves past the one
			// character copied as typed.
			if (iLength == 0)
			{
				strSinhala.append(p_strPhonetic.charAt(i));
				iLength = 1;
			}
			i = i + iLength;
		}
		return strSinhala.toString();
	}


	/**
	 * Returns the message, or null after saying that it is empty.
	 */
	private String functionMessageToSend()
	{
		String strMessage = textMessage.getText().toString();
		if (strMessage.length() == 0)
		{
			textSendResponse.setText(" පණිවිඩය හිස්!  \r\n \r\n Message empty!");
			return null;
		}
		// Clears an earlier empty notice once there is a message.
		textSendResponse.setText("");
		return strMessage;
	}


	public void buttonSendSMSClicked(View viewActionsButton)
	{
		String strMessage = functionMessageToSend();
		if (strMessage != null)
		{
			// The URI holds no number, so the recipient is chosen in the SMS app.
			Intent intentSMS = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intentSMS.putExtra("sms_body", strMessage);
			startActivity(intentSMS);
		}
	}


	public void buttonSendWhatsAppClicked(View viewActionsButton)
	{
		String strMessage = functionMessageToSend();
		if (strMessage != null)
		{
			Intent intentWhatsApp = new Intent(Intent.ACTION_SEND);
			intentWhatsApp.setType("text/plain");
			// Limits the share to the WhatsApp package instead of showing a chooser.
			intentWhatsApp.setPackage("com.whatsapp");
			intentWhatsApp.putExtra(Intent.EXTRA_TEXT, strMessage);
			startActivity(intentWhatsApp);
		}
	}


	/**
	 * Offers the font that follows the chosen one in assets/fonts for a preview.
	 */
	public void buttonFontClicked(View viewActionsButton) throws java.io.IOException
	{
		List<String> listFonts = Arrays.asList(getAssets().list("fonts"));
		// indexOf gives -1 for a name that is not in the list, so that case starts at the first
		// font, and the last font wraps to the first. With a single font file, the result is that
		// same file.
		int iNext = (listFonts.indexOf(ClassGlobalDefinitions.gstrSelectedFont) + 1) % listFonts.size();

		Intent intentFont = new Intent(this, SelectOrRejectFont.class);
		intentFont.putExtra("MyFontSelectedFileName", listFonts.get(iNext));
		// onActivityResult does not check request code 1; it looks only at the result code.
		startActivityForResult(intentFont, 1);
	}


	/**
	 * SelectOrRejectFont returns 1 once a font is accepted and stored in gstrSelectedFont.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Here 1 is the accept code of SelectOrRejectFont, not RESULT_OK (-1); its reject code 2
		// leaves the font unchanged.
		if (resultCode == 1)
		{
			textMessage.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + ClassGlobalDefinitions.gstrSelectedFont));
		}
	}
}
