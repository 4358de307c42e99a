/* Stand-in for achartengine's DefaultRenderer: chart-wide settings (kept as plain public fields so
 * a test can read them) and one SimpleSeriesRenderer per series or pie slice. */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters only store values in the public fields, and most settings have no getter here (no
 * isZoomEnabled, for one), unlike the library's renderer, so code must read the fields.
 */
public class DefaultRenderer {
	public float chartTitleTextSize = 15;
	public float labelsTextSize = 10;
	public float legendTextSize = 12;
	public int labelsColor = Color.LTGRAY;
	public boolean zoomButtonsVisible;
	public boolean zoomEnabled = true;
	public boolean panEnabled = true;
	public boolean fitLegend;
	public boolean inScroll;
	public boolean showCustomTextGrid;
	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setZoomButtonsVisible(boolean visible) {
		zoomButtonsVisible = visible;
	}

	public void setZoomEnabled(boolean enabled) {
		zoomEnabled = enabled;
	}

	public void setPanEnabled(boolean enabled) {
		panEnabled = enabled;
	}

	public void setFitLegend(boolean fit) {
		fitLegend = fit;
	}

	public void setInScroll(boolean inScroll) {
		this.inScroll = inScroll;
	}

	public void setShowCustomTextGrid(boolean show) {
		showCustomTextGrid = show;
	}

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}
}
