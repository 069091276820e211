/*
 * Downloads a gold-price web page on a background thread and, back on the UI thread, cuts the 24
 * karat price out of its HTML, derives six lower karat rates from it and stores all seven as
 * formatted strings in Global. doInBackground returns the whole page as one string, or null on any
 * failure, and onPostExecute parses that string, fills Global and then calls setAllGUIData on the
 * activity passed to execute. That activity must be a GoldRatesActivity, or the final cast fails.
 */
package org.teldeno.GoldPakistan;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

class RetreiveFeedTaskLIVEPRICEOFGOLD extends AsyncTask<Activity, Void, String> {

    /**
     * Holds the exception that made doInBackground return null.
     */
    private Exception exception;
    /**
     * The activity given to execute; it is assigned on the worker thread in doInBackground and
     * read in onPostExecute, and AsyncTask makes fields set in doInBackground visible there.
     */
    private Activity mainUI;
    /**
     * Only the first argument is used. The body is read line by line and each line is appended
     * with "\n", so every line ending becomes "\n". Any exception, from the URL, the request or
     * the read, is stored and turns into a null result.
     */
    protected String doInBackground(Activity... mParent) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            String strWebResponse = "";
            mainUI = mParent[0];

            URL url;
            url = new URL("http://www.livepriceofgold.com/pakistan-gold-price.html");

            HttpContext httpContext = new BasicHttpContext();
            HttpGet httpGet = new HttpGet(url.toString());
            HttpResponse httpResponse = null;

            httpResponse = httpClient.execute(httpGet, httpContext);


            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(
                            httpResponse.getEntity().getContent()
                    )
            );

            String line = null;
            strWebResponse = "";

            while ((line = reader.readLine()) != null){
                strWebResponse += line + "\n";
            }
            return strWebResponse;



        } catch (Exception e) {
            this.exception = e;
            return null;
        } finally {
            // Closes the connection, and with it the response stream.
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Returns the text after the first '>', with newlines removed and then trimmed. When '>' is
     * missing or sits at index 0 or 1, the six-space default is kept and trims to an empty string;
     * a null argument is caught and also yields an empty string.
     */
    private String getCleanedString(String strToClean) {
        String strValueToReturn = "      ";
        try {
            int intPos = strToClean.indexOf(">");
            if (intPos > 1) {
                strValueToReturn = strToClean.substring(intPos + 1);
            }
            strValueToReturn = strValueToReturn.replace("\n", "");


        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return strValueToReturn.trim();
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The pattern ###.## prints at most two fraction digits and no grouping separators, rounding
     * half-even, so 220000.0 gives "220000" and 1234.567 gives "1234.57".
     */
    public String getLocalFreeDecimalValue(Double mValue)
    { // formats with US separators regardless of the device locale
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(java.util.Locale.US);
        df.applyPattern ("###.##");
        return df.format(mValue);

    }

    /**
     * Any failure, including a null feed, leaves the rates in Global as they were, marks them not
     * loaded and hides the progress bar, so setAllGUIData shows the failure. setAllGUIData is
     * called either way.
     */
    protected void onPostExecute(String feed) {
        try {
            // The date is stored before any parsing, so it is refreshed even when the parse below
            // fails.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy");
            Date today = new Date();
            Global.strTodayDate = formatter.format(today);

            // The price is found by position: the text after the first marker, then its second row
            // (index 1 after splitting on </tr>), then that row's second cell. A null feed, or a
            // page without the marker or those cells, throws here and goes to the catch block.
            String [] tmpArr = feed.split("data-table-price");
            String [] tmpArr1 = tmpArr[1].split("</tr>");
            String [] tmpArr2 = tmpArr1[1].split("</td>");
            String strGoldPrice24 = tmpArr2[1];
            // Tags, commas and whitespace runs are removed, so a cell "\n<td><b>240,000</b>"
            // becomes " 240000", and parseDouble ignores the leading space.
            strGoldPrice24 = strGoldPrice24.replaceAll("\\<[^>]*>", "");
            strGoldPrice24 = strGoldPrice24.replace(",","");
            strGoldPrice24 = strGoldPrice24.replaceAll("\\s+"," ");

            // Each karat rate is its share of 24: 240000 gives 10000 per karat, so 22 karat is
            // 220000 and 18 karat is 180000. A non-numeric cell throws NumberFormatException and
            // nothing below is stored.
            Double dblOneKaratValue = Double.parseDouble(strGoldPrice24) / 24; // 24k = 100 % 
            Double dblCarat24 = dblOneKaratValue * 24;
            Double dblCarat22 = dblOneKaratValue * 22;
            Double dblCarat21 = dblOneKaratValue * 21;
            Double dblCarat18 = dblOneKaratValue * 18;
            Double dblCarat14 = dblOneKaratValue * 14;
            Double dblCarat10 = dblOneKaratValue * 10;
            Double dblCarat06 = dblOneKaratValue * 6;



            String strCarat24 = getLocalFreeDecimalValue(dblCarat24);
            String strCarat22 = getLocalFreeDecimalValue(dblCarat22); // 22Kt
            String strCarat21 = getLocalFreeDecimalValue(dblCarat21); // 21 Kt
            String strCarat18 = getLocalFreeDecimalValue(dblCarat18); // 18Kt
            String strCarat14 = getLocalFreeDecimalValue(dblCarat14); // 14Kt
            String strCarat10 = getLocalFreeDecimalValue(dblCarat10); // 10Kt
            String strCarat06 = getLocalFreeDecimalValue(dblCarat06); //  06Kt


            // Global is written only after all seven rates are computed, so a failure above never
            // leaves a mix of old and new rates.
            Global.strCountry =  "Pakistan";
            Global.strCurrency = "Pakistani Rupee (PKR)";
            Global.strCarat24 = strCarat24;
            Global.strCarat22 = strCarat22;
            Global.strCarat21 = strCarat21;
            Global.strCarat18 = strCarat18;
            Global.strCarat14 = strCarat14;
            Global.strCarat10 = strCarat10;
            Global.strCarat6 = strCarat06;

            Global.IsDataLoaded = true;



        } catch (Exception ex) {
            Global.IsDataLoaded = false;
            mainUI.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        }
        ((GoldRatesActivity)mainUI).setAllGUIData();

    }

    protected void onProgressUpdate() {

    }

}
