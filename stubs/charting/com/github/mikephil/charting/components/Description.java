// Stand-in for the chart library com.github.mikephil.charting (stubs/charting): only what the app calls.
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in has none to draw, so the flag has no effect. */
public class Description {
	public void setEnabled(boolean enabled) {
	}
}
