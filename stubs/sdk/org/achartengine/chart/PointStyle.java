/* Stand-in for achartengine's PointStyle: how a line chart marks its points. */
package org.achartengine.chart;

public enum PointStyle {
	/**
	 * achartengine also has X, TRIANGLE, SQUARE, DIAMOND and POINT.
	 */
	CIRCLE
}
