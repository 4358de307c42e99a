/*
 * Builds a line chart of fuel use per hundred kilometres. Each value is multiplied by unit both
 * when it is drawn and when the Y maximum is found, so the axis fits the plotted points. The chart
 * takes a styled line renderer from BaseChart, fills its point markers, sets the axis ranges and
 * alternate day labels, and builds the dataset with buildScaledDataset.
 */
package com.welnolia.easydriver.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 百公里油耗趋势图
 *
 */
public class OilPercentChart extends BaseChart {

	/**
	 * 百公里油耗折线图视图
	 * 
	 * @param context
	 *            Activity
	 * @param values
	 *            显示数值
	 * @param unit
	 *            数据单位
	 * @return 折线图
	 */
	public View createView(Context context, double[] values,
			double unit) {
		 String title[] = new String[] { "百公里平均油耗" };
		List<double[]> valuesList = new ArrayList<double[]>();
		valuesList.add(values);
		
		// The maximum is taken from the values as plotted, i.e. multiplied by unit.
		double maxValues = 0;
		// Values {8, 12} with unit 0.5 give a maximum of 6 and a Y upper bound of 6.6.
		for (int idx = 0; idx < values.length; idx++) {
			maxValues = (values[idx] * unit > maxValues ? values[idx] * unit : maxValues);
		}
		int[] color = new int[] { Color.GREEN };
		PointStyle[] pointStyles = new PointStyle[] { PointStyle.CIRCLE };
		// createRenderer reads pointStyles at the same index as colors, so pointStyles must be at
		// least as long as colors. Here each has one entry.
		XYMultipleSeriesRenderer renderer = createRenderer(color, pointStyles);
		int length = renderer.getSeriesRendererCount();
		// The cast holds because createRenderer adds only XYSeriesRenderer instances.
		for (int n = 0; n < length; n++) {
			((XYSeriesRenderer) renderer.getSeriesRendererAt(n))
					.setFillPoints(true);
		}

		applyChartLabels(renderer, "每月百公里油耗趋势图", "日期（日）", "百公里油耗（升/百公里）",
				0, 0.9 + values.length, 0, maxValues + 0.1 * maxValues,
				Color.BLACK, Color.BLACK);

		renderer.setXLabels(0); // 不显示X标签
		renderer.setYLabels(11); // 设置Y轴刻度个数
		renderer.setXLabelsAlign(Align.CENTER); // 设置X标签对齐
		renderer.setYLabelsAlign(Align.LEFT); // 设置Y标签对齐
		// Replaces the label text size of 15 that applyBaseStyle set.
		renderer.setLabelsTextSize(20);// 设置轴刻度字体的大小
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);
		int rest = (values.length % 2);
		// For 3 values rest is 1, so positions 1 and 3 get numbers and 0 and 2 get a blank.
		for (int i = 0; i <= values.length; i++) {
			if (i % 2 == rest)
				renderer.addXTextLabel(i, i + "");
			else
				renderer.addXTextLabel(i, " ");
		}

		renderer.setPanEnabled(false, false);
		renderer.setZoomEnabled(false);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setZoomRate(0.8f);
		renderer.setBarSpacing(1d);
		renderer.getSeriesRendererAt(0).setDisplayChartValues(false);

		XYMultipleSeriesDataset dataset = buildScaledDataset(title,
				valuesList, unit);

		return (ChartFactory.getLineChartView(context, dataset, renderer));
	}
}
