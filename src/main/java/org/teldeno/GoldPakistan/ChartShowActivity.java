/*
 * Shows one chart image, picked by the index in the "CHART_SELECTED_1" extra, in a zoomable view
 * and lets the user share its title and image address. onCreate maps the index 0 to 6 to a title
 * resource and an address, passes that address and the TouchImageView to a download task, and
 * makes the view the whole content. In landscape the window also goes full screen. The share
 * action reads the title and stored address, so it relies on onCreate having set them. The start
 * and stop callbacks update the shared Global flags and show any loaded interstitial over this
 * screen.
 */
package org.teldeno.GoldPakistan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChartShowActivity extends Activity {
	
	int iSelectedChart = 0;
	
	@Override
	protected void onStop(){
		super.onStop();
		Global.isAppRunning=false;
	};
	
	@Override
	protected void onStart(){
		super.onStart();
		
		Global.isAppRunning=true;
		// Set before Global.showAd so the interstitial appears over this activity, not over a
		// screen that set the context earlier.
		Global.globalContextForAD = this;
		Global.showAd();
	};
	
	public int getScreenOrientation()
	{
		Display display = getWindowManager().getDefaultDisplay();
		int orientation;

		// Compares the raw display size: 1080 wide by 1920 high gives portrait, 1920 by 1080 gives
		// landscape, and equal sides give square.
		if(display.getWidth()==display.getHeight()){
			orientation = Configuration.ORIENTATION_SQUARE;
		} else{ 
			if(display.getWidth() < display.getHeight()){
				orientation = Configuration.ORIENTATION_PORTRAIT;
			}else { 
				 orientation = Configuration.ORIENTATION_LANDSCAPE;
			}
		}
		
		return orientation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		
		strimgurl ="";
		String strTitle="";
		
		// Defaults to 0, the first chart, when the extra is missing; an index outside 0 to 6
		// matches no case and leaves both title and address empty.
		iSelectedChart = getIntent().getIntExtra("CHART_SELECTED_1",0);

		switch (iSelectedChart) { 
		case 0: 
	    	strTitle = getResources().getString(R.string.ChartOptions_1);
			strimgurl ="https://www.kitco.com/images/live/gold.gif";
			break; 
		case 1: 
	    	strTitle = getResources().getString(R.string.ChartOptions_2);
			strimgurl ="https://www.kitco.com/LFgif/au0030lnb.gif";
			break; 
		case 2: 
	    	strTitle = getResources().getString(R.string.ChartOptions_3);
			strimgurl ="https://www.kitco.com/LFgif/au0060lnb.gif";
			break; 
		case 3: 
	    	strTitle = getResources().getString(R.string.ChartOptions_4);
			strimgurl ="https://www.kitco.com/LFgif/au0182nyb.gif";
			break; 
		case 4: 
	    	strTitle = getResources().getString(R.string.ChartOptions_5);
			strimgurl ="https://www.kitco.com/LFgif/au0365nyb.gif";
			break; 
		case 5: 
	    	strTitle = getResources().getString(R.string.ChartOptions_6);
			strimgurl ="https://www.kitco.com/LFgif/au1825nyb.gif";
			break; 
		case 6: 
	    	strTitle = getResources().getString(R.string.ChartOptions_7);
			strimgurl ="https://www.kitco.com/LFgif/au3650nyb.gif";
			break; 
		} 
		
	    setTitle(strTitle);
		

		// img is null on a freshly created activity, so each new instance builds its own view
		// here.
		if(img==null)
			img = new TouchImageView(this);
		
		new DownloadImageTask(img).execute(strimgurl);

		img.setMaxZoom(4f);
		
		setContentView(img);
		// Checked only once at creation, so the full-screen flag reflects the orientation at that
		// moment.
		if(getScreenOrientation()== Configuration.ORIENTATION_LANDSCAPE)
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
}

	@Override
	public void onDestroy (){
		super.onDestroy();
	}

	TouchImageView img;
	// The address of the chart image, which the share text names.
	private String strimgurl;


	private android.app.AlarmManager alarmManager;
	
	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * 
	 * The default preference menu for the application
	 * 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pray_timings, menu);
		return true;
	}
	
	
	private void decideDisplayLanguage(String strlang)
	{
		strlang.equals("AR");
	}


	/**
	 * Menu item selected
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) 
		{
		case R.id.action_share:

			
			Date dt = new Date();
			// The pattern gives abbreviated weekday, day number, abbreviated month name and
			// four-digit year in the default locale.
			SimpleDateFormat sdf=new SimpleDateFormat("EEE, d MMM yyyy");
			final String currenttime = sdf.format(dt);

			// The shared text is the screen title, the formatted date, then the image address on
			// its own line.
			String strShared=getTitle()  +" on "+ currenttime +"\n"+ strimgurl +"\n";
			
			Intent shareIntent =   new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			// Keeps the chooser's target out of this task when the task is reset from the
			// launcher.
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET); 
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, (String) getTitle());
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, strShared);
			startActivity(Intent.createChooser(shareIntent, "Share via"));
			return true;
		case android.R.id.home:
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown.
			finish();

			// Up just closes this screen, returning to whatever started it.
			return true;
		} 
		return super.onOptionsItemSelected(item);
	}
	
	


}
