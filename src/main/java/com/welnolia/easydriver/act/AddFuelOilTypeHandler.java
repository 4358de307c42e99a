/*
 * Runs on the UI thread after AddFuelActivity's oil-type request finishes. On success it turns the
 * server reply into two parallel arrays, ids and names, binds the names to the oil-type spinner,
 * and preselects the entry whose id matches the activity's oilType. Only then does it fill in an
 * existing record. All state is shared through the activity's fields: loadingDialog, service,
 * oilTypeIds, oilTypeNames, selectedOilIndex and oilTypeSpinner. Both outcomes dismiss the loading
 * dialog first.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.welnolia.easydriver.bean.OilTypeResultBean;
import com.welnolia.easydriver.request.SessionStore;

/**
 * Loads oil types into the spinner. Code -1 means the load failed, and 1 means the data is in
 * service.getRawResponse().
 */
class AddFuelOilTypeHandler extends Handler {

    /**
     * The activity whose fields this handler reads and rewrites; every message is applied to it.
     */
    final AddFuelActivity activity;

    AddFuelOilTypeHandler(AddFuelActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                // On failure nothing else changes, so the spinner keeps whatever adapter it
                // already had.
                activity.loadingDialog.dismiss();
                SessionStore.showToast(activity.activity,
                        "数据加载失败，请稍候重试！",
                        Toast.LENGTH_SHORT).show();

                break;
            case 1:
                activity.loadingDialog.dismiss();
                String jsonStr = activity.service.getRawResponse();
                OilTypeResultBean[] list = activity.service.parseOilTypes(jsonStr);
                // Fresh arrays are allocated each time, so a reload replaces rather than appends
                // to the earlier types.
                if (null != list && list.length != 0) {
                    activity.oilTypeIds = new int[list.length];
                    activity.oilTypeNames = new String[list.length];
                    // Ids and names are written at the same index, so a spinner position maps
                    // straight to oilTypeIds.
                    for (int i = 0; i < list.length; i++) {
                        activity.oilTypeIds[i] = list[i].getOilid();
                        activity.oilTypeNames[i] = list[i].getOiltypes();
                        // oilType is compared through byteValue(), so ids outside -128..127 wrap
                        // around and never match.
                        if (activity.oilTypeIds[i] == activity.oilType.byteValue()) {
                            // If several ids match, the last one wins; if none match,
                            // selectedOilIndex keeps its previous value.
                            activity.selectedOilIndex = i;
                        }
                    }
                }
                // If the list was empty or null, oilTypeNames keeps its earlier value, possibly
                // null.
                ArrayAdapter adapter = new ArrayAdapter(activity,
                        android.R.layout.simple_spinner_item, activity.oilTypeNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.oilTypeSpinner.setAdapter(adapter);
                activity.oilTypeSpinner.setPrompt("请选择型号");
                // The listener gets this handler, not the activity, as its link back to the
                // screen.
                activity.oilTypeSpinner
                        .setOnItemSelectedListener(new OilTypeSelectListener(this));
                // This runs after setting the listener, so the preselected type is written to
                // addOilRecord as well.
                activity.oilTypeSpinner.setSelection(activity.selectedOilIndex);
                
                // The existing record is filled only after the spinner exists, so the record's
                // fields and the selection agree.
                activity.fillExistingRecord();
                break;
        }
    }
    
}
