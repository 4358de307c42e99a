/*
 * Draws the daily refuel chart and the month's total oil for the refuel record screen. It attaches
 * to RefuelRecordAcitvity, registers itself there as a data consumer and date listener, and
 * receives per-day BAddoil arrays through accept. onRecordDateSelected sets how many empty days to
 * draw when accept gets null.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.act.RefuelRecordAcitvity;
import com.welnolia.easydriver.act.common.ValueCallback;
import com.welnolia.easydriver.bean.BAddoil;
import com.welnolia.easydriver.chart.ChartBuilder;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.util.Calendar;
import java.util.Date;

public class RefuelSumFragment extends Fragment implements RefuelRecordAcitvity.RecordDateListener, ValueCallback<BAddoil[]>{
	private RefuelRecordAcitvity refuelActivity;
	private LinearLayout summaryContainer;
	private String carId;
	/**
	 * Number of zero bars drawn when no data arrives; stays 0 until a date is selected.
	 */
	private int dayCount=0;
	private TextView monthTotalView;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast makes attaching to any other activity type throw ClassCastException.
		refuelActivity= (RefuelRecordAcitvity)activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

			Bundle savedInstanceState) {
			return inflater.inflate(R.layout.fragment_refuel_sum, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 carId = SessionStore.getCurrentCarId(refuelActivity);
		 // The contains check keeps repeated onActivityCreated calls from adding this fragment
		 // twice.
		 if(!refuelActivity.dataConsumers.contains(this))
			 refuelActivity.dataConsumers.add(this);
		 // Both views are looked up in the activity's layout, not in this fragment's inflated
		 // view.
		 summaryContainer = (LinearLayout) refuelActivity.findViewById(R.id.refuel_sum_container);
		 monthTotalView = (TextView) refuelActivity.findViewById(R.id.month_total_oil);
		 refuelActivity.setDateListener(this);
	}
	
	@Override
	public void onRecordDateSelected(Date date) {
		Calendar cal=Calendar.getInstance();
		cal.setTime(date);
		Date today=new Date();
		int todayYear=today.getYear();
		int todayMonth=today.getMonth();
		
		int year= date.getYear();
		int month=date.getMonth();
		
		// For the current month only the days up to the selected day count, so picking the 12th of
		// this month gives 12, while February 2015 gives 28.
		if(todayYear==year && todayMonth==month){
			dayCount=date.getDate();
		}else{
			dayCount=cal.getActualMaximum(Calendar.DATE);//月份最大天数
		}
	}
	
	/**
	 * 从第一天加
	 */
	@Override
	public synchronized void accept(BAddoil[] value) {
		// Each non-null entry's daily sum becomes the chart value at the same index and adds to
		// the total; null entries stay 0.
		if(value!=null){
			double[] days = new double[value.length];
			double totalOil = 0;
			for (int i = 0; i < days.length; i++) {

				if(value[i]!=null){
					if(value[i].getTotalDate()==null){//无数据
						// One non-null entry without a total date stops the whole update, leaving
						// the previous chart and total on screen.
						return;
					}
					days[i] = value[i].getDaysumoilnumber();
					totalOil+=value[i].getDaysumoilnumber();
				}
			}

			ChartBuilder cb=new ChartBuilder();  

			if(summaryContainer.getChildCount()!=0){
				summaryContainer.removeAllViews();
			}
			FragmentActivity activity = getActivity();
			if(activity != null){
				// The chart is added only while the fragment is attached to an activity; the total
				// text is set either way.
				summaryContainer.addView(cb.createView(activity, days));
			}
			monthTotalView.setText(FormatUtil.formatTwoDecimals(totalOil));
		}else{
			// With no data, a chart of dayCount zeros replaces the old one and the total is
			// blanked.
			double nothing[]=new double[dayCount];
			ChartBuilder cb=new ChartBuilder();  
			if(summaryContainer.getChildCount()!=0){
				summaryContainer.removeAllViews();
			}
			if(getActivity()!=null){
				summaryContainer.addView(cb.createView(getActivity(), nothing));
			}
			monthTotalView.setText("");
		}
	}
	
}
