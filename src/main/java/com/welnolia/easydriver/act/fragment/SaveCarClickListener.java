/*
 * Checks the selection in order: a type must be chosen, then a production year shown, then that
 * year's feature list must be non-empty. The first failed check shows its toast, and only when all
 * three pass does featureDialog list the features for that year.
 */
package com.welnolia.easydriver.act.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class SaveCarClickListener implements View.OnClickListener {
	
	final CarInfoFragment fragment;

	SaveCarClickListener(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.autoType == null) {
			SessionStore
					.showToast(fragment.activity, "请先选择车辆类型",
							Toast.LENGTH_LONG).show();
		} else {
			String py = fragment.productYearView.getText().toString();
			if (TextUtils.isEmpty(py)) {
				SessionStore
						.showToast(fragment.activity, "请先选择生产日期",
								Toast.LENGTH_LONG).show();
			} else {
				if (fragment.features == null || fragment.features.isEmpty()) {
					SessionStore
							.showToast(fragment.activity, "请先修改生产日期",
									Toast.LENGTH_LONG).show();
				} else
					fragment.featureDialog.showFeatures(py, fragment.features);
			}
		}
	}
}
