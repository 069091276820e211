/*
 * Tests the chart list and both kinds of chart screen it opens. The list starts on seven karat
 * charts in rupees, and the USD button swaps in seven image charts. Each image chart's GIF is
 * fetched from the served site by a task, then shown in a TouchImageView that a pinch zooms. Image
 * charts share their URL and close on Up. Karat charts plot the served ten-day table, and Up
 * starts ChartOptionsActivity, with UpShadow doing the system's part.
 */
package org.teldeno.GoldPakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.GridView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import launcher.PhoneLauncher;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

public class ChartsTest extends AppTest {
	static final String[] IMAGES = { "images/live/gold.gif", "LFgif/au0030lnb.gif", "LFgif/au0060lnb.gif",
			"LFgif/au0182nyb.gif", "LFgif/au0365nyb.gif", "LFgif/au1825nyb.gif", "LFgif/au3650nyb.gif" };

	static Activity chartList() throws Exception {
		GoldRatesActivity main = shown();
		menu(main, R.id.action_charts);
		return next(main);
	}

	static Object item(Activity list, int position) {
		return ((GridView) list.findViewById(R.id.gridView1)).getAdapter().getItem(position);
	}

	/**
	 * Passes a null view and uses the position as the row id too.
	 */
	static Activity open(Activity list, int position) throws Exception {
		((GridView) list.findViewById(R.id.gridView1)).performItemClick(null, position, position);
		return next(list);
	}

	/** Each period's image is as wide as 10 plus its position. */
	void images() throws Exception {
		// The widths differ, so the bitmap a chart shows tells which of these files it fetched.
		for (int i = 0; i < IMAGES.length; i++) {
			Path image = sites.resolve("www.kitco.com/" + IMAGES[i]);
			Files.createDirectories(image.getParent());
			// ImageIO writes a real GIF, which the image task's BitmapFactory can decode.
			ImageIO.write(new BufferedImage(10 + i, 8, BufferedImage.TYPE_INT_RGB), "gif", image.toFile());
		}
	}

	@Test
	public void theListShowsTheLocalChartsFirstThenTheUsdOnes() throws Exception {
		Activity list = chartList();
		assertEquals(7, ((GridView) list.findViewById(R.id.gridView1)).getAdapter().getCount());
		assertEquals("24 Karat", item(list, 0));
		assertEquals("6 Karat", item(list, 6));
		list.findViewById(R.id.buttonChartsUSD).performClick();
		assertEquals(7, ((GridView) list.findViewById(R.id.gridView1)).getAdapter().getCount());
		assertEquals("Live Gold (USD)", item(list, 0));
		assertEquals("10 Years Gold (USD)", item(list, 6));
	}

