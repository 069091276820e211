/*
 * Draws a line chart of one currency series from the shared table Global.ArrCURRENCYChartsData,
 * choosing the series by an index passed in the starting intent. onCreate loads a native ad, reads
 * that index and finds the chart view, and only then calls setData, which needs both. setData sets
 * the title, turns each row that has a date into a point with a shortened date label, styles the
 * axes and starts a two-second animation. The Up button returns to the parent screen with a slide
 * transition, and onDestroy releases the loaded ad.
 */
package org.teldeno.GoldPakistan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class ChartCURRENCYShowActivity extends Activity 
{
	private LineChart lineChart;
	/**
	 * Held so onDestroy can release the ad; null until one loads.
	 */
	private NativeAd nativeAd;
	/**
	 * Series index from the intent: it picks the title string, and the table column is this index
	 * plus one.
	 */
	int iSelectedChart;
	/**
	 * Must run after onCreate has set lineChart and iSelectedChart.
	 */
	private void setData()
	{
		lineChart.getDescription().setEnabled(false);
		ArrayList<Entry> entries = new ArrayList<Entry>();

		ArrayList<String> xAxisLabel = new ArrayList<String>();
		// Stays empty if iSelectedChart is outside 0 to 6, so the title then shows only the
		// separator and currency text.
		String strSelectedChart = "";
		
		
		//iSelectedChart is a zero indexed array, i.e 0,1,2..6
		switch (iSelectedChart ) 
		{
		case 0:
			strSelectedChart = getResources().getString(R.string.ChartOptionsAED_1);
			
			break;
		case 1:
			strSelectedChart = getResources().getString(R.string.ChartOptionsAED_2);
			
			break;
		case 2:
			strSelectedChart = getResources().getString(R.string.ChartOptionsAED_3);
			
			break;
		case 3:
			strSelectedChart = getResources().getString(R.string.ChartOptionsAED_4);
			
			break;
		case 4:
			strSelectedChart = getResources().getString(R.string.ChartOptionsAED_5);
			
			break;
		case 5:
			strSelectedChart = getResources().getString(R.string.ChartOptionsAED_6);
			
			break;
		case 6:
			strSelectedChart = getResources().getString(R.string.ChartOptionsAED_7);
			
			break;	
		}
		
		setTitle(strSelectedChart + " - " + getResources().getString(R.string.ChartOptionsAED_Currency));
		
		// An empty label at index 0 lines the labels up with the entries, whose x values start at
		// 1.
		xAxisLabel.add("");
		
		int iCount=1;
		
		// Walks the table from its last row to its first, so the last row is plotted leftmost at x
		// = 1. Rows whose date in column 0 is null are skipped and use no x position. For example,
		// with three filled rows, row 2 goes to x = 1 and row 0 to x = 3.
		for (int i = Global.ArrCURRENCYChartsData.length ; i > 0 ;i--)
		{
			if (Global.ArrCURRENCYChartsData[i-1][0] != null)
			{
				// Column 0 holds the date, so series n is read from column n + 1; the text must
				// parse as a float.
				float val = Float.parseFloat(Global.ArrCURRENCYChartsData[i-1][iSelectedChart + 1]); //iSelectedChart is a zero indexed array
				// Each point's label is added at the same index as its x value. Only January to
				// April and August to December are shortened; May, June and July keep their full
				// names.
				entries.add(new Entry(iCount,val));
				//First value in an array is always the dates...abbreviate month names to save pixels on the chart.
				xAxisLabel.add(Global.ArrCURRENCYChartsData[i-1][0].replace("January", "Jan")  
						.replace("February", "Feb")
						.replace("March","Mar")
						.replace("April","Apr")
						.replace("August","Aug")
						.replace("September", "Sep")
						.replace("October", "Oct")
						.replace("November", "Nov")
						.replace("December", "Dec"));
				iCount = iCount +1;
			}
		}
		String strDataSetLabel = getResources().getString(R.string.ChartText1);

		LineDataSet dataset = new LineDataSet(entries,strDataSetLabel);
		dataset.setColor(Color.parseColor("#ff5500"));
		dataset.setCircleColor(Color.YELLOW);
		dataset.setValueTextColor(Color.WHITE);
		dataset.setValueTextSize(12);
		dataset.setLineWidth(1);
		
		XAxis xAxis = lineChart.getXAxis();
		xAxis.setTextColor(Color.YELLOW);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// IndexAxisValueFormatter shows, for each x value, the xAxisLabel entry at that index; the
		// empty first entry is what keeps the two aligned.
		xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisLabel));
		// The true flag forces exactly 10 evenly spaced labels, whatever the number of points.
		xAxis.setLabelCount(10, true);
		
		YAxis rightAxis = lineChart.getAxisRight();
        YAxis leftAxis = lineChart.getAxisLeft();
        
        rightAxis.setTextColor(Color.CYAN);
        leftAxis.setTextColor(Color.CYAN);
        
        LineData data = new LineData(dataset);
        lineChart.setData(data);
        lineChart.invalidate();
        
        Toast toastTimed = Toast.makeText(getApplicationContext(), "Please wait for chart to display", Toast.LENGTH_SHORT);
		toastTimed.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		toastTimed.show();
		
		// Animates the line along the Y axis over 2000 ms; the toast above is shown just before it
		// starts.
		lineChart.animateY(2000);
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chartcurrency_show);
		setupActionBar();
		AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ADMOB_NATIVEAD));
		
		builder.forNativeAd(
				new NativeAd.OnNativeAdLoadedListener() 
				{
					
			@Override
			public void onNativeAdLoaded(NativeAd nativeAd) 
			{
				
				// If this callback occurs after the activity is destroyed, you
				// must call destroy and return or you may get a memory leak.
				if (isDestroyed()) 
				{
					nativeAd.destroy();
					return;
				}
				TemplateView template = findViewById(R.id.my_templatesmall1);
				template.setNativeAd(nativeAd);
				ChartCURRENCYShowActivity.this.nativeAd = nativeAd;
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
		
		//Get the selected chart
		Intent intent = getIntent();
		// Falls back to series 0 when the extra is missing.
		iSelectedChart = intent.getIntExtra("CHART_SELECTED_1", 0);
        
		
        // The chart must be found before setData, which uses it throughout.
        lineChart = (LineChart) findViewById(R.id.chart);

        lineChart.setTouchEnabled(true);
        lineChart.setPinchZoom(true);
        
        setData();
        
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (nativeAd != null) nativeAd.destroy();
	}

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	private void setupActionBar() 
	{
		// getActionBar is only called from HONEYCOMB on, where the action bar API exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pray_timings, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case android.R.id.home:
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			// Replaces the default transition with a slide once NavUtils has moved to the parent
			// screen.
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
