/* Stand-in for achartengine's CategorySeries: a titled list of (category, value) items. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	/** An item without a category name (""). */
	public synchronized void add(double value) {
		add("", value);
	}

	public synchronized void add(String category, double value) {
		categories.add(category);
		values.add(value);
	}

	/** The values as points (1, v1), (2, v2), ... under the same title. */
	public synchronized XYSeries toXYSeries() {
		XYSeries series = new XYSeries(title);
		for (int i = 0; i < values.size(); i++) {
			series.add(i + 1, values.get(i));
		}
		return series;
	}

	public String getTitle() {
		return title;
	}

	public synchronized int getItemCount() {
		return values.size();
	}

	public synchronized String getCategory(int index) {
		return categories.get(index);
	}

	public synchronized double getValue(int index) {
		return values.get(index);
	}
}
