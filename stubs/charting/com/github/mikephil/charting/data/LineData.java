// Stand-in for the chart library com.github.mikephil.charting (stubs/charting): only what the app calls.
package com.github.mikephil.charting.data;

public class LineData {
	private final LineDataSet dataSet;

	public LineData(LineDataSet dataSet) {
		this.dataSet = dataSet;
	}

	public LineDataSet getDataSet() {
		return dataSet;
	}
}
