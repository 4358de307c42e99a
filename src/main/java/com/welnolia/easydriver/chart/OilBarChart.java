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
 * 每日油耗柱状图
 * 
 */
public class OilBarChart extends BaseChart {

	/**
	 * 创建柱状图视图
	 * 
	 * @param context
	 *            Activity
	 * @param values
	 *            显示数值
	 * @param unit
	 *            数据单位
	 * @return 柱状图
	 */
	public View createView(Context context, double[] values,
			double unit) {
		// 序列标题
		String title[] = new String[] { "每日油耗" };
		// 每个序列的数值
		List<double[]> valuesList = new ArrayList<double[]>();
		valuesList.add(values);

		// 数据最大值
		double maxValue = 0;
		// A maximum of 0 remains when there is no positive value. That makes the Y axis range 0 to
		// 0.
		for (int i = 0; i < values.length; i++) {
			maxValue = (values[i] * unit > maxValue ? values[i] * unit : maxValue);
		}
		// 柱的颜色
		int[] colors = new int[] { Color.GREEN };

		// 设置渲染器
		XYMultipleSeriesRenderer renderer = createBarRenderer(colors);
		// The Y upper bound is maxValue × 1.1 of the bars as buildScaledDataset plots them
		// (multiplied by unit).
		applyChartLabels(renderer, "每月日耗油柱状图", "日期（日）", "日耗油量（升）", 0,
				0.9 + values.length, 0, maxValue + 0.1 * maxValue,
				Color.BLACK, Color.BLACK);
		// 是否显示每个柱的数值
		renderer.getSeriesRendererAt(0).setDisplayChartValues(false);
		// 设置标尺显示属性
		renderer.setXLabels(0); // 不显示X标签
		renderer.setYLabels(11); // 设置Y轴刻度个数
		renderer.setXLabelsAlign(Align.CENTER); // 设置X标签对齐
		renderer.setYLabelsAlign(Align.LEFT); // 设置Y标签对齐
		renderer.setXLabelsColor(Color.BLACK); // X标签颜色
		renderer.setYLabelsColor(0, Color.BLACK); // Y标签颜色

		// 在X轴增加刻度信息
		int rest = (values.length % 2);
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
		renderer.setBarSpacing(1d); // 柱间距

		// 构造数据
		XYMultipleSeriesDataset dataset = buildScaledDataset(title,
				valuesList, unit);

		return (ChartFactory.getBarChartView(context, dataset, renderer,
				BarChart.Type.STACKED));
	}
}
