/*
 * Opens DetailedAdvertAct for the tapped gallery item, passing the title, name and URL found at
 * the same index in MainActivity's three parallel lists.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AdvertItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    AdvertItemClickListener(AdvertHandler advertHandler) {
        handler = advertHandler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        Intent intent = new Intent(handler.mainActivity.activity, DetailedAdvertAct.class);
        // Position i indexes the lists directly, so the gallery position and the list index must
        // agree.
        intent.putExtra("title", handler.mainActivity.pendingNames.get(i));
        intent.putExtra("name", handler.mainActivity.carNames.get(i));
        intent.putExtra("urlStr", handler.mainActivity.pendingValues.get(i));
        handler.mainActivity.activity.startActivity(intent);
    }

    final AdvertHandler handler;
}
