/*
 * Updates QueryElectronicFenceAct's fence list from query outcomes: 1 carries a QueryFenceBean[],
 * 0 means no records and -1 means a failed request. The loading dialog is dismissed before the
 * code is checked, so it also closes for unknown codes.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.QueryFenceBean;
import com.welnolia.easydriver.request.SessionStore;

class QueryFenceListHandler extends Handler {
    final QueryElectronicFenceAct activity;

    QueryFenceListHandler(QueryElectronicFenceAct activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.loadingDialog.dismiss();
        switch (message.what) {
            case 1:
                activity.fences.clear();
                QueryFenceBean[] data = (QueryFenceBean[]) message.obj;
                for (QueryFenceBean fence : data) {
                    activity.fences.add(fence);
                }
                activity.fenceAdapter.notifyDataSetChanged();
                break;
            case 0:
                // Emptying the list and refreshing the adapter stops rows from an earlier query
                // from looking like the result of this one.
                activity.fences.clear();
                activity.fenceAdapter.notifyDataSetChanged();
                SessionStore.showToast(activity.activity,
                        "当前暂无数据！", Toast.LENGTH_LONG).show();
                break;
            // On failure the list is left untouched, so the last good results stay visible under
            // the toast.
            case -1:
                SessionStore.showToast(activity.activity,
                        "网络请求失败，请稍后重试！", Toast.LENGTH_LONG).show();

                break;
            default:
                break;
        }
    }
}
