/*
 * Handles the status that OilTypeLoadThread posts. On 1 it parses the oil types into parallel code
 * and name arrays, then either starts the car load on the first pass or opens the oil list dialog.
 * On -1 it shows a retry toast.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.OilTypeResultBean;
import com.welnolia.easydriver.request.SessionStore;

class OilTypeHandler extends Handler {
	
	final CarInfoFragment fragment;

	OilTypeHandler(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Parsing and the dialog dismissal happen only while the names are still null; later
			// passes reuse the cached arrays.
			if (fragment.oilTypeNames == null) {
				fragment.loadingDialog.dismiss();
				String result = fragment.automobile.getRawResponse();
				OilTypeResultBean[] bs = fragment.automobile.parseOilTypes(result);
				if (bs != null && bs.length != 0) {
					int oilType[] = new int[bs.length];
					String[] output = new String[bs.length];
					for (int i = 0; i < bs.length; i++) {
						oilType[i] = bs[i].getOilid();
						output[i] = bs[i].getOiltypes();
					}
					fragment.oilTypeCodes = oilType;
					fragment.oilTypeNames = output;
				}
			}
			// On the first success, firstLoad chains into the car load (message 10) instead of
			// opening the picker.
			if(fragment.firstLoad){
				fragment.uiHandler.sendEmptyMessage(10);
				fragment.firstLoad=false;
			}else{
				AlertDialog dialog = new AlertDialog.Builder(fragment.activity)
					.setItems(fragment.oilTypeNames, new OilTypeDialogListener(this)).create();
				dialog.show();
			}
			break;
		case -1:
			fragment.loadingDialog.dismiss();
			SessionStore.showToast(fragment.activity, "未获取信息，请稍候重试！",
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
