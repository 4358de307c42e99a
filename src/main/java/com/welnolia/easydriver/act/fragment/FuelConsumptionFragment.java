/*
 * Charts fuel consumption per 100 km for each day of a month and shows the month's average, scaled
 * by the stored car's oil coefficient. Registration works as in the other statistic fragments: the
 * fragment is added once to the activity's statListeners and set as the distance listener. Daily
 * BObdstat arrays then arrive through accept. onDateSelected fixes how many empty bars are drawn
 * when accept receives null.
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
import com.welnolia.easydriver.chart.OilPercentChart;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.util.Calendar;
import java.util.Date;

public class FuelConsumptionFragment extends Fragment implements StatisticChartActivity.DateChangeListener, ValueCallback<BObdstat[]> {
	
	private LinearLayout chartContainer;
    private BAutomobile autoMobile;
    private BAutofeature autoFeature;
    private TextView avgFuelView;
    private double oilPercent;
    private int dayCount = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.statistics_charts1, container,false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        StatisticChartActivity activity = (StatisticChartActivity) getActivity();
        if (!activity.statListeners.contains(this)) {
            activity.statListeners.add(this);
        }
		chartContainer = (LinearLayout) getActivity().findViewById(R.id.hkmFuelChartContainer);
		avgFuelView = (TextView) activity.findViewById(R.id.agv_fuelconsumption);
		autoMobile = SessionStore.getCurrentCar(activity);
		autoFeature = autoMobile.getAutofeature();
		oilPercent = autoFeature.getOilpercent();
		// 0 is read as "no coefficient" and replaced by 1.0, leaving figures unscaled.
		if(oilPercent == 0){
			oilPercent = 1.0;
		}
        activity.setDistanceListener(this);
	}
	
	@Override
	public void accept(BObdstat[] statistics) {
		if (statistics !=null) {
			double[] arrays = new double[statistics.length];
			double oilCount = 0;
			double millage = 0;
			for (int i = 0; i < arrays.length; i++) {
				if (statistics[i] != null) {
					// A day's value is oil × 100 / distance, or 0 when distance is 0. For example,
					// 6 L over 80 km gives 7.5.
					arrays[i] = statistics[i].getMilbyturn()==0.0?0.0:(statistics[i].getOilbyturn()*100/statistics[i].getMilbyturn());
					// Raw oil and distance are summed, so the average is total oil over total
					// distance. Days of (6 L, 80 km) and (2 L, 20 km) give 8 / 100 × 100 = 8.0,
					// not the 8.75 mean of the daily values 7.5 and 10.
					oilCount = oilCount + statistics[i].getOilbyturn();
					millage = millage + statistics[i].getMilbyturn();
				}
			}
			OilPercentChart layout = new OilPercentChart();
			// Clearing first keeps a single chart in the container across repeated calls.
			if (chartContainer.getChildCount() != 0) {
				chartContainer.removeAllViews();
			}
			chartContainer.addView(layout.createView(getActivity(), arrays, oilPercent));
			avgFuelView.setText(FormatUtil.formatTwoDecimals(oilCount/millage*100*oilPercent));
		} else {
			// Null input draws dayCount zero bars and blanks the average; dayCount stays 0 until a
			// date is selected.
			double[] arrays = new double[dayCount];
			OilPercentChart layout = new OilPercentChart();
			if (chartContainer.getChildCount() != 0) {
				chartContainer.removeAllViews();
			}
			chartContainer.addView(layout.createView(getActivity(), arrays, oilPercent));
			avgFuelView.setText("");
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
