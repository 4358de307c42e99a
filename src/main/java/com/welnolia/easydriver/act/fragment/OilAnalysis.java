/*
 * Shows how fuel use splits across five speed bands. onCreateView turns the bean passed to
 * setResultBean into a pie chart and two labelled rows per band, and onClick lets each band's
 * small image show or hide that band's rows. The bean must be set before the view is built;
 * without it only the bare layout is returned and nothing is wired. The view fields and both
 * drawables are assigned in onCreateView and then read by onClick, which can only be reached
 * through the listeners attached there.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.bean.GainSpeedDetailedResultBean;
import com.welnolia.easydriver.chart.PieChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
* @Description: 油耗构成
 */
public class OilAnalysis extends Fragment implements View.OnClickListener{
	
	/** 油耗布局  */
	private LinearLayout contentLayout;
	// 具体油耗
	private TextView overOilText, highOilText, midOilText, lowOilText, idleOilText;
	// 百公里油耗
	private TextView overOil100Text, highOil100Text, midOil100Text, lowOil100Text, idleOil100Text;
	// 小图片
	private ImageView overImage, highImage, midImage, lowImage, idleImage;
	/**
	 * Image that onClick puts on a band's icon: normalDrawable when the band's rows are hidden,
	 * bottomDrawable when they are shown.
	 */
	private Drawable normalDrawable,bottomDrawable;
	
