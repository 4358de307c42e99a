package com.welnolia.easydriver.chart;

import java.util.List;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 图表基本类，定义了图表初始化时应有的一些参数信息
 * 
 */
public abstract class BaseChart {
	/**
	 * 创建折线图渲染器
	 * 
	 * @param colors
	 *            折线图中每条线的颜色
	 * @param pointStyles
	 *            折线图中每条线对应数据点样式
	 * @return 折线图渲染器
	 */
	protected XYMultipleSeriesRenderer createRenderer(int[] colors,
			PointStyle[] pointStyles) {
		// 折线图渲染器
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

		// 为折线图渲染器设置基本的样式
		applyBaseStyle(renderer, colors, pointStyles);

		// The renderer has one series renderer per entry in colors.
		return renderer;
	}

	/**
	 * 为折线图渲染器设置基本的样式
	 * 
	 * @param renderer
	 *            折线图渲染器
	 * @param colors
	 *            折线图中每条线的颜色
	 * @param pointStyles
	 *            折线图中每条线对应数据点样式
	 */
	protected void applyBaseStyle(XYMultipleSeriesRenderer renderer,
			int[] colors, PointStyle[] pointStyles) {
		renderer.setAxisTitleTextSize(16); // 设置轴标题文字的大小
		renderer.setChartTitleTextSize(20); // 设置整个图表标题的字体大小
		renderer.setLabelsTextSize(15); // 设置轴刻度字体的大小
		renderer.setLegendTextSize(15); // 设置图例文字大小
		renderer.setPointSize(5f); // 设置数据点大小
		int margins[] = { 20, 20, 20, 20 }; // 设置图表四边的留白大小
		renderer.setMargins(margins);

		// 折线图中每条线的样式、颜色
		XYSeriesRenderer xySeriesRenderer = null; // 一条线的样式
		// pointStyles must be at least as long as colors, or this throws an index error. Any extra
		// point styles are ignored.
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			xySeriesRenderer = new XYSeriesRenderer();
			xySeriesRenderer.setColor(colors[i]); // 设置线的颜色
			xySeriesRenderer.setPointStyle(pointStyles[i]); // 设置线对应数据点的样式
			renderer.addSeriesRenderer(xySeriesRenderer);
		}
	}

	/**
	 * 为图表渲染器设置标签样式
	 * 
	 * @param renderer
	 *            图表渲染器
	 * @param titile
	 *            图表名称
	 * @param xTitile
	 *            X轴标签
	 * @param yTitile
	 *            Y轴标签
	 * @param xMin
	 *            最小X值
	 * @param xMax
	 *            最大X值
	 * @param yMin
	 *            最小Y值
	 * @param yMax
	 *            最大Y值
	 * @param axesColor
	 *            坐标轴颜色
	 * @param labelsColor
	 *            标签颜色
	 */
	protected void applyChartLabels(XYMultipleSeriesRenderer renderer,
			String titile, String xTitile, String yTitile, double xMin,
			double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
		renderer.setChartTitle(titile); // 设置图表标题
		renderer.setXTitle(xTitile); // 设置X轴名称
		renderer.setYTitle(yTitile); // 设置Y轴名称
		renderer.setXAxisMin(xMin); // 设置X轴最小值
		renderer.setXAxisMax(xMax); // 设置X轴最大值
		renderer.setYAxisMin(yMin); // 设置Y轴最小值
		renderer.setYAxisMax(yMax); // 设置Y轴最大值
		renderer.setAxesColor(axesColor); // 坐标轴颜色
		renderer.setLabelsColor(labelsColor); // 标签颜色
	}

	/**
	 * 创建图表数据，并初始化
	 * 
	 * @param chartTitle
	 *            每个序列的标题
	 * @param valuesList
	 *            每个序列对应的数据
	 * @return 图表数据
	 */
	protected XYMultipleSeriesDataset buildDataset(String[] chartTitle,
			List<double[]> valuesList) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = chartTitle.length;
		// valuesList must hold at least chartTitle.length arrays. Series i takes its values from
		// valuesList.get(i).
		for (int i = 0; i < length; i++) {
			CategorySeries categorySeries = new CategorySeries(chartTitle[i]);
			double[] values = valuesList.get(i);
			int valueLength = values.length;
			for (int j = 0; j < valueLength; j++) {
				categorySeries.add(values[j]);
			}
			dataset.addSeries(categorySeries.toXYSeries());
		}
		return dataset;
	}

	/**
	 * 创建按单位换算后的图表数据，并初始化
	 * 
	 * @param data
	 *            每个序列的标题
	 * @param valuesList
	 *            每个序列对应的数据
	 * @param unit
	 *            数据单位（每个数值乘以该值）
	 * @return 图表数据
	 */
	protected XYMultipleSeriesDataset buildScaledDataset(String[] data,
			List<double[]> valuesList, double unit) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = data.length;
		for (int i = 0; i < length; i++) {
			CategorySeries categorySeries = new CategorySeries(data[i]);
			double[] values = valuesList.get(i);
			for (double value : values) {
				// Every value is multiplied by unit. For example, 7.5 with a unit of 2 is plotted
				// as 15.
				categorySeries.add(value * unit);
			}
			dataset.addSeries(categorySeries.toXYSeries());
		}
		return dataset;
	}

	/**
	 * 创建柱状图渲染器
	 * 
	 * @param color
	 *            每个柱序列的颜色
	 * @return xy多重渲染器组
	 */
	protected XYMultipleSeriesRenderer createBarRenderer(int[] color) {
		// xy多重渲染器组
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(17);// 设置轴标题文字的大小
		renderer.setChartTitleTextSize(20);// 设置整个图表标题的字体大小
		renderer.setLabelsTextSize(20);// 设置轴刻度字体的大小
		renderer.setLegendTextSize(17);// 设置图例文字大小

		SimpleSeriesRenderer r = null; // 柱面样式
		int length = color.length;
		for (int i = 0; i < length; i++) {
			r = new SimpleSeriesRenderer();
			r.setColor(color[i]);// 设置柱的颜色
			renderer.addSeriesRenderer(r); // 增加柱线
		}
		return renderer;
	}

}
