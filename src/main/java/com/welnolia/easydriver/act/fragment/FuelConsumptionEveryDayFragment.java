/*
 * Draws a bar chart of fuel used on each day of a month and shows the month's total and daily
 * average, both scaled by the current car's oil coefficient. onActivityCreated adds the fragment
 * to the activity's statListeners once and sets it as the activity's oil listener. It also reads
 * the coefficient from the stored car. The activity then passes daily BObdstat arrays to accept.
 * onDateSelected sets how many empty bars to draw when accept gets null.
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
import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BObdstat;
import com.welnolia.easydriver.chart.OilBarChart;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.util.Calendar;
import java.util.Date;

public class FuelConsumptionEveryDayFragment extends Fragment implements StatisticChartActivity.DateChangeListener, ValueCallback<BObdstat[]> {
	
	private LinearLayout chartContainer;
    private BAutomobile autoMobile;
    private BAutofeature autoFeature;
    private TextView monthTotalOilView;
    private TextView dayAvgOilView;
    private double oilPercent;
    private int dayCount = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.statistics_charts3, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        StatisticChartActivity activity = (StatisticChartActivity) getActivity();
        // The contains check keeps the fragment from being registered twice if onActivityCreated
        // runs again.
        if (!activity.statListeners.contains(this)) {
            activity.statListeners.add(this);
        }
		chartContainer = (LinearLayout) getActivity().findViewById(R.id.fuelChartContainer);
		monthTotalOilView = (TextView) getActivity().findViewById(R.id.month_total_oil);
		dayAvgOilView = (TextView) activity.findViewById(R.id.day_avg_oil);
		autoMobile = SessionStore.getCurrentCar(activity);
		// The stored car and its feature are used here without null checks.
		autoFeature = autoMobile.getAutofeature();
		oilPercent = autoFeature.getOilpercent();
		// A coefficient of 0 is treated as unset and becomes 1.0, so values pass through unscaled.
		if(oilPercent == 0){
			oilPercent = 1.0;
		}
		activity.setOilListener(this);
	}

	@Override
	public void accept(BObdstat[] statistics) {
		if (statistics != null) {
			// Null entries leave a 0 bar and add nothing to the sum, but they still count in the
			// average's divisor. For example, [2.0, null, 4.0] gives a total of 6 and an average
			// of 6 / 3 = 2, each times the coefficient.
			double[]arrays = new double[statistics.length];
			double daySum = 0;
			for (int i = 0; i < arrays.length; i++) {
				if (statistics[i] != null) {
					arrays[i] = statistics[i].getOilbyturn();
					daySum = daySum + statistics[i].getOilbyturn();
				}
			}
			OilBarChart layout = new OilBarChart();
			// The old chart is removed first, so the container holds only one chart.
			if (chartContainer.getChildCount() != 0) {
				chartContainer.removeAllViews();
			}
			chartContainer.addView(layout.createView(getActivity(), arrays, oilPercent));
			monthTotalOilView.setText(FormatUtil.formatTwoDecimals(daySum*oilPercent));
			dayAvgOilView.setText(FormatUtil.formatTwoDecimals(daySum/statistics.length*oilPercent));
		} else {
			// With no data, a chart of dayCount zero bars is drawn and both texts are cleared;
			// dayCount is still 0 if no date has been selected yet.
			double[] arrays = new double[dayCount];
			OilBarChart layout = new OilBarChart();
			if (chartContainer.getChildCount() != 0) {
				chartContainer.removeAllViews();
			}
			chartContainer.addView(layout.createView(getActivity(), arrays, oilPercent));
			monthTotalOilView.setText("");
			dayAvgOilView.setText("");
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
