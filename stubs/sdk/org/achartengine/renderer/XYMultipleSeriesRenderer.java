/* Stand-in for achartengine's XYMultipleSeriesRenderer: the axis, label and bar settings of an XY
 * chart, kept as plain public fields (axis bounds NaN until set: then taken from the data). */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each axis bound is one value here, while the library's renderer keeps the axis bounds per scale,
 * where the one-argument setters such as setXAxisMin act on scale 0.
 */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
	public String chartTitle = "";
	public String xTitle = "";
	public String yTitle = "";
	public float axisTitleTextSize = 12;
	public float pointSize = 3;
	/** Top, left, bottom, right. */
	public int[] margins = { 20, 30, 10, 20 };
	public int marginsColor = Color.TRANSPARENT;
	public int axesColor = Color.LTGRAY;
	public double xAxisMin = Double.NaN;
	public double xAxisMax = Double.NaN;
	public double yAxisMin = Double.NaN;
	public double yAxisMax = Double.NaN;
	public int xLabels = 5;
	public int yLabels = 5;
	public Paint.Align xLabelsAlign = Paint.Align.CENTER;
	public Paint.Align yLabelsAlign = Paint.Align.CENTER;
	public int xLabelsColor = Color.LTGRAY;
	/** Scale index to colour of the Y labels. */
	public final Map<Integer, Integer> yLabelsColors = new HashMap<Integer, Integer>();
	/** x value to text, in x order. */
	public final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	public boolean panXEnabled = true;
	public boolean panYEnabled = true;
	public float zoomRate = 1.5f;
	public double barSpacing;
	public float barWidth = -1;

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public void setXLabels(int count) {
		xLabels = count;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public void setXLabelsAlign(Paint.Align align) {
		xLabelsAlign = align;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	public void setYLabelsColor(int scale, int color) {
		yLabelsColors.put(scale, color);
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void setPanEnabled(boolean x, boolean y) {
		panXEnabled = x;
		panYEnabled = y;
		panEnabled = x || y;
	}

	public void setZoomRate(float rate) {
		zoomRate = rate;
	}

	public void setBarSpacing(double spacing) {
		barSpacing = spacing;
	}

	public void setBarWidth(float width) {
		barWidth = width;
	}
}