	/**
	 * Must be set through setResultBean before onCreateView runs; a fragment that the system
	 * recreates has none and shows its bare layout until the activity's reload replaces it.
	 */
	private GainSpeedDetailedResultBean resultBean;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.oil_analysis, container, false);
		// Returning early also skips attaching the click listeners, so onClick can never run
		// against the unassigned text and image fields.
		if (resultBean == null) {
			return view;
		}
		
		contentLayout = (LinearLayout) view.findViewById(R.id.oil_analysis_content);
		List<Double> fuelList =  new ArrayList<Double>();
		List<Integer> colorList = new ArrayList<Integer>();
		// One fixed colour per band, in the order over-speed, high, middle, low, idle. An index
		// always belongs to the same band, whichever bands are left out of the chart.
		int[] colors =new int[]{
				Color.argb(255, 243, 59, 59),
				Color.argb(255, 255, 159, 25),
				Color.argb(255, 23, 191, 0),
				Color.argb(255, 51, 102, 255),
				Color.argb(255, 0, 204, 153)
		};
		// Only bands with positive fuel get a slice, and each add to fuelList is paired with an
		// add to colorList, so the two lists stay the same length and aligned. For example, over
		// 0, high 1.2, middle 0, low 0.8 and idle 0.1 give fuels {1.2, 0.8, 0.1}, coloured
		// colors[1], colors[3] and colors[4]. If every band is zero, the chart gets empty lists.
		if(resultBean.getOverspeedoil() > 0) {
			fuelList.add(resultBean.getOverspeedoil());
			colorList.add(colors[0]);
		}
		if(resultBean.getHighspeedoil() > 0) {
			fuelList.add(resultBean.getHighspeedoil());
			colorList.add(colors[1]);
		}
		if(resultBean.getMidspeedoil() > 0) {
			fuelList.add(resultBean.getMidspeedoil());
			colorList.add(colors[2]);
		}
		if(resultBean.getLowspeedoil() > 0) {
			fuelList.add(resultBean.getLowspeedoil());
			colorList.add(colors[3]);
		}
		if(resultBean.getIdleoil() > 0) {
			fuelList.add(resultBean.getIdleoil());
			colorList.add(colors[4]);
		}
		// The collected values are unboxed into the primitive array that createView takes, and the
		// resulting chart view is appended to the content layout.
		PieChartView pieChart = new PieChartView(colorList);
		double[] fuels = new double[fuelList.size()];
		int i = 0;
		for(Double fuel : fuelList) {
			fuels[i++] = fuel;
		}
		contentLayout.addView(pieChart.createView(getActivity(), fuels));
		
		
		// 具体油耗初始化
		String overOilStr = String.format("超速油耗 %.3f", resultBean.getOverspeedoil());
		overOilText = (TextView) view.findViewById(R.id.over_oil);
		overOilText.setText(overOilStr);
		
		String highOilStr = String.format("高速油耗 %.3f", resultBean.getHighspeedoil());
		highOilText = (TextView) view.findViewById(R.id.height_oil);
		highOilText.setText(highOilStr);
		
		String midOilStr = String.format("中速油耗 %.3f", resultBean.getMidspeedoil());
		midOilText = (TextView) view.findViewById(R.id.middle_oil);
		midOilText.setText(midOilStr);
		
		String lowOilStr = String.format("低速油耗 %.3f", resultBean.getLowspeedoil());
		lowOilText = (TextView) view.findViewById(R.id.low_oil);
		lowOilText.setText(lowOilStr);
		
		String idleoilstr = String.format("怠速油耗 %.3f", resultBean.getIdleoil());
		idleOilText = (TextView) view.findViewById(R.id.idel_oil);
		idleOilText.setText(idleoilstr);
		
		
		// 百公里油耗初始化
		String overOil100Str = String.format("超速百公里油耗 %.3f", resultBean.getOverspeedoil100());
		overOil100Text = (TextView) view.findViewById(R.id.over_oil100);
		overOil100Text.setText(overOil100Str);
		
		String highOil100Str = String.format("高速百公里油耗 %.3f", resultBean.getHighspeedoil100());
		highOil100Text = (TextView) view.findViewById(R.id.height_oil100);
		highOil100Text.setText(highOil100Str);
		
		String midOil100Str = String.format("中速百公里油耗 %.3f", resultBean.getMidspeedoil100());
		midOil100Text = (TextView) view.findViewById(R.id.middle_oil100);
		midOil100Text.setText(midOil100Str);
		
		String lowOil100Str = String.format("低速百公里油耗 %.3f", resultBean.getLowspeedoil100());
		lowOil100Text = (TextView) view.findViewById(R.id.low_oil100);
		lowOil100Text.setText(lowOil100Str);
		
		// The idle per-100-km row always shows the literal 0.000; no bean value is read for it.
		idleOil100Text = (TextView) view.findViewById(R.id.idel_oil100);
		String idleOil100Str = String.format("怠速百公里油耗 0.000");
		idleOil100Text.setText(idleOil100Str);
				
		//小图片初始化
		overImage = (ImageView) view.findViewById(R.id.over_imageview);
		overImage.setOnClickListener(this);
		
		highImage = (ImageView) view.findViewById(R.id.height_imageview);
		highImage.setOnClickListener(this);
		
		midImage = (ImageView) view.findViewById(R.id.middle_imageview);
		midImage.setOnClickListener(this);
		
		lowImage = (ImageView) view.findViewById(R.id.low_imageview);
		lowImage.setOnClickListener(this);
		
		idleImage = (ImageView) view.findViewById(R.id.idel_imageview);
		idleImage.setOnClickListener(this);
		
		// Both drawables are loaded once per view creation and shared by all five band icons.
		normalDrawable = getResources().getDrawable(R.drawable.normal);
		bottomDrawable = getResources().getDrawable(R.drawable.normal_bottom);
				
		return view;
	}
	
	public void setResultBean(GainSpeedDetailedResultBean resultBean) {
		this.resultBean = resultBean;
	}
	
	@SuppressWarnings("UnusedParameters")
	public void clickPowerInfo(View source) {

	}


	@Override
	public void onClick(View v) {
		// Each case flips one band. If its amount text is GONE, both of its text rows become
		// VISIBLE and the icon switches to bottomDrawable; otherwise both rows become GONE and the
		// icon returns to normalDrawable. Only the amount text's state is tested, so the
		// per-100-km row just follows it.
		switch(v.getId()) {
		case R.id.over_imageview:
			if(overOilText.getVisibility() == View.GONE) {
				overOilText.setVisibility(View.VISIBLE);
				overOil100Text.setVisibility(View.VISIBLE);
				overImage.setImageDrawable(bottomDrawable);
			} else {
				overOilText.setVisibility(View.GONE);
				overOil100Text.setVisibility(View.GONE);
				overImage.setImageDrawable(normalDrawable);
			}
			break;
		case R.id.height_imageview:
			if(highOilText.getVisibility() == View.GONE) {
				highOilText.setVisibility(View.VISIBLE);
				highOil100Text.setVisibility(View.VISIBLE);
				highImage.setImageDrawable(bottomDrawable);
			} else {
				highOilText.setVisibility(View.GONE);
				highOil100Text.setVisibility(View.GONE);
				highImage.setImageDrawable(normalDrawable);
			}
			break;
		case R.id.middle_imageview:
			if(midOilText.getVisibility() == View.GONE) {
				midOilText.setVisibility(View.VISIBLE);
				midOil100Text.setVisibility(View.VISIBLE);
				midImage.setImageDrawable(bottomDrawable);
			} else {
				midOilText.setVisibility(View.GONE);
				midOil100Text.setVisibility(View.GONE);
				midImage.setImageDrawable(normalDrawable);
			}
			break;
		case R.id.low_imageview:
			if(lowOilText.getVisibility() == View.GONE) {
				lowOilText.setVisibility(View.VISIBLE);
				lowOil100Text.setVisibility(View.VISIBLE);
				lowImage.setImageDrawable(bottomDrawable);
			} else {
				lowOilText.setVisibility(View.GONE);
				lowOil100Text.setVisibility(View.GONE);
				lowImage.setImageDrawable(normalDrawable);
			}
			break;
		case R.id.idel_imageview:
			if(idleOilText.getVisibility() == View.GONE) {
				idleOilText.setVisibility(View.VISIBLE);
				idleOil100Text.setVisibility(View.VISIBLE);
				idleImage.setImageDrawable(bottomDrawable);
			} else {
				idleOilText.setVisibility(View.GONE);
				idleOil100Text.setVisibility(View.GONE);
				idleImage.setImageDrawable(normalDrawable);
			}
			break;
		default:
			break;
		}
	}

}
