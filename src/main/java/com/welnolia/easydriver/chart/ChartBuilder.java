/*
 * Builds a stacked bar chart view of one daily fuel-fill series on top of the BaseChart helpers.
 * createView finds the series maximum, sets the X range from the number of days and the Y range
 * from that maximum, and swaps the numeric X labels for alternate day labels. It then passes the
 * dataset and renderer to ChartFactory.
 */
package com.welnolia.easydriver.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 每日加油量柱状图
 *
 */
public class ChartBuilder extends BaseChart {

	/**
	 * 创建柱状图视图
	 * 
	 * @param context
	 *            Activity
	 * @param values
	 *            显示数值
	 * @return 柱状图
	 */
	public View createView(Context context, double[] values) {
		// 序列标题
		String title[] = new String[] { "每日加油量" };
		// 每个序列的数值
		List<double[]> valuesList = new ArrayList<double[]>();
		valuesList.add(values);

		// 数据最大值
		double maxValues = 0;
		// The maximum starts at 0. Values {4, 10, 7} give 10 and a Y upper bound of 11, while an
		// empty array leaves Y at 0 to 0.
		for (int idx = 0; idx < values.length; idx++) {
			maxValues = (values[idx] > maxValues ? values[idx] : maxValues);
		}
		// 柱状图颜色
		int[] color = new int[] { Color.GREEN };

		// 初始化渲染器
		// 数据多重渲染器组
		XYMultipleSeriesRenderer renderer = createBarRenderer(color);
		// 为渲染器设置标签样式
		applyChartLabels(renderer, "每月加油统计柱状图", "日期（日）", "加油量（升）", 0,
				0.9 + values.length, 0, maxValues + 0.1 * maxValues,
				Color.BLACK, Color.BLACK);

		// 设置图表显示属性
		renderer.getSeriesRendererAt(0).setDisplayChartValues(false);
		renderer.setXLabels(0); // 不显示X标签
		renderer.setYLabels(11); // 设置Y轴刻度个数
		renderer.setXLabelsAlign(Align.CENTER); // 设置X标签对齐
		renderer.setYLabelsAlign(Align.LEFT); // 设置Y标签对齐
		int rest = (values.length % 2);
		// Every other position from 0 to values.length gets a number, and the parity makes sure
		// the last position is always numbered. For 5 values rest is 1, so 1, 3 and 5 get numbers
		// and 0, 2 and 4 get a blank.
		for (int i = 0; i <= values.length; i++) {
			if (i % 2 == rest)
				renderer.addXTextLabel(i, i + "");
			else
				renderer.addXTextLabel(i, " ");
		}

		renderer.setPanEnabled(false, false); // 设置图表是否可以平移
		renderer.setZoomEnabled(false); // 设置图表是否可以缩放
		renderer.setMarginsColor(Color.WHITE); // 设置图表边界颜色
		renderer.setZoomRate(0.8f); // 设置放大缩小比例
		renderer.setBarSpacing(1d); // 柱间的间距

		// 数据
		XYMultipleSeriesDataset dataset = buildDataset(title, valuesList);

		return (ChartFactory.getBarChartView(context, dataset, renderer,
				BarChart.Type.STACKED));
	}
}
