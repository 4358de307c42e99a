/*
 * Keeps the dot indicator in step with the gallery: each selection clears all dots, then marks the
 * one at the new position.
 */
package com.welnolia.easydriver.act;

import android.view.View;
import android.widget.AdapterView;

class AdvertItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    AdvertItemSelectedListener(AdvertHandler advertHandler) {
        handler = advertHandler;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
        handler.mainActivity.resetDots(handler.mainActivity.dotViews);
        handler.mainActivity.selectDot(handler.mainActivity.dotViews, handler.mainActivity.dotViews.size(), i);
    }

    /**
     * When nothing is selected, the dots keep their last state.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    final AdvertHandler handler;
}
