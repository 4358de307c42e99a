/*
 * Builds a pie chart view whose slices are labelled with their share of the total. createView sums
 * data, formats each share to one decimal place, and adds each value under its share label in data
 * order. Slice colours come from the list given to the constructor, and colour i goes to slice i
 * through the renderer added at that position.
 */
package com.welnolia.easydriver.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class PieChartView extends BaseChart {

	/**
	 * 每种颜色对应一种项
	 */
	private List<Integer> colors;

	/**
	 * 默认构造器
	 */
	public PieChartView() {
		super();
	}

	/**
	 * 饼状图构造器
	 * 
	 * @param colors
	 *            每种颜色对应一种项
	 */
	public PieChartView(List<Integer> colors) {
		super();
		// Keeps the caller's list reference, and colours are read only in createView, so later
		// changes to the list affect the next chart built.
		this.colors = colors;
	}

	/**
	 * 创建饼状图视图
	 * 
	 * @param context
	 *            activity
	 * @param data
	 *            数据
	 * @return 饼状图视图
	 */
	public View createView(Context context, double[] data) {
		// 类别对应的数值信息
		CategorySeries distributionSeries = new CategorySeries("title");

		List<String> percents = new ArrayList<String>();

		// 计算数值之和
		double total = 0;
		for (int i = 0; i < data.length; i++) {
			total += data[i];
		}
		// 计算类别对应比率
		for (int i = 0; i < data.length; i++) {
			// Data {1, 3} give a total of 4 and the labels "25.0%" and "75.0%". String.format uses
			// the default locale, so the decimal separator follows the device.
			percents.add(String.format("%.1f%%", data[i] / total * 100));
		}
		// 组成title(比率)
		for (int i = 0; i < data.length; i++) {
			// Each slice's label is its percentage text alone, so two equal values show identical
			// labels.
			distributionSeries.add(percents.get(i), data[i]);
		}

		// 设置渲染器更详细的信息
		DefaultRenderer defaultRenderer = new DefaultRenderer();
		defaultRenderer.setZoomButtonsVisible(false);// 图标缩放按钮不显示
		defaultRenderer.setZoomEnabled(false); // 图表上的缩放不可用
		defaultRenderer.setChartTitleTextSize(20);// 标题字体大小
		defaultRenderer.setLabelsTextSize(30);// 文字标签大小
		defaultRenderer.setLabelsColor(Color.argb(255, 0, 0, 0));// 文字标签颜色

		defaultRenderer.setLegendTextSize(25);// 设置图例字体大小
		defaultRenderer.setFitLegend(false);
		defaultRenderer.setInScroll(false);
		defaultRenderer.setPanEnabled(false);// 平移不可用
		defaultRenderer.setShowCustomTextGrid(true);

		// 设置每个项的不同显示颜色
		SimpleSeriesRenderer seriesRenderer = null; // 饼图每项的样式渲染器
		// Adds one series renderer per colour, in list order, to pair with the slices added above.
		int length = colors.size();
		for (int i = 0; i < length; i++) {
			seriesRenderer = new SimpleSeriesRenderer();
			seriesRenderer.setColor(colors.get(i)); // 每项对应的颜色
			defaultRenderer.addSeriesRenderer(seriesRenderer); // 增加类别对应的颜色信息，每个类别对应一个图例信息
		}

		return (ChartFactory.getPieChartView(context, distributionSeries,
				defaultRenderer));
	}

}
