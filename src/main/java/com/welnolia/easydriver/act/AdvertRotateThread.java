/*
 * Loops until MainActivity.destroyed is set. Every five seconds it sends message 2 to
 * refreshHandler, with the gallery position to show in arg1.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import java.util.List;

class AdvertRotateThread extends Thread {
    AdvertRotateThread(MainActivity mainActivity, List list) {
        this.mainActivity = mainActivity;
        items = list;
    }

    @Override
    public void run() {
        // The size is read once, so items added later do not widen the wrap-around range.
        int i = items.size();
        do {
            // destroyed is checked only once per cycle, so the thread may sleep up to five seconds
            // after the flag is set.
            if (mainActivity.destroyed)
                return;
            Message message = new Message();
            message.what = 2;
            // while the user touches the gallery, keep the current position
            if (mainActivity.ready) {
                message.arg1 = mainActivity.getGalleryPosition();
                mainActivity.refreshHandler.sendMessage(message);
                try {
                    Thread.sleep(5000L);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            // Otherwise the position advances by one and wraps. For example, with 4 items,
            // position 3 gives 4, which wraps to 0.
            int next = mainActivity.getGalleryPosition() + 1;
            if (next >= i)
                next = 0;
            message.arg1 = next;
            mainActivity.refreshHandler.sendMessage(message);
            try {
                Thread.sleep(5000L);
            }
            catch (InterruptedException e) {
                // An interrupt only cuts the sleep short; the loop keeps running.
                e.printStackTrace();
            }
        } while (true);
    }

    private final List items;
    final MainActivity mainActivity;
}
