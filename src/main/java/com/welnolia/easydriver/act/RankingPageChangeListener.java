/*
 * Keeps RankingAct's tab highlight in step with the ScrollLayout page and records a function-use
 * code for each page. resetTabs runs first, so exactly one of the two tabs is selected for page 0
 * or 1 and neither for any other page.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.view.ScrollLayout;

class RankingPageChangeListener implements ScrollLayout.OnPageChangeListener {
	final RankingAct activity;
	RankingPageChangeListener(RankingAct activity){
		this.activity=activity;
	}
	@Override
    public void onPageSelected(int whichPage) {
        activity.resetTabs();
        switch (whichPage) {
            case 0:
                activity.activityHelper.sendFunctionRecord("1181000001");
                activity.rankTab.setSelected(true);
                break;
            case 1:
                activity.activityHelper.sendFunctionRecord("1181000011");
                activity.superiorGuideTab.setSelected(true);
                break;

            default:
                break;
        }
    }
}
