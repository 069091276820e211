// Stand-in for the chart library com.github.mikephil.charting (stubs/charting): only what the app calls.
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in has none to draw, and keeps only the flag. */
public class Description {
	private boolean enabled = true;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
