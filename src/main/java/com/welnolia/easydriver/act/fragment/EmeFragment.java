/*
 * Inflates the emergency contact layout and gives each of its two rows a CallPhoneClickListener
 * bound to the number shown in that row. The numbers are read from the layout's text once, during
 * onCreateView. Text changed after that point does not reach the listeners.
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

public class EmeFragment extends Fragment{
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_emergy, container,false);
		LinearLayout tel_layout = (LinearLayout) view.findViewById(R.id.ll_emergy_tel);
		LinearLayout other_layout = (LinearLayout) view.findViewById(R.id.ll_emergy_other);
		TextView call_tel = (TextView) view.findViewById(R.id.tv_emergy_tel);
		TextView call_other = (TextView) view.findViewById(R.id.tv_emergy_other);
		// The text is copied as a String, so each listener keeps the value it had when the view
		// was created.
		String number1 = call_tel.getText().toString();
		String number2 = call_other.getText().toString();
		setClickListener(tel_layout, number1);
		setClickListener(other_layout, number2);
		return view;
	}
	
	private void setClickListener(LinearLayout layout, String number) {
		layout.setOnClickListener(new CallPhoneClickListener(this, number));
	}
}
