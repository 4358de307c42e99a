/*
 * Sends the edited car to the server on a worker thread and reports 293 on success, or 292
 * otherwise, to the fragment's uiHandler.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import com.welnolia.easydriver.request.AutomobileEditRequest;

class SaveCarInfoThread extends Thread {
	
	final CarInfoFragment fragment;

	SaveCarInfoThread(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		AutomobileEditRequest ar = new AutomobileEditRequest();
		Message msg = new Message();
		msg.what = 292;
		int status;
		// The shown oil name is mapped back to its code by matching it against oilTypeNames, and
		// no match sends 0. Byte.valueOf limits the codes to -128..127.
		String ot = "0";
		for (int i = 0; i < fragment.oilTypeNames.length; i++) {
			if (fragment.oilTypeNames[i]
					.equals(fragment.oilTypeView.getText().toString().trim())) {
				ot = fragment.oilTypeCodes[i] + "";
				break;
			}
		}
		// autoType, feature and corporation are dereferenced here, so all three must be set before
		// this thread runs.
		status = ar.updateAutomobile(fragment.userId, fragment.autoName, fragment.autoType.getAutotypeid(),
				fragment.feature.getAutofeaid(), fragment.corporation.getAutocorid(),
				fragment.plateNumberEdit.getText().toString(), Byte.valueOf(ot),
				fragment.engineNumberEdit.getText() == null ? "" : fragment.engineNumberEdit
						.getText().toString(), fragment.emissionStandardsEdit.getText() == null ? ""
						: fragment.emissionStandardsEdit.getText().toString(),
				fragment.mileageEdit.getText() == null ? "" : fragment.mileageEdit.getText().toString());
		if (status == 1) {
			msg.what = 293;
		}
		fragment.uiHandler.sendMessage(msg);
	}
}
