/*
 * Fills ManagerElectronicFenceAct's fence list from a server reply on the UI thread. Every message
 * first dismisses the loading dialog. -1 and 0 show failure toasts, and 1 decodes message.obj as a
 * GainAllFencesBean and copies its ret array into the shared fences list.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.GainAllFencesBean;
import com.welnolia.easydriver.bean.GainFenceBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

class FenceListHandler extends Handler {

    FenceListHandler(ManagerElectronicFenceAct act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.loadingDialog.dismiss();
        switch (message.what) {
        case -1:
            SessionStore.showToast(activity.activity, "\u6570\u636E\u8BF7\u6C42\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5\uFF01", Toast.LENGTH_LONG).show();
            break;

        case 0:
            SessionStore.showToast(activity.activity, "\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5\uFF01", Toast.LENGTH_LONG).show();
            break;

        case 1: {
            // message.obj must hold the JSON text; toString is called on it directly, so a null
            // obj throws here.
            String s = message.obj.toString();
            GainAllFencesBean allFences = JsonMapper.fromJson(s, GainAllFencesBean.class);
            GainFenceBean fenceBeans[] = allFences.getRet();
            // A null ret is treated like a failed request, and an empty one gets its own toast. In
            // both cases fences keeps its previous rows.
            if (fenceBeans == null)
                SessionStore.showToast(activity.activity, "\u6570\u636E\u8BF7\u6C42\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5\uFF01", Toast.LENGTH_LONG).show();
            else
            if (fenceBeans.length == 0) {
                SessionStore.showToast(activity.activity, "\u60A8\u5F53\u524D\u6682\u65E0\u6DFB\u52A0\u8BB0\u5F55\uFF01", Toast.LENGTH_LONG).show();
            } else {
                // The list is cleared only when new rows exist, so a refresh replaces the rows
                // rather than appending to them.
                activity.fences.clear();
                for (int j = 0; j < fenceBeans.length; j++)
                    activity.fences.add(fenceBeans[j]);

                // The adapter may still be null; the rows are stored either way.
                if (activity.fenceAdapter != null)
                    activity.fenceAdapter.notifyDataSetChanged();
            }
            break;
        }

        default:
            break;
        }
    }

    final ManagerElectronicFenceAct activity;
}
