package org.teldeno.GoldPakistan;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * 
 * Just global variables for the application , it is public static 
 * 
 */
public class Global {

	public static boolean IsDataLoaded=false;
	public static String APP_COUNTRY = "Pakistan";
	public static String strTodayDate = "";
	public static boolean ALREADY_DISPLAYED=false;

	public static int MAX_COUNTRIES; 


	// the gold rates for a particular country, its constantly updated
	// 1st [] is gold type, second [] is the weight index
	public static String[][] ArrGoldRateList = 
		new String[125][7];
	// today's gold trend.
	public static String GOLDTREND;

	// current country selected
	public static String SELECTED_COUNTRY ="";

	// current selected gold type by the user
	public static int SELECTED_GOLD_TYPE=-1;



	public static String strCarat24="";
	public static String strCarat22;
	public static String strCarat21;
	public static String strCarat18;
	public static String strCarat14;
	public static String strCarat10;
	public static String strCarat6;


	// last chosen gold weight 
	public static int LAST_SELECTED_WEIGHT =0;

	public static String[][] ArrCURRENCYChartsData = 
		new String[10][8];

	public static String strCountry;
	public static String strCurrency;

	public static final int MAX_DELAY_BETWEEN_INTERSTITIAL=40000;


	/**
	 * Set in onStart by the chart screens. This static field keeps that activity referenced until
	 * another one replaces it.
	 */
	public static Activity globalContextForAD=null;
	/**
	 * True from a chart screen's onStart until its onStop.
	 */
	public static boolean isAppRunning=false;
	public static InterstitialAd interstitial;
	public static boolean adLoaded=false;
	public static boolean interstitial_isshown=false;
	public static boolean interstitial_isInitialized=false;
	
	/**
	 * Shows the interstitial, if one is loaded, over the screen that started last.
	 */
	public static void showAd()
	{
		if (interstitial!=null)
			interstitial.show(globalContextForAD);
	}
	public static ProgressDialog progressDialog;
}
