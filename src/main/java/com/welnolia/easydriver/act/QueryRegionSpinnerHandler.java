/*
 * Builds the fence screen's region spinner from the region reply and then starts loading fence
 * records. For what 1, obj is a JSON string mapped to GainAllFencesBean. The handler rebuilds
 * spinnerItems with a placeholder followed by each region name, binds a new ArrayAdapter to
 * fenceSpinner and calls loadFences. What 0 and -1 only show failure toasts, leaving the spinner
 * and the fence list as they were.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.welnolia.easydriver.bean.GainAllFencesBean;
import com.welnolia.easydriver.bean.GainFenceBean;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.JsonMapper;

class QueryRegionSpinnerHandler extends Handler {
    final QueryElectronicFenceAct activity;

    QueryRegionSpinnerHandler(QueryElectronicFenceAct activity) {
 this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                // Clearing first stops repeated replies from stacking duplicate names.
                activity.spinnerItems.clear();
                GainAllFencesBean regionBean = JsonMapper.fromJson(
                        message.obj.toString(),
                        GainAllFencesBean.class);
                GainFenceBean[] beans = regionBean.getRet();
                // The placeholder is added inside the loop at index 0, so a reply with no regions
                // leaves the spinner without a placeholder too. With regions A and B the items are
                // placeholder, A, B, which puts region i at spinner position i+1.
                for (int i = 0, length = beans.length; i < length; i++) {
                    // the first entry is the "please choose" placeholder
                    if (i == 0) {
                        activity.spinnerItems.add("请选择");
                    }
                    String regionName = beans[i].getRegionname();
                    activity.spinnerItems.add(regionName);
                }
                // Each reply creates a fresh adapter and stores it in spinnerAdapter instead of
                // notifying the old one.
                activity.spinnerAdapter = new ArrayAdapter<String>(
                        activity.activity,
                        android.R.layout.simple_spinner_item,
                        activity.spinnerItems);
                activity.spinnerAdapter
                        .setDropDownViewResource(android.R.layout.simple_list_item_1);
                activity.fenceSpinner.setAdapter(activity.spinnerAdapter);
                // The enter and leave records load only after the spinner has regions, so this
                // call is not reached when the fetch fails.
                activity.loadFences();
                break;
            case 0:
                SessionStore.showToast(
                        activity.activity,
                        "网络请求失败，请稍后重试！",
                        Toast.LENGTH_LONG).show();
                break;
            case -1:
                SessionStore.showToast(
                        activity.activity,
                        "数据请求失败，请稍后重试！",
                        Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