	@Test
	public void eachUsdChartShowsItsPeriodsImageAndUpCloses() throws Exception {
		images();
		Activity list = chartList();
		list.findViewById(R.id.buttonChartsUSD).performClick();
		ChartShowActivity chart = null;
		// Every chart is opened from the same list activity, and next() builds each one in turn.
		for (int i = 0; i < IMAGES.length; i++) {
			chart = (ChartShowActivity) open(list, i);
			assertEquals(item(list, i), chart.getTitle());
			// Lets the image task finish, so its bitmap is on the view before the width is read.
			PhoneLauncher.awaitTasks();
			assertEquals(10 + i, ((BitmapDrawable) chart.img.getDrawable()).getBitmap().getWidth());
		}
		// chart now holds the last one opened, the ten-year chart, which is why the subject below
		// names it.
		assertTrue(menu(chart, R.id.action_share));
		// The started activity is a chooser, and the share intent rides in its EXTRA_INTENT.
		Intent share = shadowOf(chart).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("10 Years Gold (USD)", share.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// Only the start and end are checked, because the middle holds the current date.
		assertTrue(text, text.startsWith("10 Years Gold (USD) on ") && text.endsWith("\nhttps://www.kitco.com/LFgif/au3650nyb.gif\n"));
		assertTrue(menu(chart, android.R.id.home));
		assertTrue(chart.isFinishing());
	}

	@Test
	public void aPinchZoomsUpToFourTimesTheFittedSize() throws Exception {
		images();
		Activity list = chartList();
		list.findViewById(R.id.buttonChartsUSD).performClick();
		ChartShowActivity chart = (ChartShowActivity) open(list, 0);
		PhoneLauncher.awaitTasks();
		// The matrix's scale after the image is fitted, which counts as zoom 1.
		float fitted = scale(chart.img);
		chart.img.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		// A second finger goes down at x 150 as pointer index 1, 50 px from the first.
		chart.img.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150));
		// The second finger moves to gaps of 400, 800, 1600, 3200 and 6400 px. Each step asks for
		// far more zoom than is allowed, so the zoom ends clamped at its maximum.
		for (int spread = 400; spread <= 6400; spread *= 2)
			chart.img.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100 + spread));
		// The expected clamp is 4, not TouchImageView's default maxZoom of 3, so the chart screen
		// is expected to raise it.
		assertEquals(4 * fitted, scale(chart.img), 0.001);
	}

	/**
	 * TouchImageView always scales both axes alike, so the x scale stands for both.
	 */
	static float scale(TouchImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Shared by every event built here, so event times keep rising, 20 ms apart.
	 */
	static long time;

	static MotionEvent touch(int action, float... xs) {
		MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			pointers[i] = new MotionEvent.PointerProperties();
			pointers[i].id = i;
			pointers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		// Every finger sits at y 100, so the pinch's span lies along x only. Both precisions are
		// 1, and the source is the touchscreen.
		return MotionEvent.obtain(0, time += 20, action, xs.length, pointers, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	@Test
	@Config(shadows = UpShadow.class)
	public void eachCurrencyChartPlotsItsKaratColumnLastRowFirst() throws Exception {
		// The rows run newest first. At 24 karat, 22,800 on May 5th is 950 a karat and 24,000 is
		// 1000 a karat.
		page(TABLE, tablePage("+250", "<tr><td>September 2nd</td><td>24,000</td></tr>\n"
				+ "<tr><td>August 30th</td><td>23,760</td></tr>\n<tr><td>May 5th</td><td>22,800</td></tr>"));
		Activity list = chartList();
		int[] karats = { 24, 22, 21, 18, 14, 10, 6 };
		Activity chart = null;
		for (int i = 0; i < karats.length; i++) {
			chart = open(list, i);
			// Each position's title gives its karat in the order 24, 22, 21, 18, 14, 10, 6.
			assertEquals(karats[i] + " Karat - Pakistani Rupee", chart.getTitle().toString());
			List<Entry> entries = ((LineChart) chart.findViewById(R.id.chart)).getData().getDataSet().getEntries();
			assertEquals(3, entries.size());
			assertEquals(1, entries.get(0).getX(), 0);
			// The first entry, at x 1, is the table's last row, scaled by karat/24. For 22 karat
			// that is 950 × 22 = 20900.
			assertEquals(950 * karats[i], entries.get(0).getY(), 0.001);
			assertEquals(1000 * karats[i], entries.get(2).getY(), 0.001);
		}
		IndexAxisValueFormatter labels = ((LineChart) chart.findViewById(R.id.chart)).getXAxis().getValueFormatter();
		// The labels at x 1 to 3 drop the spaces and ordinal suffixes and shorten the months to
		// three letters.
		assertEquals("May5 Aug30 Sep2", labels.getFormattedValue(1) + " " + labels.getFormattedValue(2) + " " + labels.getFormattedValue(3));

		assertTrue(menu(chart, android.R.id.home));
		// Up leads back to the chart list screen, which UpShadow's navigateUpTo starts before it
		// finishes the chart.
		assertEquals(ChartOptionsActivity.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
		assertTrue(chart.isFinishing());
	}

	/** The system's part of Up, which Robolectric does not carry out: start the parent, finish. */
	@Implements(Activity.class)
	public static class UpShadow extends ShadowActivity {
		/**
		 * Robolectric fills this in with the activity the shadow stands behind.
		 */
		@RealObject
		Activity activity;

		@Implementation
		protected boolean navigateUpTo(Intent up) {
			activity.startActivity(up);
			activity.finish();
			return true;
		}
	}
}
