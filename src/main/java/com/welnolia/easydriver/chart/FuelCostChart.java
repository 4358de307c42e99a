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
 * 油耗对比图
 * 
 */
public class FuelCostChart extends BaseChart {

	/**
	 * 创建油耗对比柱状图视图
	 * 
	 * @param context
	 *            Activity
	 * @param data
	 *            显示数值 我的油耗, 城市标准, 市郊标准, 综合情况
	 * @param unit
	 *            数据单位
	 * @return 柱状图
	 */
	public View createView(Context context, double[] data, double unit) {
		// 图例
		String title[] = new String[] { "我的油耗", "城市标准", "市郊标准", "综合情况" };
		// 每个序列的数值
		List<double[]> values = new ArrayList<double[]>();
		// data must contain at least four entries, in the order shown in the legend. Each entry
		// becomes its own single-bar series, so each one gets its own colour.
		values.add(new double[] { data[0] });
		values.add(new double[] { data[1] });
		values.add(new double[] { data[2] });
		values.add(new double[] { data[3] });

		// 数据最大值
		double maxValue = 0;
		// The maximum covers all of data, including entries beyond the four that are plotted. The
		// bars are drawn as given: the caller has already scaled them.
		for (int i = 0; i < data.length; i++) {
			maxValue = (data[i] > maxValue ? data[i] : maxValue);
		}
		// 每个柱的颜色
		int[] colors = new int[] { Color.GRAY, Color.GREEN, Color.BLUE,
				Color.RED };

		// 设置渲染器
		XYMultipleSeriesRenderer renderer = createBarRenderer(colors);
		// The X range of 0 to 2 places the four single-point series near x = 1.
		applyChartLabels(renderer, "油耗对比", null, "平均油耗（升/百公里）", 0, 2, 0,
				maxValue + 0.1 * maxValue, Color.BLACK, Color.BLACK);
		// 设置图标显示属性
		renderer.setBarWidth(50f); // 设置柱宽
		renderer.setXLabels(1); // X标签个数
		renderer.setYLabels(11); // Y标签的个数
		renderer.setXLabelsAlign(Align.LEFT); // 设置X标签对齐
		renderer.setYLabelsAlign(Align.LEFT); // 设置Y标签对齐
		renderer.setPanEnabled(false, false); // 设置图表是否可以平移
		renderer.setZoomEnabled(false); // 设置图表是否可以缩放
		renderer.setMarginsColor(Color.WHITE); // 设置图表边界颜色
		renderer.setZoomRate(0.8f); // 设置放大缩小比例
		// The X labels are drawn transparent, so only the legend identifies each bar.
		renderer.setXLabelsColor(Color.TRANSPARENT);// 设置X轴标签颜色
		renderer.setBarSpacing(1.4f); // 柱与柱之间的间隙

		// 构造数据
		XYMultipleSeriesDataset dataset = buildDataset(title, values);

		return (ChartFactory.getBarChartView(context, dataset, renderer,
				BarChart.Type.DEFAULT));
	}
}
