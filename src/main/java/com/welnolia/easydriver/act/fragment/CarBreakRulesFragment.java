/*
 * Fragment with a city, plate number and frame number form and a query button; both the city
 * field's listener and the button's listener receive this fragment, and a picked city returns
 * through onActivityResult.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.HytEditText;

public class CarBreakRulesFragment extends Fragment {

	private HytEditText cityEdit; // 车辆归属地
	private HytEditText plateEdit; // 车牌号码
	private HytEditText frameEdit; // 车架号
	private Button queryButton;//查询按钮
	Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set only here and used for validateInput's toasts.
		activity = getActivity();
		// ADJUST_PAN shifts the window so the focused field stays above the soft keyboard instead
		// of resizing the layout.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		final View view = inflater.inflate(
				R.layout.fragment_car_break_rules_info, container, false);
		queryButton = (Button) view.findViewById(R.id.cb_query);
		cityEdit = (HytEditText) view.findViewById(R.id.cr_et_city);
		plateEdit = (HytEditText) view.findViewById(R.id.cr_et_carnum);
		frameEdit = (HytEditText) view.findViewById(R.id.cr_et_chejiahao);
		cityEdit.setOnClickListener(new CityPickClickListener(this));
		queryButton.setOnClickListener(new CarBreakRulesClickListener(this));
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not checked: any result whose "city" extra is non-empty
		// replaces the city text, and a result without data changes nothing.
		if (data != null) {
			String cityName = data.getStringExtra("city");
			if (cityName != null && !"".equals(cityName)) {
				cityEdit.setText(cityName);
			}

		}
	}

	int requestCode = 10;

	/**
	 * Returns true only when city, plate and frame are all non-empty; the first empty one gets a
	 * toast and focus, and later fields are not examined. A field whose getText is null makes it
	 * return false with no toast.
	 */
	final boolean validateInput() {
		boolean isValid = false;
		String cityNext = "";
		String plateNext = "";
		String frameNext = "";
		if (cityEdit.getText() != null) {
			cityNext = cityEdit.getText().toString();
			if (TextUtils.isEmpty(cityNext)) {
				SessionStore.showToast(activity, "请输入车辆归属地", Toast.LENGTH_SHORT)
						.show();
				cityEdit.requestFocus();
			} else {
				if (plateEdit.getText() != null) {
					plateNext = plateEdit.getText().toString();
					if (TextUtils.isEmpty(plateNext)) {
						SessionStore.showToast(activity, "请输入车牌号码", Toast.LENGTH_SHORT).show();
						plateEdit.requestFocus();
					} else {
						if (frameEdit.getText() != null) {
							frameNext = frameEdit.getText().toString();
							if (TextUtils.isEmpty(frameNext)) {
								SessionStore.showToast(activity, "请输入车架号",
										Toast.LENGTH_SHORT).show();
								frameEdit.requestFocus();
							} else {
								isValid = true;
							}
						}
					}
				}
			}
		}
		return isValid;
	}

}
