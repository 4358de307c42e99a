/*
 * Builds a stacked bar chart view of daily mileage in the same steps as the other single-series
 * bar charts. It finds the maximum, sizes the axes from it and from the day count, labels
 * alternate X positions, then passes the dataset and renderer to ChartFactory. Unlike
 * ChartBuilder, it also sets black X and Y label colours and uses narrower bar spacing.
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
 * 每日里程柱状图
 * 
 */
public class MileageChart extends BaseChart {

	/**
	 * 每日行驶里程柱状图视图
	 * 
	 * @param context
	 *            Activity
	 * @param values
	 *            显示数值
	 * @return 柱状图
	 */
	public View createView(Context context, double[] values) {
		// 图例
		String title[] = new String[] { "总里程" };
		// 每个序列的数值
		List<double[]> valuesList = new ArrayList<double[]>();
		valuesList.add(values);

		// 数据最大值
		double maxValues = 0;
		// Negative values never raise the maximum above its starting 0.
		for (int idx = 0; idx < values.length; idx++) {
			// 数据最大值
			maxValues = (values[idx] > maxValues ? values[idx] : maxValues);
		}
		// 柱的颜色
		int[] color = new int[] { Color.GREEN };

		// 设置渲染器
		XYMultipleSeriesRenderer renderer = createBarRenderer(color);
		// X spans 0 to values.length + 0.9 and Y spans 0 to 110% of the maximum, which leaves
		// headroom above the tallest bar. For 30 days with a top value of 200, X runs from 0 to
		// 30.9 and Y from 0 to 220.
		applyChartLabels(renderer, "每月日里程柱状图", "日期（日）", "日里程（公里）", 0, 0.9 + values.length, 0, maxValues + 0.1 * maxValues, Color.BLACK, Color.BLACK);
		// 是否显示每个柱的数值
		renderer.getSeriesRendererAt(0).setDisplayChartValues(false);		
		// 设置标尺属性显示
		renderer.setXLabels(0); // 不显示X标签
		renderer.setYLabels(11);// 设置Y轴刻度个数
		renderer.setXLabelsAlign(Align.CENTER); // 设置X标签对齐
		renderer.setYLabelsAlign(Align.LEFT); // 设置Y标签对齐
		renderer.setXLabelsColor(Color.BLACK); // X标签颜色
		renderer.setYLabelsColor(0, Color.BLACK); // Y标签颜色

		// 在X轴增加刻度信息
		int rest = (values.length % 2);
		// Numbers every other position so that position values.length is always numbered. For 4
		// values rest is 0, so 0, 2 and 4 get numbers and 1 and 3 get a blank.
		for (int i = 0; i <= values.length; i++) {
			if (i % 2 == rest)
				renderer.addXTextLabel(i, i + "");
			else
				renderer.addXTextLabel(i, " ");
		}
		
		renderer.setPanEnabled(false, false);// 设置图表是否可以平移
		renderer.setZoomEnabled(false);// 设置图表是否可以缩放
		renderer.setMarginsColor(Color.WHITE);// 设置图表边界颜色
		renderer.setZoomRate(0.8f); // 设置放大缩小比例
		renderer.setBarSpacing(0.4f); // 每个柱与柱之间的间隔

		// 构造数据
		XYMultipleSeriesDataset dataset = buildDataset(title, valuesList);

		return (ChartFactory.getBarChartView(context, dataset, renderer, BarChart.Type.STACKED));
	}
}
