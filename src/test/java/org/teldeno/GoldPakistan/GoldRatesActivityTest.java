/*
 * Tests the main screen from launch to share. The splash and progress bar show until the feeds
 * fill Global. Show Prices then counts up the per-gram rates with the trend in colour, and the
 * weight dialog rescales them. Refresh hides the rates and fetches again, and sharing is blocked
 * until prices are both loaded and shown.
 */
package org.teldeno.GoldPakistan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import launcher.PhoneLauncher;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GoldRatesActivityTest extends AppTest {

	@Test
	public void startLoadsTodaysRatesPerKarat() throws Exception {
		GoldRatesActivity main = (GoldRatesActivity) PhoneLauncher.launch();
		assertTrue(main.getActionBar().isShowing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.imageView).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btn_ShowPrices).getVisibility());

		PhoneLauncher.awaitFeeds();
		// 318,450 for ten grams gives 31845 a gram, and each karat is that times karat/24. 21
		// karat gives 27864.375, kept to two decimals as 27864.38.
		assertArrayEquals(new String[] { "31845", "29191.25", "27864.38", "23883.75", "18576.25", "13268.75", "7961.25" },
				new String[] { Global.strCarat24, Global.strCarat22, Global.strCarat21, Global.strCarat18,
						Global.strCarat14, Global.strCarat10, Global.strCarat6 });
		assertEquals("December16", Global.ArrCURRENCYChartsData[0][0]);
		// The date shown is today's, as dd MMM, yyyy.
		assertEquals(new SimpleDateFormat("dd MMM, yyyy").format(new Date()), text(main, R.id.TextView_Date));
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_ShowPrices).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.progressBar1).getVisibility());
		// No interstitial ad loads in these tests, so none is kept.
		assertNull(Global.interstitial);
	}

	@Test
	public void showPricesCountsUpTheRatesWithTheTrend() throws Exception {
		GoldRatesActivity main = shown();
		assertEquals(View.GONE, main.findViewById(R.id.imageView).getVisibility());
		assertEquals("31845", text(main, R.id.TextView_gram24));
		// On screen the rate drops its fraction: 7961.25 shows as 7961.
		assertEquals("7961", text(main, R.id.TextView_gram6));
		TextView trend = main.findViewById(R.id.TextView_gram18TREND);
		assertEquals("+250", trend.getText().toString());
		// A rising trend shows green, and the "+" stays in the text.
		assertEquals(Color.GREEN, trend.getCurrentTextColor());
		assertEquals("Pakistani Rupee (PKR)", text(main, R.id.textView1));
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_weights).getVisibility());
	}

	@Test
	public void aFallingTrendShowsDarkRed() throws Exception {
		// Empty rows leave the ten-day table without data, and only the trend changes.
		page(TABLE, tablePage("-1,250", ""));
		TextView trend = shown().findViewById(R.id.TextView_gram6TREND);
		assertEquals("-1250", trend.getText().toString());
		// A falling trend shows dark red, and its thousands comma is dropped.
		assertEquals(Color.rgb(178, 34, 34), trend.getCurrentTextColor());
	}

	@Test
	public void eachWeightScalesTheRatesAndTruncates() throws Exception {
		GoldRatesActivity main = shown();
		// Each weight multiplies the two-decimal rates and cuts off the fraction. One tola is
		// 31845 × 11.66 = 371312.7, shown as 371312. One kilogram of 21 karat is 27864.38 × 1000 =
		// 27864380, not 27864375, so the scaling starts from the rounded rate.
		String[][] weights = { { "1 Gram", "31845", "27864", "7961" }, { "10 Grams", "318450", "278643", "79612" },
				{ "1 Tola", "371312", "324898", "92828" }, { "1 Ounce", "990490", "866679", "247622" },
				{ "1 Kilogram", "31845000", "27864380", "7961250" } };
		for (int i = 0; i < weights.length; i++) {
			// The dialog closes on a choice, so it is opened again for each weight.
			main.findViewById(R.id.btn_weights).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
			assertArrayEquals(weights[i], new String[] { text(main, R.id.btn_weights), text(main, R.id.TextView_gram24),
					text(main, R.id.TextView_gram21), text(main, R.id.TextView_gram6) });
		}
	}

	@Test
	public void refreshHidesTheRatesAndFetchesAgain() throws Exception {
		GoldRatesActivity main = shown();
		main.findViewById(R.id.btn_weights).performClick();
		// Chooses 1 Tola, so the reset to 1 Gram below can be seen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		page(RATES, ratesPage("Rs. 240,000"));
		assertTrue(menu(main, R.id.action_refresh));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.TextView_gram24).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.progressBar1).getVisibility());

		// 240,000 for ten grams gives 24000 a gram.
		PhoneLauncher.awaitTasks();
		assertEquals("24000", Global.strCarat24);
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_ShowPrices).getVisibility());
		assertNull(Global.interstitial);
		// the rates come back per gram, and so does the weight
		main.findViewById(R.id.btn_ShowPrices).performClick();
		assertEquals("1 Gram", text(main, R.id.btn_weights));
	}

	@Test
	public void shareWaitsForPricesThenSendsThem() throws Exception {
		// Share asks for a wait before the feeds arrive, then for Show Prices, and only after that
		// sends anything.
		GoldRatesActivity main = (GoldRatesActivity) PhoneLauncher.launch();
		assertTrue(menu(main, R.id.action_share));
		assertEquals("Please wait for Prices to load and then try", text(main, R.id.ErrorDescription));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ErrorDescription).getVisibility());

		PhoneLauncher.awaitFeeds();
		menu(main, R.id.action_share);
		assertEquals("Click Show Prices to enable all features!", text(main, R.id.ErrorDescription));
		// No share is started while the prices are loaded but not yet shown.
		assertNull(shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.btn_ShowPrices).performClick();
		menu(main, R.id.action_share);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		String message = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(message, message.startsWith("Gold/Silver Rates for Pakistan on " + text(main, R.id.TextView_Date)));
		assertTrue(message, message.contains("24 Carat --\n 31845 Pakistani Rupee (PKR)"));
		// The shared text holds the full two-decimal rate, 31845 × 14/24 = 18576.25, where the
		// screen would drop the fraction.
		assertTrue(message, message.contains("14 Carat --\n 18576.25 Pakistani Rupee (PKR)"));
	}
}
