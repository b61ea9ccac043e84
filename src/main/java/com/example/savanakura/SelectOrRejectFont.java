package com.example.savanakura;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Previews the font file named in the launching intent and lets the user accept or reject it. The
 * choice goes back to the caller as result code 1 (accepted) or 2 (rejected) when Exit is pressed.
 */
public class SelectOrRejectFont extends Activity 
{
	//internal variables

	String         strMyParamFontName = "";
	TextView       textHeading,  
	               textDemonstrationBox, textReceivedFontName;
	
	Button         buttonAccept, buttonReject, buttonExit;
	/**
	 * Exit is made visible only by Accept or Reject, so by the time Exit is pressed this holds 1
	 * or 2.
	 */
	int            iReturnResult;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_or_reject_font);
		
	    //capture texts and buttons
		buttonAccept             = (Button)findViewById(R.id.buttonAccept);
		buttonReject             = (Button)findViewById(R.id.buttonReject);
		buttonExit               = (Button)findViewById(R.id.buttonExit);
		buttonAccept.setBackgroundResource(R.drawable.button_rounded_corners_style_old_mails);
		buttonReject.setBackgroundResource(R.drawable.button_rounded_corners_style_old_mails);
		buttonExit.setBackgroundResource(R.drawable.button_rounded_corners_style_old_mails);
		
		textHeading                = (TextView)findViewById(R.id.textHeading);
		textDemonstrationBox         = (TextView)findViewById(R.id.textDemonstrationBox);
		textReceivedFontName           = (TextView)findViewById(R.id.textReceivedFontName);
				
		
		// Get the font file name from the intent
		Bundle MyExtras = getIntent().getExtras();
        // The caller must pass the font file name under this key. The default name applies only
        // when the intent carries no extras at all.
        if (MyExtras != null) {
        	strMyParamFontName = MyExtras.getString("MyFontSelectedFileName");
        }
        else
        {
       	    strMyParamFontName = "iskpota.ttf";
        }
		
        textHeading.setText(textHeading.getText() + ": " + strMyParamFontName);
	
        //apply button styles
		Typeface tfButtons = Typeface.createFromAsset(getAssets(), "fonts/" + strMyParamFontName);
        buttonAccept.setTypeface(tfButtons, Typeface.BOLD);
        buttonReject.setTypeface(tfButtons, Typeface.BOLD);
        buttonExit.setTypeface(tfButtons, Typeface.BOLD);
                
        //apply style to heading
		textHeading.setTypeface(tfButtons, Typeface.BOLD);
	
		//demo text
        Typeface tfDemoText = Typeface.createFromAsset(getAssets(), "fonts/" + strMyParamFontName);
        textDemonstrationBox.setTypeface(tfDemoText, Typeface.BOLD);
			
		// Exit stays hidden and takes no space until a choice has been made.
		buttonExit.setVisibility(View.GONE);

		
		//show font full name
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) 
		{
            textHeading.setText(getString(R.string.text_show_fonts_selected_english));
            textReceivedFontName.setText(strMyParamFontName);
            
		} 
		else 
		{
			textHeading.setText(getString(R.string.text_show_fonts_selected_sinhala));
			textReceivedFontName.setText(strMyParamFontName);
		}

		//accept yes
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) 
		{
			buttonAccept.setText(getString(R.string.button_text_general_yes_english));
		} 
		else 
		{
			buttonAccept.setText(R.string.button_text_general_yes_sinhala);
		}
		
	
		// reject no
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) 
		{
			buttonReject.setText(R.string.button_text_general_no_english);
		} 
		else 
		{
			buttonReject.setText(R.string.button_text_general_no_sinhala);
		}
	
		
	}  //end of onCreate();
	
    
    /**
     * Click handler. It keeps the public void (View) signature an android:onClick handler needs.
     */
    public void buttonAcceptClicked(View viewActionsButton)
    {
		//store the selected font in the default shared preferences
 		Context myContext = getApplicationContext();
		SharedPreferences mySettings = PreferenceManager.getDefaultSharedPreferences(myContext);
		SharedPreferences.Editor myEditor = mySettings.edit();
		String strPreferenceTag = "FontSelected";
		myEditor.putString(strPreferenceTag, strMyParamFontName);
		// commit writes synchronously, so the choice is stored before the user can leave this
		// screen.
		myEditor.commit();
    	
		//update global
		ClassGlobalDefinitions.gstrSelectedFont = strMyParamFontName;
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) 
		{
			buttonAccept.setText(getString(R.string.button_text_general_yes_english));
		} 
		else 
		{
			buttonAccept.setText(R.string.button_text_general_yes_sinhala);
		}	
		
		//show done and exit buttons
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english)))
		{
			buttonExit.setText(getString(R.string.button_text_general_return_english));
		} 
		else 
		{
			buttonExit.setText(getString(R.string.button_text_general_return_sinhala));
		}
		
		// After accepting, only the ticked Accept button and Exit remain.
		buttonAccept.setBackgroundColor(Color.rgb(252, 249, 188));
		buttonReject.setVisibility(View.GONE);
		buttonAccept.setText("✔");
		buttonExit.setVisibility(View.VISIBLE);
		iReturnResult = 1;

    	
    }
    
    
    public void buttonRejectClicked(View viewActionsButton)
    {
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) 
		{
			buttonReject.setText(R.string.button_text_general_no_english);
		} 
		else 
		{
			buttonReject.setText(R.string.button_text_general_no_sinhala);
		}

		//show done and exit buttons
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english)))
		{
			buttonExit.setText(getString(R.string.button_text_general_return_english));
		} 
		else 
		{
			buttonExit.setText(getString(R.string.button_text_general_return_sinhala));
		}
		
		// This mirrors the accept path: Accept is hidden, Reject is marked and Exit is shown.
		buttonAccept.setVisibility(View.GONE);
		buttonReject.setBackgroundColor(Color.rgb(252, 249, 188));
		buttonReject.setText("X");
		buttonExit.setVisibility(View.VISIBLE);
		iReturnResult = 2;
    }
    

	public void buttonExitClicked(View viewActionsButton)
    {
		if (ClassGlobalDefinitions.HeadingsLanuageFlag.equals(getString(R.string.lang_english))) 
		{
			buttonReject.setText(R.string.button_text_general_no_english);
		} 
		else 
		{
			buttonReject.setText(R.string.button_text_general_no_sinhala);
		}
		
	   // The result code is 1 or 2, and no data intent is attached.
	   setResult(iReturnResult,null); //set return parameters,
       finish();                      //this will fire onActivityResult() in calling activity 
    }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_or_reject_font, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) 
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
