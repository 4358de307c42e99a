/*
 * Downloads one advert image off the UI thread. It posts the advert name as a jsonQueryParam form
 * body to the findAdvert action on the primary host and port, then hands the raw bytes to
 * refreshHandler as message 0.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;

class AdvertFetchThread extends Thread {
    AdvertFetchThread(MainActivity mainActivity, String s) {
        this.mainActivity = mainActivity;
        advName = s;
    }

    @Override
    public void run() {
        String s = String.format(mainActivity.actionUrl, ServerConfig.primaryHost, ServerConfig.primaryPort, "findAdvert");
        String s1 = (new StringBuilder("jsonQueryParam={\"advName\":\"")).append(advName).append("\"}").toString();
        byte bytes[] = mainActivity.secondHelper.fetchBytes(s, s1);
        Message message = new Message();
        message.what = 0;
        // bytes may be null or empty; whoever receives the message has to check before decoding.
        message.obj = bytes;
        mainActivity.refreshHandler.sendMessage(message);
    }

    private final String advName;
    final MainActivity mainActivity;
}
