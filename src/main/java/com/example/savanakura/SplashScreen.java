/*
 * Runs at app start: onCreate makes the window untitled, full screen and kept awake, styles the
 * registration views, then loads saved settings from the default SharedPreferences into static
 * fields of ClassGlobalDefinitions, writing and committing a default for each key not yet stored.
 * On first run it also picks and saves a device id. It then asks
 * ClassGlobalFunctions.functionCheckRegistrationKey for a code: 0 shows the logo and hides the
 * registration controls, and 2 shows the first-entry texts and one registration button. The
 * handlers that take a View open the registration request, registration entry or message creation
 * screen, and the last one runs the registration check again at click time.
 */
package com.example.savanakura;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;

public class SplashScreen extends Activity {
	
    int iWaitTime = 3000;
    
    int iLoopCount = 0;

    float fSplashScreenAlphaSetting = 255;

    Button ButtonFirstTimeRegistrationRequest;
    Button ButtonFirstTimeRegistrationEntry;
    
    TextView textFirstTimeSinhala;
    TextView textFirstTimeEnglish;
    TextView textWelcome;
    TextView textComeInside;
    Button ButtonLogo;
    
    Timer timerCallEditScreen;
    
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, because Android throws once content
		// has been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_splash_screen);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// FLAG_KEEP_SCREEN_ON holds the display awake only while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		ClassGlobalDefinitions.g_boolVisitedTheUseBackUpTextOrNot = false;
		
		TextView textWelcome = (TextView)findViewById(R.id.textWelcome);
		TextView textFirstTimeSinhala = (TextView)findViewById(R.id.textFirstTimeSinhala);
		TextView textFirstTimeEnglish = (TextView)findViewById(R.id.textFirstTimeEnglish);
		TextView textComeInside = (TextView)findViewById(R.id.textComeInside);


		Button ButtonLogo = (Button)findViewById(R.id.ButtonLogo);
		Button ButtonFirstTimeRegistrationRequest = (Button)findViewById(R.id.ButtonFirstTimeRegistrationRequest);
		Button ButtonFirstTimeRegistrationEntry = (Button)findViewById(R.id.ButtonFirstTimeRegistrationEntry);


        // One Typeface loaded from the app assets is shared by all seven views below, so the font
        // file must exist under assets/fonts.
        Typeface tfIskpota = Typeface.createFromAsset(getAssets(),"fonts/iskpota.ttf");
        
        textWelcome.setTypeface(tfIskpota);
        textComeInside.setTypeface(tfIskpota);

        ButtonLogo.setTypeface(tfIskpota);
        ButtonFirstTimeRegistrationRequest.setTypeface(tfIskpota);
        ButtonFirstTimeRegistrationEntry.setTypeface(tfIskpota);
        
        textFirstTimeSinhala.setTypeface(tfIskpota);
        textFirstTimeEnglish.setTypeface(tfIskpota);

        // Each button label stacks the Sinhala text, a line holding one space and the English
        // text, joined by CR LF breaks.
        String strRegistrationRequestButtonText = "පියවර 1:ලියාපදිංචි අංකය ඉල්වීම " + "\r\n" + " " + "\r\n" + " Step 1: Registration Request";
        String strRegistrationEnterButtonText =   "පියවර 2: ලියාපදිංචි අංකය ඇතුල් කිරීම" + "\r\n" + " " + "\r\n" + " Step 2: Registration Entry";


        
        textFirstTimeSinhala.setText("සවනකුර මුල් ම පිවිසීම");
        textFirstTimeSinhala.setTextSize(20);
        textFirstTimeEnglish.setText("Savanakura First Entry");
        textFirstTimeEnglish.setTextSize(20);
        
        ButtonFirstTimeRegistrationRequest.setText(strRegistrationRequestButtonText);
        ButtonFirstTimeRegistrationRequest.setTextSize(14);
        ButtonFirstTimeRegistrationRequest.setTextColor(Color.rgb(50, 50, 200));
        ButtonFirstTimeRegistrationRequest.setBackgroundResource(R.drawable.button_rounded_corners_style_large);
        
        ButtonFirstTimeRegistrationEntry.setText(strRegistrationEnterButtonText);
        ButtonFirstTimeRegistrationEntry.setTextSize(14);
        ButtonFirstTimeRegistrationEntry.setTextColor(Color.rgb(50, 50, 200));
        ButtonFirstTimeRegistrationEntry.setBackgroundResource(R.drawable.button_rounded_corners_style_large);
        
