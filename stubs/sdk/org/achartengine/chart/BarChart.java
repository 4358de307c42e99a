/* Stand-in for achartengine's BarChart: only its Type (how several series share an x value). */
package org.achartengine.chart;

public final class BarChart {
	/** DEFAULT: the series' bars stand side by side; STACKED: they are drawn on the same spot. */
	public enum Type {
		DEFAULT, STACKED
	}

	private BarChart() {
	}
}
