/*
 * Shows the oil type picker once the fetch result arrives. On 1 it parses the options the first
 * time, storing parallel code and name arrays on the activity. It then opens a list dialog whose
 * clicks go to OilTypeClickListener. On -1 it closes the loading dialog and shows a failure toast.
 */
package com.welnolia.easydriver.act;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.OilTypeResultBean;
import com.welnolia.easydriver.request.SessionStore;

class OilTypeHandler extends Handler {
    final CarAddActivity activity;
    
    OilTypeHandler(CarAddActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Options are parsed only while optionNames is null, so a later 1 reuses the
                // cached arrays and does not dismiss loadingDialog3. A null or empty parse leaves
                // both arrays null.
                if (activity.optionNames == null) {
                    activity.loadingDialog3.dismiss();
                    String jsonString = activity.pendingData.getRawResponse();
                    OilTypeResultBean[] beans = activity.pendingData.parseOilTypes(jsonString);

                    if (beans != null && beans.length != 0) {
                        activity.optionCodes = new int[beans.length];
                        activity.optionNames = new String[beans.length];
                        for (int i = 0; i < beans.length; i++) {
                            activity.optionCodes[i] = beans[i].getOilid();
                            activity.optionNames[i] = beans[i].getOiltypes();
                        }
                    }
                }
                AlertDialog.Builder listDlgBuilder = new AlertDialog.Builder(activity.activity);
                listDlgBuilder.setItems(activity.optionNames, new OilTypeClickListener(this));

                AlertDialog listDlg = listDlgBuilder.create();
                listDlg.show();
                break;
            case -1:
                activity.loadingDialog3.dismiss();
                SessionStore.showToast(activity.activity, "未获取信息，请稍候重试！", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
