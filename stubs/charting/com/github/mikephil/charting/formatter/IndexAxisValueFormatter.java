// Stand-in for the chart library com.github.mikephil.charting (stubs/charting): only what the app calls.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Names the axis value i by the label at index i; a value with no label gets "". */
public class IndexAxisValueFormatter {
	private final List<String> values;

	public IndexAxisValueFormatter(Collection<String> values) {
		this.values = new ArrayList<String>(values);
	}

	public String getFormattedValue(float value) {
		int index = Math.round(value);
		return index >= 0 && index < values.size() ? values.get(index) : "";
	}
}
