/*
 * Downloads a gold-price page on a background thread and, on the UI thread, parses two things from
 * its HTML into Global: a trend value from the row after the word Yesterday, into GOLDTREND, and
 * up to ten chart rows, each a label plus seven karat rates, into ArrCURRENCYChartsData. The two
 * parses sit in separate try blocks, so a failure in one does not stop the other. setAllGUIData on
 * the activity passed to execute runs after both in every case; that activity must be a
 * GoldRatesActivity for the cast to succeed.
 */
package org.teldeno.GoldPakistan;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

class RetreiveFeedTaskLOCALCURRENCYCharts extends AsyncTask<Activity, Void, String> {

    private Exception exception;
    /**
     * Assigned on the worker thread in doInBackground and read in onPostExecute, where AsyncTask
     * makes it visible.
     */
    private Activity mainUI;

    /**
     * At most two fraction digits, no grouping, half-even rounding: 110000.0 gives "110000" and
     * 1234.567 gives "1234.57".
     */
    public String getLocalFreeDecimalValue(Double mValue)
    { // formats with US separators regardless of the device locale
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(java.util.Locale.US);
        df.applyPattern ("###.##");
        return df.format(mValue);

    }



    /**
     * Reads the whole body line by line, ending each line with "\n". Any exception is stored and a
     * null result is returned, which makes both parses in onPostExecute fail and change nothing.
     */
    protected String doInBackground(Activity... mParent) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            String strWebResponse = "";
            mainUI = mParent[0];

            URL url;
            url = new URL("https://www.goldrate24.com/gold-prices/asia/pakistan/");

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
     * Keeps the text after the first '>', then removes newlines, all spaces, any remaining tags
     * and commas: "<td class=\"p\">1,234.50</span>" gives "1234.50". If '>' is absent or at index
     * 0 or 1, the six-space default loses its spaces and the result is empty.
     */
    private String getCleanedString(String strToClean) {
        String strValueToReturn = "      ";
        try {
            int intPos = strToClean.indexOf(">");
            if (intPos > 1) {
                strValueToReturn = strToClean.substring(intPos + 1);
            }
            strValueToReturn = strValueToReturn.replace("\n", "").replace(" ", "");
            // remove the html tags
            strValueToReturn = strValueToReturn.replaceAll("\\<.*?\\>", "");

            strValueToReturn = strValueToReturn.replace(",", "");


        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return strValueToReturn.trim();
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onPostExecute(String data) {
        try {
            // Takes the text after the first "Yesterday", cuts it at the end of that row and picks
            // the third cell (index 2). Any failure, including a null page, is ignored and
            // GOLDTREND keeps its old value.
            String strValue = data.split("Yesterday")[1].split("</tr>")[0].split("</td>")[2];
            strValue = getCleanedString(strValue);

            Global.GOLDTREND = strValue;
        } catch (Exception e) {

        }


        try {
            // The chart table is the text after the first "row section" up to the first </table>,
            // split into rows on "<tr>"; index 0 holds whatever comes before the first row.
            String strFound = data.split("row section")[1];
            String[] arrTemp = strFound.split("</table>")[0].split("<tr>");

            int intCounter = 0;

            // start from index 2 to index 11 where data need to fetch
            for (int i = 2; i <= 11; i++) {
                // Rows 2 to 11 are read, ten in all. Fewer rows throw
                // ArrayIndexOutOfBoundsException, which ends the loop but keeps the rows already
                // stored.
                String strTemp = arrTemp[i];
                String[] arrTD = strTemp.split("</td>");

                String strFirstCol = arrTD[0];
                // A first cell shorter than four characters after trimming is skipped without
                // advancing intCounter, so stored rows stay packed from index 0.
                if (strFirstCol.trim().length() < 4){
                    continue;
                }

                String strCaratName = strFirstCol.split("</th>")[0];
                strCaratName = getCleanedString(strCaratName);
                int intLen = strCaratName.length();
                // The last two characters of the cleaned label are dropped; a label shorter than
                // two characters throws and ends the loop.
                strCaratName = strCaratName.substring(0, intLen - 2);

                Global.ArrCURRENCYChartsData[intCounter][0] = strCaratName;


                String strPrice24 = arrTD[1];
                strPrice24 = getCleanedString(strPrice24);
                // The second cell is read as the 24 karat price: 120000 gives 5000 per karat, so
                // 22 karat is 110000 and 6 karat is 30000.
                Double dblOneKaratValue = Double.parseDouble(strPrice24) / 24;
                String strCarat24 = getLocalFreeDecimalValue(dblOneKaratValue * 24);
                String strCarat22 = getLocalFreeDecimalValue(dblOneKaratValue * 22);
                String strCarat21 = getLocalFreeDecimalValue(dblOneKaratValue * 21);
                String strCarat18 = getLocalFreeDecimalValue(dblOneKaratValue * 18);
                String strCarat14 = getLocalFreeDecimalValue(dblOneKaratValue * 14);
                String strCarat10 = getLocalFreeDecimalValue(dblOneKaratValue * 10);
                String strCarat06 = getLocalFreeDecimalValue(dblOneKaratValue * 6);




                Global.ArrCURRENCYChartsData[intCounter][1] = strCarat24;
                Global.ArrCURRENCYChartsData[intCounter][2] = strCarat22;
                Global.ArrCURRENCYChartsData[intCounter][3] = strCarat21;
                Global.ArrCURRENCYChartsData[intCounter][4] = strCarat18;
                Global.ArrCURRENCYChartsData[intCounter][5] = strCarat14;
                Global.ArrCURRENCYChartsData[intCounter][6] = strCarat10;
                Global.ArrCURRENCYChartsData[intCounter][7] = strCarat06;

                // Counts only rows written, so at most ten rows are filled and
                // ArrCURRENCYChartsData needs that many rows of eight columns; rows after the last
                // one written keep their old values.
                intCounter++;

            }
        } catch (Exception ex) {

        }
        ((GoldRatesActivity)mainUI).setAllGUIData();


    }

    protected void onProgressUpdate() {

    }

}