        textFirstTimeSinhala.setTextColor(Color.rgb(255, 0, 0));
        textFirstTimeEnglish.setTextColor(Color.rgb(255, 0, 0));

		// One editor serves every default written below, and each write is followed by commit(),
		// which saves synchronously before the next key is checked.
		SharedPreferences mySettings = PreferenceManager.getDefaultSharedPreferences(this);  
        SharedPreferences.Editor myEditor = mySettings.edit();
        
        TelephonyManager myTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		String strCurrentDeviceId = "";
		
		String strPreferenceTag;
		
		Calendar c;
        SimpleDateFormat df;
        String strFormattedDate;
        c = Calendar.getInstance();
        // The pattern yields a 19-character stamp with the year at 0-3, month at 5-6, day at 8-9,
        // hour at 11-12, minute at 14-15 and second at 17-18, and the substring calls below rely
        // on these positions.
        df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        strFormattedDate = df.format(c.getTime());
        
        int iRegistrationCalculationResult = 99;

		int iSIM_Card_State = myTelephonyManager.getSimState();
		
		// Without a ready SIM, the id is the launch time as 14 digits: the stamp with its five
		// underscores removed, in year, month, day, hour, minute, second order. With a ready SIM
		// it comes from getDeviceId, unless the platform withholds it; then the launch time is used too.
		if(iSIM_Card_State != TelephonyManager.SIM_STATE_READY)
		{
			// For Tablets.
			String strTimestampEdited = strFormattedDate.substring(0, 4) + strFormattedDate.substring(5, 7) + strFormattedDate.substring(8, 10) + strFormattedDate.substring(11, 13) + strFormattedDate.substring(14, 16) + strFormattedDate.substring(17, 19);
		
			strCurrentDeviceId = strTimestampEdited;
		}
		else
		{
			// For phones.
			try
			{
				// getDeviceId throws SecurityException when the phone-state permission is missing,
				// so that case is mapped to null and both cases take the same fallback.
				strCurrentDeviceId = myTelephonyManager.getDeviceId();
			}
			catch (SecurityException e)
			{
				strCurrentDeviceId = null;
			}
			if (strCurrentDeviceId == null)
			{
				strCurrentDeviceId = strFormattedDate.replace("_", "");
			}
		}
		
		// A stored PhoneDeviceId always wins, so the id chosen on first run is reused on every
		// later launch and the value computed above is then not used.
		strPreferenceTag = "PhoneDeviceId";		
		if (mySettings.contains(strPreferenceTag))
		{
			ClassGlobalDefinitions.strPhoneDeviceId = mySettings.getString(strPreferenceTag, null);
		}
		else
		{
			ClassGlobalDefinitions.strPhoneDeviceId = strCurrentDeviceId;
			
			String strCorruptId = "9774d56d682e549c";
			
			String strSdkVersion = " SDK: "+Build.VERSION.SDK_INT+" / "+Build.VERSION.RELEASE;
			
			// The chosen id is altered only when it equals the fixed string in strCorruptId.
			// String.replace swaps every occurrence of each two-character piece, and each swap
			// works on the result of the one before, so the three time fields can also overwrite
			// pieces outside their own positions.
			if(ClassGlobalDefinitions.strPhoneDeviceId.equals(strCorruptId))
			{
				ClassGlobalDefinitions.strPhoneDeviceId = strCorruptId;
				
				// Replace parts of the known invalid id with the current hour, minute and second.
				String strTargetForHH = ClassGlobalDefinitions.strPhoneDeviceId.substring(5, 7);
				String strTargetForMM = ClassGlobalDefinitions.strPhoneDeviceId.substring(10, 12);
				String strTargetForSS = ClassGlobalDefinitions.strPhoneDeviceId.substring(14, 16);

				ClassGlobalDefinitions.strPhoneDeviceId = ClassGlobalDefinitions.strPhoneDeviceId.replace(strTargetForHH, strFormattedDate.substring(11, 13));
				ClassGlobalDefinitions.strPhoneDeviceId = ClassGlobalDefinitions.strPhoneDeviceId.replace(strTargetForMM, strFormattedDate.substring(14, 16));
				ClassGlobalDefinitions.strPhoneDeviceId = ClassGlobalDefinitions.strPhoneDeviceId.replace(strTargetForSS, strFormattedDate.substring(17, 19));
			}
			strPreferenceTag = "PhoneDeviceId";		
			// The id is saved only in this first-run branch, so the altered or fallback id becomes
			// permanent.
			myEditor.putString(strPreferenceTag, ClassGlobalDefinitions.strPhoneDeviceId);
			myEditor.commit();
		}

