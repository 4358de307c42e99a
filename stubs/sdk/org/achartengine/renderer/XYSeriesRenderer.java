/* Stand-in for achartengine's XYSeriesRenderer: a line series' colour plus its point marks. */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	public PointStyle pointStyle;
	public boolean fillPoints;

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public void setFillPoints(boolean fill) {
		this.fillPoints = fill;
	}
}
