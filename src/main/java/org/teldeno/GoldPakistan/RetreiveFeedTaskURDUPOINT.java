/*
 * Downloads a gold-rate page on a background thread and, on the UI thread, takes a ten-gram 24
 * karat price from its HTML, converts it to per-gram rates for seven karats and stores them as
 * formatted strings in Global. doInBackground yields the page text or null, and onPostExecute
 * parses it, sets Global.IsDataLoaded to match the outcome and then calls setAllGUIData on the
 * activity passed to execute, which must be a GoldRatesActivity.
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

class RetreiveFeedTaskURDUPOINT extends AsyncTask<Activity, Void, String> {

    private Exception exception;
    /**
     * Assigned on the worker thread in doInBackground and read in onPostExecute; AsyncTask makes
     * it visible there.
     */
    private Activity mainUI;
    /**
     * Only the first argument is used. Each line of the body is appended with "\n"; any exception,
     * from the URL, the request or the read, is stored and gives a null result.
     */
    protected String doInBackground(Activity... mParent) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            String strWebResponse = "";
            mainUI = mParent[0];

            URL url;
            url = new URL("https://www.urdupoint.com/business/gold-rates.html");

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
     * Returns the text after the first '>', without newlines and trimmed; a missing '>', one at
     * index 0 or 1, or a null argument leaves the six-space default, which trims to an empty
     * string.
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
     * At most two fraction digits and no grouping, half-even rounding: 240000.0 gives "240000" and
     * 1234.567 gives "1234.57".
     */
    public String getLocalFreeDecimalValue(Double mValue)
    { // formats with US separators regardless of the device locale
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(java.util.Locale.US);
        df.applyPattern ("###.##");
        return df.format(mValue);

    }

    /**
     * A null feed or any parse error leaves the rates in Global as they were, marks them not loaded
     * and hides the progress bar, so setAllGUIData shows the failure. setAllGUIData still runs.
     */
    protected void onPostExecute(String feed) {
        try {
            // The date is stored before parsing, so it changes even when the parse fails.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy");
            Date today = new Date();
            Global.strTodayDate = formatter.format(today);

            // After the first marker, the first row (index 0 after splitting on </tr>) is used and
            // its second cell holds the price. A null feed, or a missing marker or cell, throws
            // into the catch block.
            String [] tmpArr = feed.split("lahore-gold-rates");
            String [] tmpArr1 = tmpArr[1].split("</tr>");
            String [] tmpArr2 = tmpArr1[0].split("</td>");
            String strGoldPrice24 = tmpArr2[1];
            // Tags, commas, whitespace runs and the "Rs." prefix are removed and the rest trimmed:
            // "\n<td>Rs. 2,400,000" becomes "2400000".
            strGoldPrice24 = strGoldPrice24.replaceAll("\\<[^>]*>", "");
            strGoldPrice24 = strGoldPrice24.replace(",","");
            strGoldPrice24 = strGoldPrice24.replaceAll("\\s+"," ");
            strGoldPrice24 =strGoldPrice24.replace("Rs.", "");
            strGoldPrice24 = strGoldPrice24.trim();

            // The page price is for ten grams, so the extra / 10 gives per-gram rates. For example,
            // 2400000 / 24 / 10 = 10000, so 24 karat gives 240000 and 22 karat gives 220000.
            Double dblOneKaratValue = Double.parseDouble(strGoldPrice24) / 24 / 10; // 24k = 100 %
            Double dblCarat24 = dblOneKaratValue * 24;
            Double dblCarat22 = dblOneKaratValue * 22;
            Double dblCarat21 = dblOneKaratValue * 21;
            Double dblCarat18 = dblOneKaratValue * 18;
            Double dblCarat14 = dblOneKaratValue * 14;
            Double dblCarat10 = dblOneKaratValue * 10;
            Double dblCarat06 = dblOneKaratValue * 6;



            // Each rate becomes a string with no grouping, so 220000.0 is stored as "220000".
            String strCarat24 = getLocalFreeDecimalValue(dblCarat24);
            String strCarat22 = getLocalFreeDecimalValue(dblCarat22); // 22Kt
            String strCarat21 = getLocalFreeDecimalValue(dblCarat21); // 21 Kt
            String strCarat18 = getLocalFreeDecimalValue(dblCarat18); // 18Kt
            String strCarat14 = getLocalFreeDecimalValue(dblCarat14); // 14Kt
            String strCarat10 = getLocalFreeDecimalValue(dblCarat10); // 10Kt
            String strCarat06 = getLocalFreeDecimalValue(dblCarat06); //  06Kt


            // Global is written only after all seven rates are computed, so a parse failure leaves
            // the previous set whole.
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
