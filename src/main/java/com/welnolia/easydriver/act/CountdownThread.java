/*
 * Counts countdownSeconds down from 59 to 1, once a second, then posts -10 so the handler sets
 * codeSendable back to true.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

class CountdownThread extends Thread {
    final FindBackPassTwoAct act;

    CountdownThread(FindBackPassTwoAct act) {
        this.act = act;
    }

    @Override
    public void run() {
        Message timeOutMsg = new Message();
        for (int i = 59; i >= 1; i--) {
            try {
                // An interrupt skips that second's update, but the loop still moves on to the next
                // value.
                Thread.sleep(1000);
                act.countdownSeconds = i;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 在请求线程置位之后再检查，请求失败时提前结束倒计时
            if (act.codeSendable) {
                break;
            }
        }
        timeOutMsg.what = -10;
        act.codeTimerHandler.sendMessage(timeOutMsg);
    }
}
