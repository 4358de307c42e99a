/*
 * Applies worker-thread results to the car-info screen by message code. Code 10 starts the car
 * load, 291 carries the loaded car and fills the form, and 293 follows a successful save. Any
 * other code, such as the 292 that both worker threads send on failure, dismisses the loading
 * dialog and shows a toast.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAutocorporation;
import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.SessionStore;

class CarInfoHandler extends Handler {
	
	final CarInfoFragment fragment;

	CarInfoHandler(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// OilTypeHandler sends 10 on the first load, so the oil names and codes already exist when
		// the 291 branch maps the car's oil code.
		if (msg.what == 10) {
			// 先查用户车辆信息
			new CarInfoLoadThread(this).start(); // 可以开始查车辆信息
		} else if (msg.what == 291) {
			if (msg.obj != null) {
				BAutomobile automobile=(BAutomobile) msg.obj;
				BAutocorporation corporation=automobile.getAutocorporation();
				fragment.brandView.setText(FormatUtil.nullToEmptyText(corporation==null?null:corporation.getAutocorname()));
				fragment.plateNumberEdit.setText(FormatUtil.nullToEmptyText(automobile.getAutonumber()));
				BAutotype autotype=automobile.getAutotype();
				fragment.typeView.setText(FormatUtil.nullToEmptyText(autotype==null?null:autotype.getAutotypename()));
				fragment.engineNumberEdit.setText(FormatUtil.nullToEmptyText(automobile.getAutoengine()));
				fragment.emissionStandardsEdit.setText(FormatUtil.nullToEmptyText(automobile.getAutoserialnumber()));
				BAutofeature autofeature=automobile.getAutofeature();
				fragment.styleView.setText(FormatUtil.nullToEmptyText(autofeature==null?null:autofeature.getAutofeaname()));
				
				// The oil type arrives as a code and is turned into text, then replaced by the
				// name at the same index in the parallel arrays; for example, code 2 stored at
				// oilTypeCodes[1] shows oilTypeNames[1]. An unmatched code stays as its digits,
				// and a missing oil type leaves the field empty.
				String ot = FormatUtil.nullToEmptyText(automobile.getOiltype()==null?null:automobile.getOiltype()
						.toString());
				if (!"".equals(ot)) {
					int oi = Integer.parseInt(ot);
					for (int i = 0; i < fragment.oilTypeNames.length; i++) {
						if (oi == fragment.oilTypeCodes[i]) {
							ot = fragment.oilTypeNames[i];
							break;
						}
					}
				}
				fragment.oilTypeView.setText(ot);
				fragment.displacementView.setText(FormatUtil.nullToEmptyText(autofeature==null?null:autofeature.getCapacity()));
				fragment.gearboxView.setText(FormatUtil.nullToEmptyText(autofeature==null?null:autofeature.getSpeedgear()));
				fragment.mileageEdit.setText(FormatUtil.nullToEmptyText(automobile.getComments()==null?"":automobile.getComments()));

				fragment.productYearView.setText(FormatUtil.nullToEmptyText(autofeature != null ? autofeature
						.getProductyear() : null));
				// SaveCarInfoThread later sends autoName back as the id of the car to update.
				fragment.autoName = automobile.getAutoid(); // 车辆的唯一标识
			}
		} else if (msg.what == 293) {
			// Only the cached session copy is patched. If no user is cached, or the user has no
			// current car, nothing is stored, but the success toast still shows.
			UserInfo loadUserInfo = SessionStore.loadUserInfo(fragment.activity, "");
			BAutomobile ba=null;
			if(loadUserInfo!=null){
				ba=loadUserInfo.getCurrent_Car();
				if(ba!=null){
					ba.setAutonumber(fragment.plateNumberEdit.getText().toString().trim());
					if(ba.getAutotype()!=null){
						ba.getAutotype().setAutotypename(fragment.typeView.getText().toString().trim());
					}
					ba.setAutoengine(fragment.engineNumberEdit.getText().toString().trim());
					ba.setAutoserialnumber(fragment.emissionStandardsEdit.getText().toString().trim());
					loadUserInfo.setCurrent_Car(ba);
					SessionStore.saveUserInfo(fragment.activity, loadUserInfo.getUsername(), loadUserInfo);
				}
			}
			fragment.loadingDialog.dismiss();
			SessionStore
					.showToast(fragment.activity, "修改车辆信息成功", Toast.LENGTH_SHORT)
					.show();
		} else {
			fragment.loadingDialog.dismiss();
			SessionStore.showToast(fragment.activity, "没有车辆信息",
					Toast.LENGTH_SHORT).show();
		}
	}
}
