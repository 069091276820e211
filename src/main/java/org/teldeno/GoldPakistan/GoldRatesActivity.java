/*
 * Shows gold rates per carat, which the activity reads from shared static fields in Global, along
 * with banner, native and interstitial ads. In onCreate, if Global.IsDataLoaded is false the rates
 * are hidden and refreshRates runs after 3000 ms. refreshRates clears the flag, shows the progress
 * bar, loads an interstitial into Global and starts two background tasks with this activity. Once
 * the data is loaded, the Show Prices button reveals the rates: each one counts up by animation, a
 * native ad loads, and a trend label is added per carat. After that, the weight dialog rescales
 * the per-gram rates, and the menu opens the calculator, charts or share screens, or refreshes.
 */
package org.teldeno.GoldPakistan;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class GoldRatesActivity extends Activity {
	int current_clicked=0;
	
	/**
	 * Uses the US locale so the decimal separator is always '.' whatever the device locale. The
	 * pattern "###.##" has no grouping and keeps at most two fraction digits, dropping trailing
	 * zeros: 1234.567 gives "1234.57" and 5.0 gives "5".
	 */
	public String getLocalFreeDecimalValue(Double value){
    	
    	 DecimalFormat twoDForm = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
    	 twoDForm.applyPattern("###.##");
	    return twoDForm.format(value);
    	
    }
	
	/**
	 * There are three cases. If the data is not loaded and the progress bar is already gone, the
	 * fetch is treated as finished without data: a toast is shown and the method returns. If the
	 * data is loaded, the progress bar is hidden and the date and Show Prices button appear. If
	 * the data is not loaded and the bar is still visible, nothing changes. The call at the end of
	 * refreshRates hits that third case, because refreshRates has just made the bar visible and
	 * cleared the flag.
	 */
	public void setAllGUIData()
	{
		ProgressBar myProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
		
		if (!Global.IsDataLoaded && myProgressBar.getVisibility()==View.GONE ){
		Toast.makeText(getApplicationContext(), "Unable to fetch gold prices. Please make sure internet is working on device and try after some time. You may refresh using REFRESH OPTION in top bar ", Toast.LENGTH_LONG).show();
		return;
		}
		
		if (Global.IsDataLoaded) 
		{
			myProgressBar.setVisibility(View.GONE);
			
			((TextView)findViewById(R.id.TextView_Date)).setText(Global.strTodayDate);
			((TextView)findViewById(R.id.TextView_Date)).setVisibility(View.VISIBLE);
			((Button)this.findViewById(R.id.btn_ShowPrices)).setVisibility(View.VISIBLE);
		}	
		
	}
	
	
	/**
	 * Parses the per-gram rate string, multiplies it by the weight factor and casts to int, which
	 * truncates toward zero rather than rounding. For example, "2000.75" with factor 10 gives
	 * 20007.5, shown as "20007". The string must be a plain number: a comma or an empty value
	 * makes Double.parseDouble throw. Unlike the animation, this sets the text once.
	 */
	private void showMultiWeightsData(int rateTextView_Id,String strCarat,float multiplyFactor){
		String strWeightRate;
		
		strWeightRate=Integer.toString((int)(Double.parseDouble(strCarat)*multiplyFactor));
				
		TextView Tv = ((TextView)GoldRatesActivity.this.findViewById(rateTextView_Id));
		Tv.setTypeface(null, Typeface.BOLD);
		Tv.setText(strWeightRate);
		Tv.setTextColor(Color.BLACK);
		
	
	}
	
	/**
	 * Builds the rates screen in this order: it hides the progress bar, gold image and banner,
	 * requests a native ad, fills the date and currency, shows the titles, animates every carat
	 * value, and then sets the trend labels.
	 */
	private void ShowGoldScreenData() 
	{
		final ProgressBar myProgressBar=(ProgressBar) findViewById(R.id.progressBar1);
		myProgressBar.setVisibility(View.GONE);
		
		//Hide Gold Image
		final ImageView imgGold  = (ImageView)GoldRatesActivity.this.findViewById(R.id.imageView);
		
        imgGold.setVisibility(View.GONE);
        // The banner stays hidden from here on while the rates are on screen; no code in this
        // class shows it again.
        adView.setVisibility(View.GONE);
        
        
        AdLoader adLoader;
        
		// The native ad unit id comes from a string resource. The ad arrives asynchronously, after
		// this method has returned.
		adLoader = new AdLoader.Builder(this, getResources().getString(R.string.ADMOB_NATIVEAD))
				.forNativeAd(new NativeAd.OnNativeAdLoadedListener()
				{
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd){
						// If the activity is already destroyed, the ad is destroyed and not shown.
						if (isDestroyed()){
		                    nativeAd.destroy();
		                    return;
		                }
						// This local TemplateView shadows the AdView field of the same name, so
						// the banner field is not touched here.
						TemplateView  adView =(TemplateView) findViewById(R.id.my_template);
						adView.setNativeAd(nativeAd);
						// Each Show Prices loads a new ad, which replaces and frees the one before.
						if (GoldRatesActivity.this.nativeAd!=null) GoldRatesActivity.this.nativeAd.destroy();
						GoldRatesActivity.this.nativeAd=nativeAd;
					}
					
				}).withAdListener(new com.google.android.gms.ads.AdListener(){
					// A failed native load is ignored and the template is left as it was.
					@Override
					public void onAdFailedToLoad(LoadAdError adError){
					}
				}).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
		
        AdRequest adRequest=new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
        
        

	    ((TextView)findViewById(R.id.TextView_Date)).setText(Global.strTodayDate);
	    ((TableRow)findViewById(R.id.TableRow011)).setVisibility(View.GONE);
	   
	    ((TextView)findViewById(R.id.TextView_Date)).setVisibility(View.VISIBLE);
	    ((Button)this.findViewById(R.id.btn_ShowPrices)).setVisibility(View.GONE);
	    
	    ((TextView)findViewById(R.id.textView1)).setText(Global.strCurrency);
	    
		((TextView)findViewById(R.id.TextView_Title_gram24)).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram22)).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram21)).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram18)).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram14)).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram10)).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram6)).setVisibility(View.VISIBLE);
		
		((TextView)findViewById(R.id.textView2)).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.textView1)).setVisibility(View.VISIBLE);
		
		TextView Tv = ((TextView)GoldRatesActivity.this.findViewById(R.id.TextView_gram24));
		Tv.setVisibility(View.VISIBLE);
		// Each rate counts up from 1 to its parsed value over 2000 ms. Float.parseFloat throws if
		// the Global string is not a plain number, for example if it still holds a thousands
		// comma. The typeface and colour set after start are kept, because the animator only
		// changes the text.
		this.animateTextView(1f,Float.parseFloat(Global.strCarat24),Tv);
		Tv.setTypeface(null, Typeface.BOLD);
		Tv.setTextColor(Color.BLACK);
		
		Tv = ((TextView)GoldRatesActivity.this.findViewById(R.id.TextView_gram22));
		Tv.setVisibility(View.VISIBLE);
		Tv.setTypeface(null, Typeface.BOLD);
		
		animateTextView(1f,Float.parseFloat(Global.strCarat22),Tv);
		Tv.setTextColor(Color.BLACK);

		Tv = ((TextView)GoldRatesActivity.this.findViewById(R.id.TextView_gram21));
		Tv.setVisibility(View.VISIBLE);
		animateTextView(1f,Float.parseFloat(Global.strCarat21),Tv);
		Tv.setTypeface(null, Typeface.BOLD);
		Tv.setTextColor(Color.BLACK);

		Tv = ((TextView)GoldRatesActivity.this.findViewById(R.id.TextView_gram18));
		Tv.setVisibility(View.VISIBLE);
		animateTextView(1f,Float.parseFloat(Global.strCarat18),Tv);
		
		Tv.setTypeface(null, Typeface.BOLD);
		Tv.setTextColor(Color.BLACK);

		Tv = ((TextView)GoldRatesActivity.this.findViewById(R.id.TextView_gram14));
		Tv.setVisibility(View.VISIBLE);
		animateTextView(1f,Float.parseFloat(Global.strCarat14),Tv);
		Tv.setTypeface(null, Typeface.BOLD);
		Tv.setTextColor(Color.BLACK);

		Tv = ((TextView)GoldRatesActivity.this.findViewById(R.id.TextView_gram10));
		Tv.setVisibility(View.VISIBLE);
		animateTextView(1f,Float.parseFloat(Global.strCarat10),Tv);
		Tv.setTypeface(null, Typeface.BOLD);
		Tv.setTextColor(Color.BLACK);

		Tv = ((TextView)GoldRatesActivity.this.findViewById(R.id.TextView_gram6));
		Tv.setVisibility(View.VISIBLE);
		animateTextView(1f,Float.parseFloat(Global.strCarat6),Tv);
		
		Tv.setTextColor(Color.BLACK);
		Tv.setTypeface(null, Typeface.BOLD);
		
		// All seven trend labels get the same Global.GOLDTREND text. DecideGoldTrend leaves them
		// untouched when the trend is empty.
		DecideGoldTrend(R.id.TextView_gram24TREND);
		DecideGoldTrend(R.id.TextView_gram22TREND);
		DecideGoldTrend(R.id.TextView_gram21TREND);
		DecideGoldTrend(R.id.TextView_gram18TREND);
		DecideGoldTrend(R.id.TextView_gram14TREND);
		DecideGoldTrend(R.id.TextView_gram10TREND);
		DecideGoldTrend(R.id.TextView_gram6TREND);
		
	}
	
	
	/**
	 * Each animation frame formats the animated Float with "%.0f", which rounds half up in the
	 * device's default locale. The last frame for 2000.5 therefore reads "2001", while
	 * showMultiWeightsData with factor 1 shows "2000". Until the 2000 ms finish, each frame
	 * rewrites the view, so any other text written to it in that time is replaced.
	 */
	public void animateTextView(float initialValue, float finalValue, final TextView  textview) {

        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(initialValue, finalValue);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
            	String rawText=String.format( "%.0f", Double.parseDouble(animation.getAnimatedValue().toString()));
                textview.setText(rawText);
            }
        });
        valueAnimator.start();
        
    }
	
	/**
	 * Uses INVISIBLE rather than GONE, so the rows keep their layout space and the screen does not
	 * shift when ShowGoldScreenData reveals them. This hides the date too, but onCreate makes the
	 * date visible again straight after calling this.
	 */
	private void HideGoldScreenData() 
	{
		((TextView)findViewById(R.id.TextView_Title_gram24)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram22)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram21)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram18)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram14)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram10)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_Title_gram6)).setVisibility(View.INVISIBLE);
		
		((TextView)findViewById(R.id.TextView_gram24TREND)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram22TREND)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram21TREND)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram18TREND)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram14TREND)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram10TREND)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram6TREND)).setVisibility(View.INVISIBLE);
		
		((TextView)findViewById(R.id.TextView_gram24)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram22)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram21)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram18)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram14)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_Date)).setVisibility(View.INVISIBLE);
		
		((TextView)findViewById(R.id.TextView_gram10)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.TextView_gram6)).setVisibility(View.INVISIBLE);
		
		((TextView)findViewById(R.id.textView2)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.textView1)).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * The view is looked up before the empty check. An empty or null trend returns early, leaving
	 * the label in whatever state HideGoldScreenData left it. Any '-' in the text picks the dark
	 * red rgb(178, 34, 34); otherwise the text is green. For example, "-150" is red and "+150" is
	 * green.
	 */
	private void DecideGoldTrend(int TrendId){ 
		
		TextView trendTV=(TextView)GoldRatesActivity.this.findViewById(TrendId); 
		if (TextUtils.isEmpty(Global.GOLDTREND))
		{
			return;
		}
		
		trendTV.setVisibility(View.VISIBLE);
		trendTV.setTypeface(null, Typeface.BOLD);
		trendTV.setText(Global.GOLDTREND);
		if (Global.GOLDTREND.indexOf('-')>-1)	
			trendTV.setTextColor(Color.rgb(178, 34, 34));
		else
			trendTV.setTextColor(Color.GREEN);
			
	}
	
	/**
	 * The order matters: the progress bar is made visible and the flag cleared before
	 * setAllGUIData runs, so that call neither shows the no-internet toast nor reveals stale data.
	 * The weight button is hidden so stale rates cannot be rescaled while the fetch is running.
	 */
	private void refreshRates()
	{
		((ProgressBar)this.findViewById(R.id.progressBar1)).setVisibility(View.VISIBLE);
		Global.IsDataLoaded=false;
		((Button)this.findViewById(R.id.btn_weights)).setVisibility(View.GONE);
		
		AdRequest adRequest=new AdRequest.Builder().build();
		
		// The load is asynchronous. A loaded ad is stored in Global.interstitial for the Show
		// Prices click to show; a failure sets it to null, so that click skips the ad.
		InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",adRequest,new InterstitialAdLoadCallback(){
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd){
				Global.interstitial=interstitialAd;
			}
			
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError){
				Global.interstitial=null;
			}
		});
		
		 new RetreiveFeedTaskURDUPOINT().execute(this); //this==Active Android Context(Activity)
		 new RetreiveFeedTaskLOCALCURRENCYCharts().execute(this);
		
		
		setAllGUIData();
			
	}
	
	/**
	 * Strips commas, parses the value, multiplies it by the multiply_factor string resource and
	 * returns String.valueOf of the double. With a factor of 1, "2,150.5" becomes "2150.5" and
	 * "2,150" becomes "2150.0". From 10,000,000 upward, String.valueOf uses exponent form, such as
	 * "1.2345678E7", which Float.parseFloat still accepts. Empty or non-numeric input makes the
	 * Double constructor throw NumberFormatException.
	 */
	public String normalizeValues(String valueToBeNormalized)
	{
		String valueRate=valueToBeNormalized.replace(",", "");
		
		Double valueDoubleRate=new Double(valueRate);
		Double valueMultiplyFactor=new Double(getResources().getString(R.string.multiply_factor));
		
		String normalizedValue=String.valueOf(valueDoubleRate*valueMultiplyFactor);
		
		 return normalizedValue;
	}
	
	
	@Override
	protected void onStop() {
	
	super.onStop();
	// Marks the app as not in the foreground; onStart sets the flag back.
	Global.isAppRunning=false;
	
}

	@Override
	protected void onStart() {
		super.onStart();
		Global.isAppRunning=true;
		// Stores this activity in Global for ad use. Nothing in this class clears the field, so it
		// keeps pointing here after onStop.
		Global.globalContextForAD=this;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_gold_rates);

		
        // The completion callback is empty; the banner request below is issued without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener(){
        	@Override
        	public void onInitializationComplete(InitializationStatus initializationStatus){}
        });
        
        this.adView=(AdView) this.findViewById(R.id.adView);
        
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// A recreated activity whose data was already fetched goes straight to the rates, with no
		// refresh and no Show Prices step.
		if (Global.IsDataLoaded)
			this.ShowGoldScreenData();
		else
			this.HideGoldScreenData();
		
		((TextView)findViewById(R.id.TextView_Date)).setVisibility(View.VISIBLE);
		
		// The no-argument Handler posts to this thread's looper, so refreshRates runs on the UI
		// thread 3000 ms later.
		Handler handler = new Handler();
    	Button btnWeight=(Button)this.findViewById(R.id.btn_weights);
    	if (!Global.IsDataLoaded){
    		btnWeight.setVisibility(View.GONE);
    		handler.postDelayed(new Runnable() 
		    {
		        public void run() 
		        {
		    		refreshRates();
		        }
		    }, 3000);  //refresh prices after a short delay
    	}
    	else
    	{
			btnWeight.setVisibility(View.VISIBLE);	
    	}
		// Every new activity starts at "1 Gram", matching the per-gram values that
		// ShowGoldScreenData displays.
		Global.LAST_SELECTED_WEIGHT=0;
		decideWeightText(Global.LAST_SELECTED_WEIGHT);
		btnWeight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(GoldRatesActivity.this);
				builder.setTitle("Select weight");
				
				String[] weights = {"1 Gram", "10 Gram", "1 Tola", "1 Ounce","1 Kilogram"};
				// The dialog preselects the last chosen weight. The item index has to line up with
				// the switch cases below and with decideWeightText.
				builder.setSingleChoiceItems(weights, Global.LAST_SELECTED_WEIGHT, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int item) {
				        	   Global.LAST_SELECTED_WEIGHT=item;
				        	   // Factors convert grams per unit: 1, 10, 11.66 for a tola, 31.1035
				        	   // for a troy ounce and 1000 for a kilogram. For example, choosing
				        	   // "1 Ounce" with a 24-carat rate of "2000" gives 62207.
				        	   switch (item)
				        	   {
				        	   case 0:
				        		   showMultiWeightsData(R.id.TextView_gram24,Global.strCarat24,1);
				     			   showMultiWeightsData(R.id.TextView_gram22,Global.strCarat22,1);
				     			   showMultiWeightsData(R.id.TextView_gram21,Global.strCarat21,1);
				     			   showMultiWeightsData(R.id.TextView_gram18,Global.strCarat18,1);
				     			   showMultiWeightsData(R.id.TextView_gram14,Global.strCarat14,1);
				     			   showMultiWeightsData(R.id.TextView_gram10,Global.strCarat10,1);
				     			   showMultiWeightsData(R.id.TextView_gram6,Global.strCarat6,1);
				        	   break;
				        	   case 1:
				        		   showMultiWeightsData(R.id.TextView_gram24,Global.strCarat24,10);
				     			   showMultiWeightsData(R.id.TextView_gram22,Global.strCarat22,10);
				     			   showMultiWeightsData(R.id.TextView_gram21,Global.strCarat21,10);
				     			   showMultiWeightsData(R.id.TextView_gram18,Global.strCarat18,10);
				     			   showMultiWeightsData(R.id.TextView_gram14,Global.strCarat14,10);
				     			   showMultiWeightsData(R.id.TextView_gram10,Global.strCarat10,10);
				     			   showMultiWeightsData(R.id.TextView_gram6,Global.strCarat6,10);
				        	   break;
				        	   case 2:
				        		   showMultiWeightsData(R.id.TextView_gram24,Global.strCarat24,11.66f);
				     			   showMultiWeightsData(R.id.TextView_gram22,Global.strCarat22,11.66f);
				     			   showMultiWeightsData(R.id.TextView_gram21,Global.strCarat21,11.66f);
				     			   showMultiWeightsData(R.id.TextView_gram18,Global.strCarat18,11.66f);
				     			   showMultiWeightsData(R.id.TextView_gram14,Global.strCarat14,11.66f);
				     			   showMultiWeightsData(R.id.TextView_gram10,Global.strCarat10,11.66f);
				     			   showMultiWeightsData(R.id.TextView_gram6,Global.strCarat6,11.66f);
				        	   break;
				        	   case 3:
				        		   showMultiWeightsData(R.id.TextView_gram24,Global.strCarat24,31.1035f);
				     			   showMultiWeightsData(R.id.TextView_gram22,Global.strCarat22,31.1035f);
				     			   showMultiWeightsData(R.id.TextView_gram21,Global.strCarat21,31.1035f);
				     			   showMultiWeightsData(R.id.TextView_gram18,Global.strCarat18,31.1035f);
				     			   showMultiWeightsData(R.id.TextView_gram14,Global.strCarat14,31.1035f);
				     			   showMultiWeightsData(R.id.TextView_gram10,Global.strCarat10,31.1035f);
				     			   showMultiWeightsData(R.id.TextView_gram6,Global.strCarat6,31.1035f);
				        	   break;
				        	   case 4:
				        		   showMultiWeightsData(R.id.TextView_gram24,Global.strCarat24,1000);
				     			   showMultiWeightsData(R.id.TextView_gram22,Global.strCarat22,1000);
				     			   showMultiWeightsData(R.id.TextView_gram21,Global.strCarat21,1000);
				     			   showMultiWeightsData(R.id.TextView_gram18,Global.strCarat18,1000);
				     			   showMultiWeightsData(R.id.TextView_gram14,Global.strCarat14,1000);
				     			   showMultiWeightsData(R.id.TextView_gram10,Global.strCarat10,1000);
				     			   showMultiWeightsData(R.id.TextView_gram6,Global.strCarat6,1000);
				        	   break;
				        	   
				        	   }
				        	   // The button label changes to the chosen unit before the dialog
				        	   // closes.
				        	   decideWeightText(item);
				        	   dialog.dismiss();
				           }
				           }
				           );
				       
				builder.create().show();
			}
		});
			
		// Hidden at first; setAllGUIData shows it once the data has loaded.
		Button b = (Button) findViewById(R.id.btn_ShowPrices);    
		b.setVisibility(View.GONE);
		b.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			
			final ImageView imgGold  = (ImageView)GoldRatesActivity.this.findViewById(R.id.imageView);
			imgGold.setVisibility(View.GONE);
			// The interstitial is shown only if refreshRates managed to load one; otherwise the
			// prices appear without an ad.
			if (Global.interstitial!=null){Global.interstitial.show(GoldRatesActivity.this);}
			GoldRatesActivity.this.ShowGoldScreenData();
			// The rates are shown per gram, so the weight goes back to "1 Gram".
			Global.LAST_SELECTED_WEIGHT=0;
			decideWeightText(Global.LAST_SELECTED_WEIGHT);
			((Button)GoldRatesActivity.this.findViewById(R.id.btn_weights)).setVisibility(View.VISIBLE);
			Global.ALREADY_DISPLAYED=true;
			v.setVisibility(View.GONE);
			((TextView)findViewById(R.id.TextView_Date)).setVisibility(View.VISIBLE);
			}
		});
	    }

	  /**
	   * Maps a weight index to the button label, using the same order as the dialog; any index
	   * outside 0 to 4 gives an empty label.
	   */
	  private void decideWeightText(int keySelected){
		  String weightText;
		  switch (keySelected){
		  
		case 0:
			  weightText="1 Gram"; 
		  break;
		case 1:
			weightText="10 Grams"; 
		  break;
		case 2:
			weightText="1 Tola"; 
		  break;
		case 3:
			weightText="1 Ounce"; 
		  break;
		case 4:
			weightText="1 Kilogram"; 
		  break;
		  default: weightText=""; 
		  }
		  ((Button)this.findViewById(R.id.btn_weights)).setText(weightText);
	  
	  }
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.city_list, menu);
			
			// Returning true makes the inflated menu show.
			return true;
		}

	  @Override
		public void onDestroy() {
	        super.onDestroy();
	        // Frees the last native ad kept by the native ad listener; earlier ads are freed when
	        // they are replaced.
	        if (nativeAd!=null) nativeAd.destroy();
	    }

	  public void showAd() {
		  }
	  
	  /**
	   * A visible Show Prices button means the data has loaded but not yet been revealed. In that
	   * state the calculator, charts and share items only show a hint. Only the calculator also
	   * checks Global.IsDataLoaded; charts and share check just the 24-carat string.
	   */
	  @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			Button ShowButton=(Button)this.findViewById(R.id.btn_ShowPrices);
			int id = item.getItemId();
			Intent ChartIntent;
			if (id == R.id.action_calculator){

				
				if (Global.IsDataLoaded && Global.strCarat24!=""){
					if (ShowButton.getVisibility()==View.VISIBLE){
						this.showMessage("Click Show Prices to enable all features!");
					}
					else {
						ChartIntent = new Intent(this, CalculatorActivity.class);
						
						// A failed start, for example a missing activity, is printed and the item
						// is still treated as handled.
						try {
							startActivity(ChartIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}	
				}
				
				else
					this.showMessage("Please wait for Prices to load and then try");
				
				return true;
			}
			else if (id==R.id.action_charts)
			{
				
				if (Global.strCarat24==""){
					this.showMessage("Please wait for Prices to load and then try");
				}
				else
				{
				
					if (ShowButton.getVisibility()==View.VISIBLE)
						this.showMessage("Click Show Prices to enable all features!");
				
					
					else
					{
						
						ChartIntent = new Intent(this, ChartOptionsActivity.class);
					
						try {
							startActivity(ChartIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				}
				return true;
			}else if (id == R.id.action_refresh){
				
				this.HideGoldScreenData();
				// Resets the interstitial flags before the new fetch; refreshRates also reloads
				// Global.interstitial.
				Global.interstitial_isInitialized=false;
				
				Global.interstitial_isshown=false;
				
				this.refreshRates();
				return true;
			}
			else if (id == R.id.action_share){
				if (Global.strCarat24==""){
					this.showMessage("Please wait for Prices to load and then try");
				}
				else
				{
					if (ShowButton.getVisibility()==View.VISIBLE){
						this.showMessage("Click Show Prices to enable all features!");
					
					}
				else
					{
						// Shares the raw per-gram strings from Global for 24, 22, 21, 18 and 14
						// carat only, without the chosen weight scaling.
						final Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gold/Silver Rates for " + Global.APP_COUNTRY+" on "+Global.strTodayDate);
						String strMessage="Gold/Silver Rates for " + Global.APP_COUNTRY+" on "+Global.strTodayDate+"\n\n";
						strMessage=strMessage+"24 Carat --\n " + Global.strCarat24+ " "+Global.strCurrency+"\n\n";
						strMessage=strMessage+"22 Carat --\n " + Global.strCarat22+ " "+Global.strCurrency+"\n\n";
						strMessage=strMessage+"21 Carat --\n " + Global.strCarat21+ " "+Global.strCurrency+"\n\n";
						strMessage=strMessage+"18 Carat --\n " + Global.strCarat18+ " "+Global.strCurrency+"\n\n";
						strMessage=strMessage+"14 Carat --\n " + Global.strCarat14+ " "+Global.strCurrency+"\n\n";
						
						shareIntent.putExtra(Intent.EXTRA_TEXT, strMessage);
						startActivity(Intent.createChooser(shareIntent, "Share via"));
					}
				}
				return true;
			}
				
			return super.onOptionsItemSelected(item);
		}
	  
	  /**
	   * Reveals the ErrorDescription label in place of a toast; the text stays until another
	   * message replaces it.
	   */
	  private void showMessage(String strMessage){
		  TextView messageLabel=(TextView) this.findViewById(R.id.ErrorDescription);
		  messageLabel.setVisibility(View.VISIBLE);
		   messageLabel.setText(strMessage);
	  }
	  
	  /**
	   * Assigned and loaded in onCreate and hidden by ShowGoldScreenData.
	   */
	  private AdView adView;
	  /**
	   * Holds the most recent native ad shown in the template; this activity destroys it when it
	   * is replaced or in onDestroy.
	   */
	  private NativeAd nativeAd;
	  private Spinner spinner1;
	   GridView gridView;	   
	  
}
