/*
 * Turns keypad presses into a weight in grams and multiplies it by the per-gram price of the
 * selected gold karat to show a total. Prices are read from the shared Global strings strCarat24,
 * strCarat22, strCarat21 and strCarat18 and parsed on every update. The typed weight is kept as
 * text in strGrams so a trailing decimal point can survive between presses. Each click in onClick
 * changes either strGrams or the selected karat, then calls updatePrice to repaint the karat
 * buttons and both labels. The screen also loads a native ad, shows the shared interstitial on
 * start and sets Global.isAppRunning while visible.
 */
package org.teldeno.GoldPakistan;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

public class CalculatorActivity extends Activity implements View.OnClickListener
{
	double dPrice;
	/**
	 * strGrams holds the typed amount as text, starting at "0", so leading zeros and a trailing
	 * "." are kept; the other two are the label prefixes put before the grams and the total.
	 */
	String strGrams, strGramsDisplayText, strPriceDisplayText;
	/**
	 * View id of the chosen karat button; updatePrice switches on it to pick the price and the
	 * button to highlight.
	 */
	int iCurrentSelectedGoldKaratID ;
	/**
	 * Kept so onDestroy can release the loaded ad; stays null until an ad arrives.
	 */
	private NativeAd nativeAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);
		dPrice = 0;
		strGrams = "0";
		// Starts on 24 karat before the first updatePrice call.
		iCurrentSelectedGoldKaratID = R.id.btn_karat24;
		strGramsDisplayText = getResources().getString(R.string.Grams); 
		strPriceDisplayText = getResources().getString(R.string.Currency);
	
		
		AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ADMOB_NATIVEAD));
		builder.forNativeAd(
				new NativeAd.OnNativeAdLoadedListener() 
				{
			@Override
			public void onNativeAdLoaded(NativeAd nativeAd) 
			{
				// If this callback occurs after the activity is destroyed, you
				// must call
				// destroy and return or you may get a memory leak.
				if (isDestroyed()) 
				{
					nativeAd.destroy();
					return;
				}
				TemplateView template = findViewById(R.id.my_template);
				template.setNativeAd(nativeAd);
				CalculatorActivity.this.nativeAd = nativeAd;
			}
				});

		AdLoader adLoader = builder.withAdListener(new AdListener() 
		{

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) 
			{
			}

		})
				.withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
		adLoader.loadAd(new AdRequest.Builder().build());
		// Shows the initial state: 0 grams, so a total of 0, with the 24 karat button highlighted.
		updatePrice();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chart_options, menu);
		return true;                    
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		// The shared interstitial is shown on every start of this screen while Global holds one,
		// including when the user comes back to it.
		if (Global.interstitial != null) 
		{
			Global.interstitial.show(CalculatorActivity.this);
		}
		// Global.isAppRunning is true from here until onStop sets it false again.
		Global.isAppRunning = true;
	}
	
	@Override
    protected void onStop()
	{
    	super.onStop();
    	Global.isAppRunning = false;
    }

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the ad stored by the load callback; it is null when none arrived.
		if (nativeAd != null) nativeAd.destroy();
	}
	/**
	 * Greys all four karat buttons first, so that only the selected one keeps the golden
	 * highlight. It then multiplies that karat's per-gram price by the typed grams and writes both
	 * labels.
	 */
	private void updatePrice()
	{
		//STEP 1: Get the correct price.
		double dSelectedGoldKaratPrice = 0 ;
		((Button)findViewById(R.id.btn_karat24)).setBackgroundColor(Color.rgb(204, 204, 204));
		((Button)findViewById(R.id.btn_karat22)).setBackgroundColor(Color.rgb(204, 204, 204));
		((Button)findViewById(R.id.btn_karat21)).setBackgroundColor(Color.rgb(204, 204, 204));
		((Button)findViewById(R.id.btn_karat18)).setBackgroundColor(Color.rgb(204, 204, 204));
		
		switch (iCurrentSelectedGoldKaratID)
		{
		case R.id.btn_karat24:
			dSelectedGoldKaratPrice = Double.parseDouble( Global.strCarat24);
			((Button)findViewById(R.id.btn_karat24)).setBackgroundColor(getResources().getColor(R.color.goldenlight));
			break;

		case R.id.btn_karat22:
			dSelectedGoldKaratPrice = Double.parseDouble( Global.strCarat22);
			((Button)findViewById(R.id.btn_karat22)).setBackgroundColor(getResources().getColor(R.color.goldenlight));
			break;

		case R.id.btn_karat18:
			dSelectedGoldKaratPrice = Double.parseDouble( Global.strCarat18);
			((Button)findViewById(R.id.btn_karat18)).setBackgroundColor(getResources().getColor(R.color.goldenlight));
			break;

		case R.id.btn_karat21:
			dSelectedGoldKaratPrice = Double.parseDouble( Global.strCarat21);
			((Button)findViewById(R.id.btn_karat21)).setBackgroundColor(getResources().getColor(R.color.goldenlight));
			break;
		}
		
		//STEP 2: Calculate Price based on Carat and Grams.
		double dPrice = 0 ;
		String tmpStringLastChar="";
		// The try only checks that strGrams parses, and skips a value ending in ".". On failure
		// the user is told and the amount becomes "1", so the multiplication below gets a number.
		try
		{
			// strGrams is never empty here, because it starts as "0" and is only appended to or
			// reset to "0" or "1"; so length()-1 is a valid index.
			tmpStringLastChar= strGrams.substring(strGrams.length()-1);
			if(!tmpStringLastChar.equals("."))
			{
				Double.parseDouble(strGrams);
			}
		}
		catch (Exception ex )
		{
			Toast toast = Toast.makeText(getApplicationContext(), "Number too big for processing...resetting to 1 Gram", Toast.LENGTH_LONG);
			toast.show();
			strGrams = "1";
		}
		
		if(tmpStringLastChar.equals("."))
		{
			// With a trailing point the dot is removed before parsing. For example, "12." becomes
			// "12", and at a price of 15000 the total is 180000.
			dPrice = dSelectedGoldKaratPrice * Double.parseDouble(strGrams.replace(".", ""));
		}
		else
		{
			dPrice = dSelectedGoldKaratPrice * Double.parseDouble(strGrams);
		}
		
		TextView tvPrice = (TextView) findViewById(R.id.TextView_Price);
		// %.0f rounds the total to whole units, so 2.5 grams at 15000 shows 37500.
		tvPrice.setText(strPriceDisplayText + String.format("%.0f", dPrice));
		
		//STEP 3: Display the number of grams.
		TextView tvGrams = (TextView) findViewById(R.id.TextView_Grams);
		// Shows the raw text, so leading zeros such as "05" and a trailing "." appear as typed.
		tvGrams.setText(strGramsDisplayText + strGrams);
		
	}
	
	/**
	 * Every click ends in updatePrice, including clicks on views that no case matches.
	 */
	public void onClick(View v) 
	{	
		switch (v.getId()) 
		{
		//First off, check if it is ZERO Clear
		case R.id.btn_zeroCE:
			strGrams = "0";
			break;
		
		case R.id.btn_delete:
			// This key adds a decimal point at most once; pressing it while strGrams already holds
			// a "." changes nothing.
			if( strGrams.indexOf(".")== -1)
			{
				strGrams= strGrams + ".";
			}
			break;
		
		case R.id.btn_one:
			// Digits are appended to the text, so from "0", pressing 1 then 2 gives "012", which
			// parses as 12.
			strGrams= strGrams + "1";
			break;
			
		case R.id.btn_two:
			strGrams= strGrams + "2";
			break;
			
		case R.id.btn_three:
			strGrams= strGrams + "3";
			break;
			
		case R.id.btn_four:
			strGrams= strGrams + "4";
			break;
			
		case R.id.btn_five:
			strGrams= strGrams + "5";
			break;
			
		case R.id.btn_six:
			strGrams= strGrams + "6";
			break;
			
		case R.id.btn_seven:
			strGrams= strGrams + "7";
			break;
			
		case R.id.btn_eight:
			strGrams= strGrams + "8";
			break;
			
		case R.id.btn_nine:
			strGrams= strGrams + "9";
			break;
			
		case R.id.btn_zero:
			strGrams= strGrams + "0";
			break;
			
		case R.id.btn_karat24:
			iCurrentSelectedGoldKaratID = R.id.btn_karat24;
			break;

		case R.id.btn_karat22:
			iCurrentSelectedGoldKaratID = R.id.btn_karat22;
			break;
			
			
		case R.id.btn_karat21:
			iCurrentSelectedGoldKaratID = R.id.btn_karat21;
			break;
			
		case R.id.btn_karat18:
			iCurrentSelectedGoldKaratID = R.id.btn_karat18;
			break;
			
		}
		updatePrice();
	}
	
}
