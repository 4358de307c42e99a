/*
 * Shows the current car's cumulative fuel, cumulative distance and average consumption, plus a
 * cost chart. The accept body here is empty. Data instead reaches fillFields, the ResultListener
 * method, with the fragment also set as the callback of its ResultHandler. onActivityCreated
 * registers the fragment once in the activity's statListeners and binds the views. It then reads
 * the oil coefficient and starts a FuelStatLoader thread built with this fragment, but only when a
 * car is stored.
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
import com.welnolia.easydriver.act.common.ResultListener;
import com.welnolia.easydriver.act.common.ValueCallback;
import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BObdstat;
import com.welnolia.easydriver.chart.FuelCostChart;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.ResultHandler;

public class FuleFeeFragment extends Fragment implements ValueCallback<BObdstat[]>, ResultListener{
	
	private LinearLayout chartContainer;
	private TextView oilTotalView;
	private TextView mileageTotalView;
	private TextView avgOilView;
	private TextView rangeView;
	private Thread loadThread;
	BAutomobile autoMobile;
	private BAutofeature autoFeature;
	private double oilPercent;
	ResultHandler resultHandler;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.statistics_charts4, container,false);
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		StatisticChartActivity activity = (StatisticChartActivity) getActivity();
		if (!activity.statListeners.contains(this)) {
            activity.statListeners.add(this);
        }
		chartContainer = (LinearLayout) getActivity().findViewById(R.id.fuelCostChartContainer);
		oilTotalView = (TextView) activity.findViewById(R.id.tv_fra_oil);
		mileageTotalView = (TextView) activity.findViewById(R.id.tv_fra_mil);
		avgOilView = (TextView) activity.findViewById(R.id.tv_fra_avoil);
		rangeView = (TextView) activity.findViewById(R.id.tv_fra_range);
		resultHandler = new ResultHandler(activity);
		resultHandler.callback = this;
		autoMobile = SessionStore.getCurrentCar(activity);
		// Without a stored car, autoFeature is null, the coefficient falls back to 1.0, and
		// startLoadThread starts no thread.
		autoFeature = autoMobile != null ? autoMobile.getAutofeature() : null;
		oilPercent = autoFeature != null ? autoFeature.getOilpercent() : 0;
		// A coefficient of 0 counts as unset and becomes 1.0.
		if(oilPercent == 0){
			oilPercent = 1.0;
		}
		startLoadThread();
	}
	
	private void startLoadThread() {
		if (autoMobile != null) {
			loadThread = new Thread(new FuelStatLoader(this));
			loadThread.start();
		}
	}
	
	@Override
	public void accept(BObdstat[] statistics) {
		
	}

	@Override
	public void fillFields(Object result) {
		// A null result leaves every view as it was.
		if (result != null) {
			// Index 0 holds the average consumption, and indexes 1–3 hold the city, outskirts and
			// comprehensive values from the car feature. Any slot not filled stays 0, so a result
			// that is not a BObdstat charts index 0 as 0.
			double[] prices = new double[4];
			if (result instanceof BObdstat) {
				BObdstat stat = (BObdstat) result;
				oilTotalView.setText("累计油耗（升）："+FormatUtil.formatTwoDecimals(stat.getOilbyturn()*oilPercent));
				mileageTotalView.setText("累计行程（公里）："+FormatUtil.formatTwoDecimals(stat.getMilbyturn()));
				// For example, 12 L with coefficient 1.0 over 150 km gives 12 / 150 × 100 = 8.0
				// litres per 100 km.
				double oilper = stat.getOilbyturn()*oilPercent/stat.getMilbyturn()*100;
				prices[0] = oilper;
				// oilper 已按油耗系数换算，无需再乘
				avgOilView.setText("平均油耗（升/百公里）："+FormatUtil.formatTwoDecimals(oilper));
			}
			if (autoMobile != null && autoFeature != null) {
				prices[1] = autoFeature.getOilcity();
				prices[2] = autoFeature.getOiloutskirts();
				prices[3] = autoFeature.getOilcomprehensive();
			}
			// The container is emptied before the new chart is added, so each result replaces the
			// previous chart.
			FuelCostChart layout = new FuelCostChart();
			if (chartContainer.getChildCount() != 0) {
				chartContainer.removeAllViews();
			}
			chartContainer.addView(layout.createView(getActivity(), prices, oilPercent));
		}
	}

	@Override
	public void dismissDialog() {
		
	}
}
