/*
 * Shows the driving-behaviour analysis posted by TravelStatsThread. what -1 reports a failed
 * request, 0 an empty result, and 1 a non-empty list in obj. The first entry of that list fills
 * the score views with the activity's advice texts.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.RankingDetailedBean;
import com.welnolia.easydriver.request.SessionStore;

import java.util.List;

class TravelStatsHandler extends Handler {

    final YJTTravelAct activity;

    TravelStatsHandler(YJTTravelAct activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {

        // Done before the switch, so codes the switch ignores also close the dialog.
        activity.loadingDialog.dismiss();
        switch (msg.what) {
        case -1 :

            SessionStore.showToast(activity.activity,
                        "网络访问失败，请稍后重试！",
                        Toast.LENGTH_LONG).show();
            break;

        case 0 :

            SessionStore.showToast(activity.activity,
                        "由于您的车辆在本周期内没有行车数据，所以暂时无法统计！",
                        Toast.LENGTH_LONG).show();
            break;

        case 1 :
            // 取回该用户的驾驶习惯分析结果集
            List<RankingDetailedBean> mBBehaviurlist = (List<RankingDetailedBean>)msg.obj;
            // 给值
            RankingDetailedBean mBBehaviur = mBBehaviurlist.get(0);
            double rapidAccelerationScore = mBBehaviur.getSuddenspeedupscore();
            activity.showLayout.setVisibility(android.view.View.VISIBLE);
            // 设置用户名
            if (null != activity.userInfo) {
                // append rather than setText, so a second success message adds its text after the
                // first.
                activity.nameView.append(activity.userInfo.getUsername() + ",以下是您的专家评定");
            }
            activity.synthesisView.append(activity.buildScoreText(
                          mBBehaviur.getTotalscore(),
                          mBBehaviur.getGraderank(),
                          mBBehaviur.getCityrank()));
            activity.takeSuddenTurnScoreView.append(activity.getTurnAdvice(
                          mBBehaviur.getSuddenwheelscore()));
            activity.decelerationScoreView.append(activity.getBrakeAdvice(
                          mBBehaviur.getSuddenspeeddownscore()));
            activity.accelerationScoreView.append(activity.getThrottleAdvice(
                        rapidAccelerationScore));
            // The two count fields feed one habit advice, followed by a line break, two tabs and
            // the closing message.
            activity.otherScoreView.append(activity.getDrivingHabitAdvice(
                          mBBehaviur.getFatidrivcount(),
                          mBBehaviur.getAfterodrivcount())
                    + "\r\n\t\t" + activity.getClosingMessage());
            break;
        default:
            break;
        }
    }

}
