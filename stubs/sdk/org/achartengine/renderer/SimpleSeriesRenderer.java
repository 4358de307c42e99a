/* Stand-in for achartengine's SimpleSeriesRenderer: the colour of one series (or pie slice). The
 * settings are plain public fields so a test can read them. */
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {
	public int color = Color.BLUE;
	public boolean displayChartValues;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}
}
