/*
 * Lets the user pick a chart from one of two lists of seven names, gold or currency, and opens a
 * viewer for the chosen one. Both buttons clear the shared chart_names list, refill it from string
 * resources, bind it to the same grid and replace the grid's item listener. So the button pressed
 * last decides both what the grid shows and which viewer a tap starts. The tapped position is sent
 * as the "CHART_SELECTED_1" extra. onCreate also requests a native ad into the template view and
 * ends by pressing the currency button itself, so the currency list shows first.
 */
package org.teldeno.GoldPakistan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * 
 * Charts Options Activity that shows the different charts that is available.
 * 
 */
public class ChartOptionsActivity extends Activity {

	/**
	 * Backing list for whichever grid adapter was set last; both button handlers clear and refill
	 * it, so it holds the seven names of the last list chosen.
	 */
	ArrayList<String> chart_names = new ArrayList<String>(); 

	@Override
	protected void onStop(){
		super.onStop();
		// Paired with onStart, which sets the shared flag back to true.
		Global.isAppRunning=false;
	};

	@Override
	protected void onStart(){
		super.onStart();

		Global.isAppRunning=true;
		// Set before the interstitial is shown so shared ad code refers to the screen now in
		// front.
		Global.globalContextForAD = this;

		if(Global.interstitial!=null)
			Global.interstitial.show(ChartOptionsActivity.this);

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart_options);

		AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.ADMOB_NATIVEAD))
				.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {
						// If this callback occurs after the activity is destroyed, you must call 
						// destroy and return or you may get a memory leak.
						if (isDestroyed()) {
							nativeAd.destroy();
							return;
						}
						// Show the ad. 
						TemplateView template = findViewById(R.id.my_template);
						template.setNativeAd(nativeAd);
						// Kept so onDestroy can release the ad when the activity goes away.
						ChartOptionsActivity.this.nativeAd = nativeAd;
					}
				})
				.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError adError) {
						// Failures are ignored.
					}
				})
				.withNativeAdOptions(new NativeAdOptions.Builder()
						// Methods in the NativeAdOptions.Builder class can be 
						// used here to specify individual options settings.
						.build())
				.build();

		// The request is asynchronous; the template is filled only if a native ad arrives, and a
		// failure leaves it empty.
		adLoader.loadAd(new AdRequest.Builder().build());

		setTitle(getResources().getString(R.string.title_activity_chart_options));
		final Button btnUSDCharts=(Button) findViewById(R.id.buttonChartsUSD);
		btnUSDCharts.setOnClickListener(new View.OnClickListener(){
	        @Override
	        public void onClick(View v) {

	    		// Clearing first is needed because the currency handler shares this list; without
	    		// it a second press would append seven more names.
	    		chart_names.clear();
	    		chart_names.add(getResources().getString(R.string.ChartOptions_1));
	    		chart_names.add(getResources().getString(R.string.ChartOptions_2));
	    		chart_names.add(getResources().getString(R.string.ChartOptions_3));
	    		chart_names.add(getResources().getString(R.string.ChartOptions_4));
	    		chart_names.add(getResources().getString(R.string.ChartOptions_5));
	    		chart_names.add(getResources().getString(R.string.ChartOptions_6));
	    		chart_names.add(getResources().getString(R.string.ChartOptions_7));

	    		gridView = (GridView) findViewById(R.id.gridView1);
	    		gridView.setVerticalSpacing(10);
	    		gridView.setHorizontalSpacing(10);
	            // The adapter wraps chart_names itself, so later clear and add calls on that list
	            // change what this adapter shows.
	            ArrayAdapter adapter = new ArrayAdapter<String>(ChartOptionsActivity.this, R.layout.custom_style, chart_names); 
	            gridView.setAdapter(adapter);
	            
	            
	            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

	        	    @Override
	        	    public void onItemClick(AdapterView<?> parent, View v, int position,
	        	            long id) {
	        	    	
	        	      System.out.print(position);
	        	      Intent intent = new Intent(ChartOptionsActivity.this, ChartShowActivity.class);
	        	      // Grid position 0 to 6 becomes the chart index, which ChartShowActivity maps
	        	      // back to a title and image address, so this order of adds must match its
	        	      // switch.
	        	      intent.putExtra("CHART_SELECTED_1",position);
	                  
	        	      try 
	        	      {
	        	          startActivity(intent);
	        	      } catch (Exception e) { e.printStackTrace(); }
	        	 
	        	    }
	        	  }); 

	            
	        }
	    });
		

	final Button btnCurrencyCharts=(Button) findViewById(R.id.buttonChartsCurrency);
	btnCurrencyCharts.setOnClickListener(new View.OnClickListener(){
	        @Override
	        public void onClick(View v) {

	    		chart_names.clear();
	    		chart_names.add(getResources().getString(R.string.ChartOptionsAED_1));
	    		chart_names.add(getResources().getString(R.string.ChartOptionsAED_2));
	    		chart_names.add(getResources().getString(R.string.ChartOptionsAED_3));
	    		chart_names.add(getResources().getString(R.string.ChartOptionsAED_4));
	    		chart_names.add(getResources().getString(R.string.ChartOptionsAED_5));
	    		chart_names.add(getResources().getString(R.string.ChartOptionsAED_6));
	    		chart_names.add(getResources().getString(R.string.ChartOptionsAED_7));

	    		gridView = (GridView) findViewById(R.id.gridView1);
	    		gridView.setVerticalSpacing(10);
	    		gridView.setHorizontalSpacing(10);
	            ArrayAdapter adapter = new ArrayAdapter<String>(ChartOptionsActivity.this, R.layout.custom_style, chart_names); 
	            gridView.setAdapter(adapter);
	            
	            
	            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

	        	    @Override
	        	    public void onItemClick(AdapterView<?> parent, View v, int position,
	        	            long id) {
	        	    	
	        	      System.out.print(position);
	        	      // Same extra key as the gold list but a different viewer, so position 0 here
	        	      // means the first currency entry, not the first gold chart.
	        	      Intent intent = new Intent(ChartOptionsActivity.this, ChartCURRENCYShowActivity.class);
	        	      intent.putExtra("CHART_SELECTED_1",position);
	                  
	        	      try 
	        	      {
	        	          startActivity(intent);
	        	      } catch (Exception e) { e.printStackTrace(); }
	        	 
	        	    }
	        	  }); 

	            
	        }
	    });
	// callOnClick runs the listener directly and exists only from this API level, so older devices
	// use performClick; either way the currency list is filled before any user input.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) 
	    btnCurrencyCharts.callOnClick();
	else
		btnCurrencyCharts.performClick();
	}

	GridView gridView; 
	private NativeAd nativeAd;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when no native ad loaded before the activity ended.
		if (nativeAd != null) nativeAd.destroy();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chart_options, menu);
		return true;
	}


}
