/*
 * Tests what the feed tasks leave in Global after fetching the served pages. Table rows are split
 * into one column per karat, pages that fail to parse leave the earlier values, and the live-price
 * task reads its per-gram row.
 */
package org.teldeno.GoldPakistan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import launcher.PhoneLauncher;

import org.junit.Test;

public class FeedTasksTest extends AppTest {

	@Test
	public void theTableSkipsShortRowsAndSplitsEachRowIntoSevenKarats() throws Exception {
		// The bare "<tr>" with no cells is the short row that has to be skipped.
		page(TABLE, tablePage("+250", "<tr><td>December 16th</td><td>24,000</td></tr>\n<tr>\n"
				+ "<tr><td>December 15th</td><td>23,760</td></tr>"));
		loaded();
		// Each karat is the 24-karat price times karat/24, so 24000 × 22/24 = 22000. The date
		// loses its space and "th".
		assertArrayEquals(new String[] { "December16", "24000", "22000", "21000", "18000", "14000", "10000", "6000" },
				Global.ArrCURRENCYChartsData[0]);
		assertEquals("December15", Global.ArrCURRENCYChartsData[1][0]);
		assertEquals("23760", Global.ArrCURRENCYChartsData[1][1]);
		// Only two rows had cells, so the third slot stays null.
		assertNull(Global.ArrCURRENCYChartsData[2][0]);
	}

	@Test
	public void pagesThatFailToParseLeaveTheEarlierRates() throws Exception {
		GoldRatesActivity main = loaded();
		page(RATES, "<html>Down for maintenance</html>");
		page(TABLE, "<html>Down for maintenance</html>");
		menu(main, R.id.action_refresh);
		PhoneLauncher.awaitTasks();
		assertEquals("31845", Global.strCarat24);
		// 7961.25 is the first load's 31845 × 6/24, kept because the new pages give no rate.
		assertEquals("7961.25", Global.strCarat6);
		assertEquals("+250", Global.GOLDTREND);
		assertEquals("31845", Global.ArrCURRENCYChartsData[0][1]);
	}

	@Test
	public void theLivePriceTaskReadsThePerGramPrice() throws Exception {
		GoldRatesActivity main = (GoldRatesActivity) PhoneLauncher.launch();
		page("www.livepriceofgold.com/pakistan-gold-price.html", "<table class=\"data-table-price\">\n"
				+ "<tr><th>Gold</th><th>PKR</th></tr>\n<tr><td>24K per gram</td><td>24,000</td></tr>\n</table>");
		// The task is run by hand with the activity as its argument, and not through the
		// launcher's feeds.
		new RetreiveFeedTaskLIVEPRICEOFGOLD().execute(main);
		PhoneLauncher.awaitTasks();
		assertArrayEquals(new String[] { "24000", "22000", "6000" },
				new String[] { Global.strCarat24, Global.strCarat22, Global.strCarat6 });
	}
}
