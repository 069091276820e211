// Stand-in for the chart library com.github.mikephil.charting (stubs/charting): only what the app calls.
package com.github.mikephil.charting.components;

/** Its labels are the lowest and highest value, on its side of the chart. */
public class YAxis extends AxisBase {
}
