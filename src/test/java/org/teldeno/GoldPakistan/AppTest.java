package org.teldeno.GoldPakistan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import launcher.AppRunner;
import launcher.PhoneLauncher;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import server.SitesServer;

/** The app as a phone runs it, with the stand-in sites serving each test's own pages. */
@RunWith(AppRunner.class)
public abstract class AppTest {
	static final String RATES = "www.urdupoint.com/business/gold-rates.html";
	static final String TABLE = "www.goldrate24.com/gold-prices/asia/pakistan/index.html";
	Path sites;

	@Before
	public void freshApp() throws Exception {
		sites = Files.createTempDirectory("sites");
		SitesServer.serve(sites);
		// Global outlives an activity, as in the app's process
		Global.IsDataLoaded = false;
		Global.strCarat24 = "";
		Global.GOLDTREND = null;
		Global.ArrCURRENCYChartsData = new String[10][8];
		page(RATES, ratesPage("Rs. 318,450"));
		page(TABLE, tablePage("+250", "<tr><td>December 16th</td><td>31,845</td></tr>"));
	}

	void page(String hostAndPath, String body) throws Exception {
		Files.createDirectories(sites.resolve(hostAndPath).getParent());
		Files.write(sites.resolve(hostAndPath), body.getBytes("UTF-8"));
	}

	/** A page of today's 24-karat price for ten grams. */
	static String ratesPage(String price) {
		return "<h2 id=\"lahore-gold-rates\">Lahore</h2>\n<table><tr><td>24K 10 Grams</td><td>" + price + "</td></tr></table>";
	}

	/** A page of yesterday's trend and the ten-day table. */
	static String tablePage(String trend, String rows) {
		return "<table><tr><td>Yesterday</td><td>31,595</td><td>" + trend + "</td></tr></table>\n"
				+ "<table class=\"row section\">\n<tr><th>Date</th><th>24K</th></tr>\n" + rows + "\n</table>";
	}

	/** The launcher's activity, 3 s on and with both feeds delivered. */
	static GoldRatesActivity loaded() throws Exception {
		GoldRatesActivity main = (GoldRatesActivity) PhoneLauncher.launch();
		PhoneLauncher.awaitFeeds();
		return main;
	}

	/** Loaded, Show Prices clicked and its 2 s count up done. */
	static GoldRatesActivity shown() throws Exception {
		GoldRatesActivity main = loaded();
		main.findViewById(R.id.btn_ShowPrices).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return main;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean menu(Activity activity, int id) {
		return activity.onOptionsItemSelected(new RoboMenuItem(id));
	}

	/** The screen that the activity started last, created as the system would. */
	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}
}