		// This block and the five keyed blocks after it follow one rule: a stored value is loaded
		// as it is, otherwise the default is written, committed and used. The defaults come from
		// the lang_sinhala, lang_english and flag_yes string resources, with 14 for both font
		// sizes and iskpota.ttf for the font.
		strPreferenceTag = "HeadingsLanguage";		
		//check if there is one
		if (mySettings.contains(strPreferenceTag))
		{
			ClassGlobalDefinitions.HeadingsLanuageFlag = mySettings.getString(strPreferenceTag, null);
		}
		else
		{
			myEditor.putString(strPreferenceTag, getString(R.string.lang_sinhala));
			myEditor.commit();
			ClassGlobalDefinitions.HeadingsLanuageFlag = getString(R.string.lang_sinhala);
		}
		
		strPreferenceTag = "HeadingsKeysLanguage";		
		//check if there is one
		if (mySettings.contains(strPreferenceTag))
		{
			ClassGlobalDefinitions.HeadingsLanuageKeysFlag = mySettings.getString(strPreferenceTag, null);
		}
		else
		{
			myEditor.putString(strPreferenceTag, getString(R.string.lang_english));
			myEditor.commit();
			ClassGlobalDefinitions.HeadingsLanuageKeysFlag = getString(R.string.lang_english);
		}
		
		strPreferenceTag = "SMSFlag";		
		//check if there is one
		if (mySettings.contains(strPreferenceTag))
		{
			ClassGlobalDefinitions.gstrSMSAvailabilityFlag = mySettings.getString(strPreferenceTag, null);
		}
		else
		{
			myEditor.putString(strPreferenceTag, getString(R.string.flag_yes));
			myEditor.commit();
			ClassGlobalDefinitions.gstrSMSAvailabilityFlag = getString(R.string.flag_yes); 
		}
		
		
		// WhatsApp availability is never stored; it is worked out again on each launch and set to
		// the text Yes or No.
		String p_WhatsAppPackageNameString = "WhatsApp";
		if(!isWhatsAppInstalled(p_WhatsAppPackageNameString))
		{
			ClassGlobalDefinitions.gstrWhatsAppAvailabilityFlag = "No";
		}
		else
		{
			ClassGlobalDefinitions.gstrWhatsAppAvailabilityFlag = "Yes";
		}
		
		strPreferenceTag = "KeyboardFontSizeSelected";		
		//check if there is one
		if (mySettings.contains(strPreferenceTag))
		{
			// Sizes are stored as strings and parsed here, so a stored value that is not a whole
			// number makes Integer.valueOf throw NumberFormatException inside onCreate.
			ClassGlobalDefinitions.giChosenKeyboardFontSize = Integer.valueOf(mySettings.getString(strPreferenceTag, null));
		}
		else
		{
			myEditor.putString(strPreferenceTag, "14");
			myEditor.commit();
			ClassGlobalDefinitions.giChosenKeyboardFontSize = 14;
		}
		
		
		strPreferenceTag = "FontSizeSelected";		
		//check if there is one
		if (mySettings.contains(strPreferenceTag))
		{
			ClassGlobalDefinitions.giChosenFontSize = Integer.valueOf(mySettings.getString(strPreferenceTag, null));	
		}
		else
		{
			myEditor.putString(strPreferenceTag, "14");
			myEditor.commit();
			ClassGlobalDefinitions.giChosenFontSize = 14;	
		}
		

		strPreferenceTag = "FontSelected";		
		//check if there is one
		if (mySettings.contains(strPreferenceTag))
		{
			ClassGlobalDefinitions.gstrSelectedFont = mySettings.getString(strPreferenceTag, null);	
		}
		else
		{
			ClassGlobalDefinitions.gstrSelectedFont = "iskpota.ttf";
			myEditor.putString(strPreferenceTag, ClassGlobalDefinitions.gstrSelectedFont);
			myEditor.commit();
		}
		

		// Unlike the settings above, a missing key gets no stored default; the global key is set
		// to the empty string before the check runs.
		strPreferenceTag = "RegistrationKey";
		if(mySettings.contains(strPreferenceTag))
        {
			ClassGlobalDefinitions.strRegistrationKey = mySettings.getString(strPreferenceTag, null);
        }
        else
        {
        	ClassGlobalDefinitions.strRegistrationKey = "";
        }


		// Only results 0 and 2 change visibility, and any other value leaves the views as the
		// layout declares them.
		iRegistrationCalculationResult = ClassGlobalFunctions.functionCheckRegistrationKey();

