// Stand-in for the chart library com.github.mikephil.charting (stubs/charting): only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Draws its one data set as a line through the entries, a circle and the value at each entry,
 * the x labels along the bottom and the y range on both sides. Touch, zoom and animation are not
 * carried out: their settings have no effect.
 */
public class LineChart extends View {
	private final Description description = new Description();
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final DecimalFormat valueFormat = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
	private LineData data;

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Description getDescription() {
		return description;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public LineData getData() {
		return data;
	}

	public void setData(LineData data) {
		this.data = data;
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	/** Draws the chart again at once, without animating it. */
	public void animateY(int durationMillis) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no data this stub draws nothing, whereas the library's chart draws its no-data text
		// in that case.
		if (data == null || data.getDataSet().getEntries().isEmpty())
			return;
		LineDataSet set = data.getDataSet();
		List<Entry> entries = set.getEntries();
		float dp = getResources().getDisplayMetrics().density;
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (Entry e : entries) {
			minX = Math.min(minX, e.getX());
			maxX = Math.max(maxX, e.getX());
			minY = Math.min(minY, e.getY());
			maxY = Math.max(maxY, e.getY());
		}
		float margin = 48 * dp;
		float left = margin, right = getWidth() - margin, top = margin, bottom = getHeight() - margin;
		float scaleX = (right - left) / (maxX > minX ? maxX - minX : 1);
		float scaleY = (bottom - top) / (maxY > minY ? maxY - minY : 1);

		Path line = new Path();
		for (Entry e : entries) {
			float x = left + (e.getX() - minX) * scaleX, y = bottom - (e.getY() - minY) * scaleY;
			if (line.isEmpty())
				line.moveTo(x, y);
			else
				line.lineTo(x, y);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(set.getColor());
		paint.setStrokeWidth(set.getLineWidth() * dp);
		canvas.drawPath(line, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(set.getValueTextSize() * dp);
		for (Entry e : entries) {
			float x = left + (e.getX() - minX) * scaleX, y = bottom - (e.getY() - minY) * scaleY;
			paint.setColor(set.getCircleColor());
			canvas.drawCircle(x, y, 4 * dp, paint);
			paint.setColor(set.getValueTextColor());
			canvas.drawText(valueFormat.format(e.getY()), x, y - 8 * dp, paint);
		}

		paint.setTextSize(10 * dp);
		paint.setColor(xAxis.getTextColor());
		int count = xAxis.getLabelCount();
		for (int i = 0; i < count; i++) {
			float value = count > 1 ? minX + i * (maxX - minX) / (count - 1) : minX;
			String label = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getFormattedValue(value) : valueFormat.format(value);
			canvas.drawText(label, left + (value - minX) * scaleX, getHeight() - margin / 2, paint);
		}

		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(axisLeft.getTextColor());
		canvas.drawText(valueFormat.format(maxY), 0, top, paint);
		canvas.drawText(valueFormat.format(minY), 0, bottom, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setColor(axisRight.getTextColor());
		canvas.drawText(valueFormat.format(maxY), getWidth(), top, paint);
		canvas.drawText(valueFormat.format(minY), getWidth(), bottom, paint);
	}
}
