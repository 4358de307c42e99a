/*
 * Fragment that fills a table of time and distance figures for the over, high, middle, low and
 * idle speed bands from one GainSpeedDetailedResultBean. Times are multiplied by 60 and shown
 * without decimals, distances with three decimals, and the bean is read only while the view is
 * built.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.bean.GainSpeedDetailedResultBean;

public class BehaviorSummary extends Fragment {

	private TextView overTimeView;
	private TextView overMileageView;
	private TextView heightTimeView;
	private TextView heightMileageView;
	private TextView middleTimeView;
	private TextView middleMileageView;
	private TextView lowTimeView;
	private TextView lowMileageView;
	private TextView idleTimeView;
	private TextView idleMileageView;

	private GainSpeedDetailedResultBean summary;

	/**
	 * setSummary must run first; a fragment that the system recreates has no summary and shows
	 * its bare layout until the activity's reload replaces it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.behavior_summary, container, false);
		if (summary == null) {
			return view;
		}
		overTimeView = (TextView) view.findViewById(R.id.overTime);
		overMileageView = (TextView) view.findViewById(R.id.overMileage);
		heightTimeView = (TextView) view.findViewById(R.id.heightTime);
		heightMileageView = (TextView) view.findViewById(R.id.heightMileage);
		middleTimeView = (TextView) view.findViewById(R.id.middleTime);
		middleMileageView = (TextView) view.findViewById(R.id.middleMileage);
		lowTimeView = (TextView) view.findViewById(R.id.lowTime);
		lowMileageView = (TextView) view.findViewById(R.id.lowMileage);
		idleTimeView = (TextView) view.findViewById(R.id.idleTime);
		idleMileageView = (TextView) view.findViewById(R.id.idleMileage);
		// Logs the bean's toString under the tag "yan" each time the view is built.
		Log.i("yan",summary.toString());
		// Width 1 never pads these values, so this prints the same as the "%.0f" used below: 0.5
		// gives "30".
		String overTime = String.format("%1.0f", summary.getOverspeedtime()*60);
		overTimeView.setText(overTime);

		// Three decimals, rounded half up: 12.34567 shows as "12.346", and 0 shows as "0.000".
		String overMileage = String.format("%.3f",summary.getOverspeedmil());
		overMileageView.setText(overMileage);

		String heightTime = String.format("%.0f",summary.getHighspeedtime()*60);
		heightTimeView.setText(heightTime);

		// As with every cell here, String.format uses the device's default locale, so some locales
		// print a comma as the decimal mark.
		String heightMileage = String.format("%.3f",summary.getHighspeedmil());
		heightMileageView.setText(heightMileage);

		String middleTime = String.format("%.0f",summary.getMidspeedtime()*60);
		middleTimeView.setText(middleTime);

		String middleMileage = String.format("%.3f",summary.getMidspeedmil());
		middleMileageView.setText(middleMileage);

		String lowTime = String.format("%.0f",summary.getLowspeedtime()*60);
		lowTimeView.setText(lowTime);

		String lowMileage = String.format("%.3f",summary.getLowspeedmil());
		lowMileageView.setText(lowMileage);

		String idleTime = String.format("%.0f",summary.getIdletime()*60);
		idleTimeView.setText(idleTime);

		// No getter feeds idle distance; the cell always shows this fixed text.
		idleMileageView.setText("0.000");
		return view;
	}

	/**
	 * Stores the reference only; later calls do not refresh a view already built.
	 */
	public void setSummary(GainSpeedDetailedResultBean summary) {
		this.summary = summary;
	}
}
