/*
 * Shows the detailed ranking on RankingDetailedAct. Every message dismisses the loading dialog
 * first. For what 1, only the first RankingDetailedBean in the list is used. Its thirteen figures,
 * from overspeed, high, mid and low speed times and idle time through the component scores, the
 * two counts and the total score, are appended to activity.values in a fixed order, and the
 * adapter is refreshed. What 0 and -1 show toasts and leave values unchanged.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.RankingDetailedBean;
import com.welnolia.easydriver.request.SessionStore;

import java.util.List;

class RankingDetailHandler extends Handler {
    final RankingDetailedAct activity;

    RankingDetailHandler(RankingDetailedAct activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.loadingDialog.dismiss();
        switch (message.what) {
            case -1:
                SessionStore.showToast(activity.activity, "网络访问失败，请稍后重试！",
                        Toast.LENGTH_LONG).show();
                break;
            case 1:
                // Clearing first fixes each figure's position on every refresh: overspeed time is
                // at 0 and total score at 12.
                activity.values.clear();
                List<RankingDetailedBean> dataList = (List<RankingDetailedBean>) message.obj;
                // get(0) relies on what 1 arriving only with a non-empty list, as the ranking
                // fetch sends it; an empty list here would throw.
                RankingDetailedBean infobean = dataList.get(0);
                activity.values.add(infobean.getOverspeedtime());
                activity.values.add(infobean.getHighspeedtime());
                activity.values.add(infobean.getMidspeedtime());
                activity.values.add(infobean.getLowspeedtime());
                activity.values.add(infobean.getIdletime());
                activity.values.add(infobean.getSpeedmilscore());
                activity.values.add(infobean.getSuddenspeedupscore());
                activity.values.add(infobean.getSuddenspeeddownscore());
                activity.values.add(infobean.getSuddenwheelscore());
                activity.values.add(infobean.getMilscore());
                activity.values.add(infobean.getFatidrivcount());
                activity.values.add(infobean.getAfterodrivcount());
                activity.values.add(infobean.getTotalscore());
                activity.adapter.notifyDataSetChanged();
                break;
            case 0:
                SessionStore.showToast(activity.activity, "暂无数据！",
                        Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
    }

}
