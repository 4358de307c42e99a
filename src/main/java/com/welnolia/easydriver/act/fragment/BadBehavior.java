/*
 * Fragment that shows three counts, each with "次" appended, plus overspeed and idle durations from
 * a GainSpeedDetailedResultBean converted to whole minutes. Values are copied into the views only
 * inside onCreateView, so setter calls made after the view exists do not change the screen.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.bean.GainSpeedDetailedResultBean;

public class BadBehavior extends Fragment{

	/**
	 * Counts arrive as strings and are shown as given, with no parsing.
	 */
	private String firstCount;
	private String secondCount;
	private String thirdCount;

	private TextView firstCountView;
	private TextView secondCountView;
	private TextView thirdCountView;
	private TextView overspeedDurationView;
	private TextView idleDurationView;

	private GainSpeedDetailedResultBean behavior;

	/**
	 * Setters must run before this: a fragment that the system recreates has no behavior and
	 * shows its bare layout until the activity's reload replaces it, and missing counts show
	 * "null次".
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bad_behavior, container, false);
		// Without a bean the counts are skipped as well, even if they were set.
		if (behavior == null) {
			return view;
		}
		firstCountView = (TextView) view.findViewById(R.id.bad_begavior_textview_1);
		secondCountView = (TextView) view.findViewById(R.id.bad_begavior_textview_2);
		thirdCountView = (TextView) view.findViewById(R.id.bad_begavior_textview_3);
		overspeedDurationView = (TextView) view.findViewById(R.id.bad_begavior_textview_4);
		idleDurationView = (TextView) view.findViewById(R.id.bad_begavior_textview_5);

		firstCountView.setText(new StringBuilder(String.valueOf(firstCount)).append("次").toString());

		secondCountView.setText(new StringBuilder(String.valueOf(secondCount)).append("次").toString());

		thirdCountView.setText(new StringBuilder(String.valueOf(thirdCount)).append("次").toString());
		// Multiplies by 60 and rounds half up to no decimals: 0.25 gives "15min", and 0.51 gives
		// "31min" because 30.6 rounds up.
		String overspeedDuration = String.format("%.0fmin",
				behavior.getOverspeedtime() * 60);
		overspeedDurationView.setText(overspeedDuration);
		// Same conversion: 1.5 gives "90min".
		String idleDuration = String.format("%.0fmin", behavior.getIdletime() *60);
		idleDurationView.setText(idleDuration);
		return view;
	}

	public void setFirstCount(String firstCount) {
		this.firstCount = firstCount;
	}

	public void setSecondCount(String secondCount) {
		this.secondCount = secondCount;
	}

	public void setThirdCount(String thirdCount) {
		this.thirdCount = thirdCount;
	}

	/**
	 * Stores the reference only; the bean is read when the view is next built.
	 */
	public void setBehavior(GainSpeedDetailedResultBean behavior) {
		this.behavior = behavior;
	}

}