		if (iRegistrationCalculationResult == 0)
		{
			ButtonFirstTimeRegistrationRequest.setVisibility(View.GONE);
			ButtonFirstTimeRegistrationEntry.setVisibility(View.GONE);
			textFirstTimeSinhala.setVisibility(View.GONE);
			textFirstTimeEnglish.setVisibility(View.GONE);
			ButtonLogo.setVisibility(View.VISIBLE);

			// Result 0 sets the first-entry flag to No and writes the key just read back under
			// RegistrationKey.
			ClassGlobalDefinitions.gstrFirstTimeEntryFlag = "No";
			strPreferenceTag = "RegistrationKey";
			myEditor.putString(strPreferenceTag, ClassGlobalDefinitions.strRegistrationKey);
			myEditor.commit();

			ButtonFirstTimeRegistrationRequest.setVisibility(View.GONE);
			ButtonFirstTimeRegistrationEntry.setVisibility(View.GONE);
		}
		else if(iRegistrationCalculationResult == 2)
		{
			textComeInside.setVisibility(View.GONE);

			// Only the presence of RegistrationRequestSent matters, not its value: with it the
			// entry button shows, and without it the request button shows.
			if (mySettings.contains("RegistrationRequestSent"))
			{
				ButtonFirstTimeRegistrationEntry.setVisibility(View.VISIBLE);
				ButtonFirstTimeRegistrationRequest.setVisibility(View.GONE);
			}
			else
			{
				ButtonFirstTimeRegistrationRequest.setVisibility(View.VISIBLE);
				ButtonFirstTimeRegistrationEntry.setVisibility(View.GONE);
			}
			textFirstTimeSinhala.setVisibility(View.VISIBLE);
			textFirstTimeEnglish.setVisibility(View.VISIBLE);
			ButtonLogo.setVisibility(View.GONE);

		}


		fTextRecovery();
    }


    /**
     * The lookup always asks PackageManager for the package com.whatsapp. NameNotFoundException
     * means it is not installed, and any successful lookup means it is.
     */
    public boolean isWhatsAppInstalled(String p_WhatsApp) {
        PackageManager pm = getPackageManager();

        boolean app_installed = false;
        try
        {
            pm.getPackageInfo("com.whatsapp",PackageManager.GET_META_DATA);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }

        return app_installed ;
    }



    /**
     * finish() closes this screen right after the launch, so pressing back on the request screen
     * does not return here.
     */
    public void FirstTimeScreenRegistrationRequestButtonClicked(View v)
    {
    	Intent intentFirstTimeScreen = new Intent(getApplicationContext(), SendRegistrationRequest.class);
    	intentFirstTimeScreen.setType("text/plain");
    	startActivityForResult(intentFirstTimeScreen, 1);
    	finish();
    }
    
    /**
     * This screen stays open underneath. Its visibility is set only in onCreate and onResume only
     * calls super, so coming back here does not refresh the buttons.
     */
    public void FirstTimeScreenRegistrationEntryButtonClicked(View v)
    {
    	Intent intentRegistrationEntry = new Intent(getApplicationContext(), EnterRegistrationNumber.class);
    	startActivityForResult(intentRegistrationEntry, 1);
    }
    
    
   /**
    * The key is checked again at click time rather than reusing the onCreate result, and any
    * result other than 0 leaves the click without effect.
    */
   public void SplashScreenClicked(View v) 
   {
	   
		int iRegistrationCalculationResult = 99;

		iRegistrationCalculationResult = ClassGlobalFunctions.functionCheckRegistrationKey();

		// Only a valid registration lets the user go on to message creation.
		if (iRegistrationCalculationResult == 0)
		{
			fTextRecovery();

			Intent intentMessageCreation = new Intent(this, ActivityMessageCreation.class);
			startActivity(intentMessageCreation);
		}
   }
    
    public void fTextRecovery()
    {
    }


	@Override
	public void onPause()
	{
	    super.onPause();  // Always call the superclass method first.
	}


	@Override
	public void onResume()
	{
	   super.onResume();  // Always call the superclass method first.
	}
	
	@Override
	public void onStop() {
	    super.onStop();  // Always call the superclass method first.
	}
	
	
	@Override
	public void onDestroy() {
	    super.onDestroy(); // Always call the superclass method first.
	}
	
	
    @Override
    public void onBackPressed() 
    {
		// Back finishes this screen directly instead of going through the default handler.
		finish();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed without any action, and other items go to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
