/*
 * Keeps the car info screen's tab highlight, title and edit button in step with the page shown in
 * the ScrollLayout.
 */
package com.welnolia.easydriver.act;

import android.view.View;

import com.welnolia.easydriver.view.ScrollLayout;

class SearchTabChangeListener implements ScrollLayout.OnScreenChangeListener {
    final SearchCarInfoActivity searchCarInfoActivity;

    SearchTabChangeListener(SearchCarInfoActivity searchCarInfoActivity) {
        this.searchCarInfoActivity = searchCarInfoActivity;
    }

    @Override
    public void onScreenChange(int screen) {
        // Every tab is reset first, so exactly one tab is selected for pages 0 to 2, and any other
        // page leaves none selected.
        searchCarInfoActivity.resetTabs();
        switch (screen) {
            case 0:
                searchCarInfoActivity.carInfoTab.setSelected(true);
                searchCarInfoActivity.titleView.setText("车辆信息");
                searchCarInfoActivity.editButton.setVisibility(View.VISIBLE);
                // SearchCarInfoHandler reads this flag to choose which field gets the keyboard.
                searchCarInfoActivity.carTabSelected = true;
                break;
            case 1:
                searchCarInfoActivity.insureInfoTab.setSelected(true);
                searchCarInfoActivity.titleView.setText("保险信息");
                searchCarInfoActivity.editButton.setVisibility(View.VISIBLE);
                searchCarInfoActivity.carTabSelected = false;
                break;
            case 2:
                searchCarInfoActivity.breakRulesTab.setSelected(true);
                searchCarInfoActivity.titleView.setText("违章查询");
                // INVISIBLE hides the button but keeps its space in the layout; carTabSelected is
                // left unchanged here.
                searchCarInfoActivity.editButton.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
