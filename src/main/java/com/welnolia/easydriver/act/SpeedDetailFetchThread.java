/*
 * Posts a driving turn id and the selected date to the high/mid/low action on a background thread
 * for SpeedDetailActivity. The new FormRequest is kept in driveData so the activity's handler can
 * read the reply once it gets the message. That message's what is submitForm's raw flag.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.GainSpeedDetailedBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.FormRequest;

import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;

class SpeedDetailFetchThread extends Thread {

    final SpeedDetailActivity speedDetailActivity;
    private final String driveTurnId;

    SpeedDetailFetchThread(SpeedDetailActivity speedDetailActivity, String driveTurnId) {
        super();
        this.speedDetailActivity = speedDetailActivity;
        this.driveTurnId = driveTurnId;
    }

    @Override
    public void run() {
        // A null date is filled with the current time and written back to the activity before the
        // query uses it.
        if (speedDetailActivity.selectedDate == null) {
            speedDetailActivity.selectedDate = new Date();
        }
        final String actionUrl = String.format(ServerConfig.backupActionUrl,
                ServerConfig.primaryHost, ServerConfig.primaryPort,
                ServerConfig.findHighMidLowByOilAction);
        GainSpeedDetailedBean gainSpeedDetailedBean = new GainSpeedDetailedBean();
        gainSpeedDetailedBean.setDriveturnid(driveTurnId);
        gainSpeedDetailedBean.setStatdate(speedDetailActivity.selectedDate);
        final String jsonQueryParam = JsonMapper
                .toJson(gainSpeedDetailedBean);
        final NameValuePair[] nvps1 = new NameValuePair[]{new NameValuePair(
                "jsonQueryParam", jsonQueryParam)};

        // This is replaced on each run, so a reply read after a second fetch starts comes from the
        // newer request.
        speedDetailActivity.driveData = new FormRequest();
        int flag = speedDetailActivity.driveData.submitForm(actionUrl, nvps1);
        Message msg = new Message();
        msg.what = flag;
        speedDetailActivity.handler.sendMessage(msg);
    }

}
