/*
 * Charts the distance driven on each day of a month and shows the month's total and daily average,
 * with no fuel coefficient applied. onActivityCreated registers the fragment once in the
 * activity's statListeners and as its average listener, then binds the chart container and text
 * views. Daily BObdstat arrays come in through accept. onDateSelected decides how many empty bars
 * are drawn when accept receives null.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.act.StatisticChartActivity;
import com.welnolia.easydriver.act.common.ValueCallback;
import com.welnolia.easydriver.bean.BObdstat;
import com.welnolia.easydriver.chart.MileageChart;
import com.welnolia.easydriver.network.FormatUtil;

import java.util.Calendar;
import java.util.Date;

public class LegendStatisticFragment extends Fragment implements StatisticChartActivity.DateChangeListener, ValueCallback<BObdstat[]> {

	private LinearLayout chartContainer;
	private TextView monthTotalMileageView;
	private TextView dayAvgMileageView;
	private int dayCount = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.statistics_charts2, container,false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        StatisticChartActivity activity = (StatisticChartActivity) getActivity();
        // Checked first so a repeated onActivityCreated does not add the fragment twice.
        if (!activity.statListeners.contains(this)) {
            activity.statListeners.add(this);
        }
		chartContainer = (LinearLayout) getActivity().findViewById(R.id.mileChartContainer);
		monthTotalMileageView = (TextView) activity.findViewById(R.id.month_total_mileage);
		dayAvgMileageView = (TextView) activity.findViewById(R.id.day_avg_mileage);
        activity.setAverageListener(this);
	}
	
	@Override
	public void accept(BObdstat[] statistics) {
		if (statistics != null) {
			double[]arrays = new double[statistics.length];
			double daySum = 0;
			for (int i = 0; i < arrays.length; i++) {
				if (statistics[i] != null) {
					// A null day stays 0 but still counts in the divisor. For example, [30, null,
					// 60] gives a total of 90 and an average of 90 / 3 = 30.
					arrays[i] = statistics[i].getMilbyturn();
					daySum = daySum + arrays[i];
				}
			}
			MileageChart layout = new MileageChart();
			// Clearing first keeps one chart in the container across repeated updates.
			if (chartContainer.getChildCount() != 0) {
				chartContainer.removeAllViews();
			}
			chartContainer.addView(layout.createView(getActivity(), arrays));
			monthTotalMileageView.setText(FormatUtil.formatTwoDecimals(daySum));
			dayAvgMileageView.setText(FormatUtil.formatTwoDecimals(daySum/statistics.length));
		} else {
			double[] arrays = new double[dayCount];
			MileageChart layout = new MileageChart();
			if (chartContainer.getChildCount() != 0) {
				chartContainer.removeAllViews();
			}
			// On this path the chart is added only while the fragment still has an activity; the
			// two text views are cleared either way.
			if (getActivity() != null) {
				chartContainer.addView(layout.createView(getActivity(), arrays));
			}
			monthTotalMileageView.setText("");
			dayAvgMileageView.setText("");
		}
	}

	@Override
	public void onDateSelected(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Date today = new Date();
		int lagerYear = today.getYear();
		int lagerMonth = today.getMonth(); 
		int currentYear = date.getYear();
		int currentMonth = date.getMonth();
		if(lagerYear == currentYear && lagerMonth == currentMonth){
			dayCount = date.getDate();
		}else{
			dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
	}
}
