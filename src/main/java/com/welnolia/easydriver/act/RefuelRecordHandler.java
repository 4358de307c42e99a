/*
 * Shows refuel record results in the activity's record list. Beyond dismissing the loading dialog,
 * a message is acted on only when arg1 is 1; arg2 then holds the server errorNum. With errorNum 1,
 * a BAddoil[] in obj is copied into addOilBeans, sorted newest first and shown, while a null obj
 * empties the list and shows a no-records-this-month toast. Any other errorNum shows an error
 * toast, but only when the network is available.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnolia.easydriver.act.fragment.RefuelRecordFragment;
import com.welnolia.easydriver.bean.BAddoil;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.network.RequestErrorHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

class RefuelRecordHandler extends Handler {
    final RefuelRecordAcitvity activity;

    RefuelRecordHandler(RefuelRecordAcitvity activity) {

        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        // A status other than 1 falls through silently: the dialog is already dismissed and the
        // list stays as it was.
        if (msg.arg1 == 1) {

            if (msg.arg2 == 1) {
                BAddoil[] data = (BAddoil[]) msg.obj;
                Log.e("hjh", "BAddoil[] data=" + Arrays.toString(data));
                if (data != null) {
                    activity.addOilBeans.clear();
                    // Null array entries are skipped. Each kept record is copied field by field
                    // into a new BAddoil, so addOilBeans holds new bean objects rather than the
                    // ones in the message.
                    for (int i = 0; i < data.length; i++) {
                        if (data[i] != null) {
                            BAddoil bean = new BAddoil();
                            Date date = data[i].getAddDate();
                            Double number = data[i].getOilnumber();
                            bean.setAddDate(date);
                            bean.setOilnumber(number);
                            bean.setId(data[i].getId());
                            bean.setOiltype(data[i].getOiltype());
                            bean.setPrice(data[i].getPrice());
                            bean.setTotalPrice(data[i].getTotalPrice());
                            bean.setComments(data[i].getComments());
                            activity.addOilBeans.add(bean);
                        }
                    }
                    // Sorting before the adapter is created or notified puts the latest addDate at
                    // the top of the list.
                    Collections.sort(activity.addOilBeans,
                            new AddOilDateComparator(this));
                    // The adapter is built and attached only the first time; later replies reuse
                    // it and only call notifyDataSetChanged.
                    if (activity.recordListener == null) {
                    	activity.recordListener = new RefuelRecordFragment.RecordAdapter(
                                activity.addOilBeans);
                    	activity.recordListView
                                .setAdapter(activity.recordListener);
                    } else {
                    	activity.recordListener.notifyDataSetChanged();
                    }

                } else {
                    activity.addOilBeans.clear();
                    // The empty case always installs a new adapter, so recordListener is non-null
                    // afterwards and a later non-empty reply takes the notify path.
                    activity.recordListener = new RefuelRecordFragment.RecordAdapter(
                            activity.addOilBeans);
                    activity.recordListView.setAdapter(activity.recordListener);
                    activity.recordListener.notifyDataSetChanged();
                    SessionStore.showToast(activity, "当月无加油记录",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // When no network is available, a server error code produces no toast.
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    RequestErrorHelper.showErrorToast(activity, msg.arg2);
                }
                return;
            }
        }
    }

}
