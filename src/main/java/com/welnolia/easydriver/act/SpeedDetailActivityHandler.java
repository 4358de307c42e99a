/*
 * Shows the speed-detail result on SpeedDetailActivity. On code 1 it parses the result held by
 * driveData, decoding the outer object and then the ret field into a GainSpeedDetailedResultBean.
 * It hands that bean to the summary, bad-behavior and oil-analysis fragments, then swaps the
 * summary fragment into the content area. Failure codes dismiss loadingDialog7 and toast. All
 * state goes through the activity's fields.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnolia.easydriver.bean.GainSpeedDetailedResultBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the detail result from driveData; -1 reports a request failure and 1 fills the three
 * fragments.
 */
class SpeedDetailActivityHandler extends Handler {

    /**
     * The activity whose fragments, dialog and driveData this handler uses.
     */
    final SpeedDetailActivity speedDetailActivity;

    SpeedDetailActivityHandler(SpeedDetailActivity speedDetailActivity) {
        super();
        this.speedDetailActivity = speedDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                // On a request failure the fragments are left unchanged.
                speedDetailActivity.loadingDialog7.dismiss();
                SessionStore.showToast(speedDetailActivity, "数据请求失败，请稍候重试!",
                        Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // driveData is the FormRequest set by SpeedDetailFetchThread before it sent
                // message 1.
                String str = speedDetailActivity.driveData.getResult();
                try {
                    JSONObject object = new JSONObject(str);
                    // ret is read as a string and decoded a second time by JsonMapper into the
                    // bean.
                    String jsonStr = object.getString("ret");

                    // JsonMapper failures are not JSONException, so only missing or malformed
                    // outer JSON shows the parse toast.
                    GainSpeedDetailedResultBean gainSpeedDetailedResultBean = JsonMapper
                            .fromJson(jsonStr,
                                    GainSpeedDetailedResultBean.class);
                    // The log shows the bean's string form, which can be null if mapping produced
                    // nothing.
                    Log.i("yan", "gainSpeedDetailedResultBean"
                            + gainSpeedDetailedResultBean);
                    // All three fragments get the same bean before the summary is shown.
                    speedDetailActivity.behaviorSummaryFragment
                            .setSummary(gainSpeedDetailedResultBean);
                    speedDetailActivity.badBehaviorFragment
                            .setBehavior(gainSpeedDetailedResultBean);
                    speedDetailActivity.oilAnalysisFragment
                            .setResultBean(gainSpeedDetailedResultBean);

                    // The manager and transaction are kept on the activity rather than as locals.
                    speedDetailActivity.fragmentManager = speedDetailActivity
                            .getFragmentManager();
                    speedDetailActivity.transaction = speedDetailActivity.fragmentManager.beginTransaction();
                    // The summary fragment is the first one shown in R.id.content.
                    speedDetailActivity.transaction.replace(R.id.content, speedDetailActivity.behaviorSummaryFragment);
                    // The replace is skipped when the activity is finishing.
                    // commitAllowingStateLoss lets the commit go ahead even after the state has
                    // been saved.
                    if (!speedDetailActivity.isFinishing()) {
                        speedDetailActivity.transaction.commitAllowingStateLoss();
                    }
                    // The dialog is dismissed on every handled path; other codes leave it showing.
                    speedDetailActivity.loadingDialog7.dismiss();
                } catch (JSONException e) {
                    // On a parse failure the fragments keep their old data, because nothing was
                    // set before the exception.
                    speedDetailActivity.loadingDialog7.dismiss();
                    SessionStore.showToast(speedDetailActivity, "数据解析异常!",
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }
}
