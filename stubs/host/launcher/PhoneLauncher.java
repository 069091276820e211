// The host's part (stubs/host): the start. It launches the app as a phone's launcher does, under
// Robolectric with the stand-in sites serving stubs/sites, and prints what the screen shows once
// both fetch tasks have delivered.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.teldeno.GoldPakistan.Global;
import org.teldeno.GoldPakistan.R;

@RunWith(AppRunner.class)
public class PhoneLauncher {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(PhoneLauncher.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Starts the manifest's MAIN/LAUNCHER activity, found through the PackageManager. */
	public static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Runs the main looper past the 3-second delay, then until the fetch tasks have delivered. */
	public static void awaitFeeds() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		awaitTasks();
	}

	/** Waits for the tasks started with execute(), then delivers their results. */
	public static void awaitTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(60, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		awaitFeeds();
		System.out.println("Date: " + ((TextView) screen.findViewById(R.id.TextView_Date)).getText());
		System.out.println("Show Prices: " + (screen.findViewById(R.id.btn_ShowPrices).getVisibility() == View.VISIBLE ? "visible" : "hidden"));
		int[][] rows = { { R.id.TextView_Title_gram24, R.id.TextView_gram24, R.id.TextView_gram24TREND },
				{ R.id.TextView_Title_gram22, R.id.TextView_gram22, R.id.TextView_gram22TREND },
				{ R.id.TextView_Title_gram21, R.id.TextView_gram21, R.id.TextView_gram21TREND },
				{ R.id.TextView_Title_gram18, R.id.TextView_gram18, R.id.TextView_gram18TREND },
				{ R.id.TextView_Title_gram14, R.id.TextView_gram14, R.id.TextView_gram14TREND },
				{ R.id.TextView_Title_gram10, R.id.TextView_gram10, R.id.TextView_gram10TREND },
				{ R.id.TextView_Title_gram6, R.id.TextView_gram6, R.id.TextView_gram6TREND } };
		for (int[] row : rows) {
			if (screen.findViewById(row[0]).getVisibility() == View.VISIBLE)
				System.out.println(((TextView) screen.findViewById(row[0])).getText() + ": "
						+ ((TextView) screen.findViewById(row[1])).getText() + " "
						+ ((TextView) screen.findViewById(row[2])).getText());
		}
		System.out.println("Rates in Global (" + Global.strCurrency + "), per gram: 24K " + Global.strCarat24
				+ ", 22K " + Global.strCarat22 + ", 21K " + Global.strCarat21 + ", 18K " + Global.strCarat18
				+ ", 14K " + Global.strCarat14 + ", 10K " + Global.strCarat10 + ", 6K " + Global.strCarat6);
		System.out.println("Trend: " + Global.GOLDTREND);
	}
}
