// Stand-in for the chart library com.github.mikephil.charting (stubs/charting): only what the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis extends AxisBase {
	public enum XAxisPosition {
		BOTTOM
	}

	private IndexAxisValueFormatter valueFormatter;
	private int labelCount = 6;

	/** The labels are always drawn along the bottom. */
	public void setPosition(XAxisPosition position) {
	}

	public IndexAxisValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	public void setValueFormatter(IndexAxisValueFormatter valueFormatter) {
		this.valueFormatter = valueFormatter;
	}

	public int getLabelCount() {
		return labelCount;
	}

	/** The labels are always evenly spaced from the first entry to the last, as with force. */
	public void setLabelCount(int count, boolean force) {
		labelCount = count;
	}
}
