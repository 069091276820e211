// Stand-in for the chart library com.github.mikephil.charting (stubs/charting): only what the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {
	private int textColor = Color.BLACK;

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
