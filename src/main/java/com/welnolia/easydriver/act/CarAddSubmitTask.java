/*
 * Collects the add-car form, submits it through AutomobileEditRequest and reports the outcome to
 * the activity's presenter handler. Numeric ids come from the brand, type and feature picked in
 * the dialogs, and the oil type name is mapped back to its code.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BEnterpriseinfo;
import com.welnolia.easydriver.bean.bussinessbean.CarsBean;
import com.welnolia.easydriver.request.AutomobileEditRequest;
import com.welnolia.easydriver.request.SessionStore;

class CarAddSubmitTask implements Runnable {
    final CarAddActivity activity;
    
    CarAddSubmitTask(CarAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // The oil name is matched by position in optionNames, so optionCodes and optionNames must
        // stay parallel. If nothing matches, or no options were loaded, the code sent is 0.
        // Example: names [A, B], codes [3, 5] and text B give oilType 5.
        byte oilType = 0;
        String oilTypeName = activity.oilTypeEdit.getText().toString();
        if (activity.optionCodes != null && activity.optionCodes.length > 0) {
            for (int i = 0; i < activity.optionCodes.length; i++) {
                if (oilTypeName.equals(activity.optionNames[i])) {
                    oilType = (byte) activity.optionCodes[i];
                    break;
                }
            }
        }

        AutomobileEditRequest task = new AutomobileEditRequest();
        Message msg = new Message();
        BEnterpriseinfo bei = SessionStore.loadEnterpriseInfo(activity.activity);
        String enterpriseId = "";
        if (bei != null) {
            enterpriseId = bei.getEnterpriseid();
        }
        // The brand, type and feature picked in the dialogs must all be set before this runs,
        // since their ids are read directly. If no enterprise info is stored, the enterprise id is
        // sent as an empty string.
        int result = task.addAutomobile(SessionStore.loadUserInfo(activity.activity, null).getUserId(),
            activity.selectedType.getAutotypeid(), activity.selectedFeature.getAutofeaid(),
            activity.selectedBrand.getAutocorid(), activity.carNumberEdit.getText().toString(), oilType,
            activity.engineNumberEdit.getText() == null ? "" : activity.engineNumberEdit.getText().toString(),
            activity.frameNumberEdit.getText() == null ? "" : activity.frameNumberEdit.getText().toString(),
            activity.mileageEdit.getText() == null ? "" : activity.mileageEdit.getText().toString(), enterpriseId);
        // On success arg1 is 1 and arg2 is the server's error number. For any other result the
        // message goes out with both args still 0.
        if (result == 1) {
            CarsBean bean = task.parseResult();
            msg.arg1 = result;
            msg.arg2 = bean.errorNum;
        }

        activity.presenter.sendMessage(msg);
    }
}
