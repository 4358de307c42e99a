/*
 * Sets MainActivity.ready while a finger is down on the gallery, which makes the rotate thread
 * hold the current position, and clears it on release.
 */
package com.welnolia.easydriver.act;

import android.view.MotionEvent;
import android.view.View;

class AdvertTouchListener implements android.view.View.OnTouchListener {
    AdvertTouchListener(AdvertHandler advertHandler) {
        handler = advertHandler;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        // Actions 0 and 1 are ACTION_DOWN and ACTION_UP. A cancelled gesture goes to default and
        // leaves ready set.
        case 0:
            handler.mainActivity.ready = true;
            break;

        case 1:
            handler.mainActivity.ready = false;
            break;

        default:
            break;
        }
        // Returning false passes the event on to the gallery.
        return false;
    }

    final AdvertHandler handler;
}
