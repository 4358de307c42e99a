/*
 * Keeps RefuelRecordAcitvity's tabs in step with the ScrollLayout page. resetTabs clears both
 * tabs, then page 0 selects sumTabView and page 1 selects recordTabView, each after logging its
 * own function code through tracker. Any other page number leaves both tabs unselected.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.view.ScrollLayout;

class RefuelPageChangeListener implements ScrollLayout.OnPageChangeListener {
	final RefuelRecordAcitvity activity;
	RefuelPageChangeListener(RefuelRecordAcitvity activity){
		this.activity=activity;
	}
	@Override
    public void onPageSelected(int whichPage) {
        activity.resetTabs();
        switch (whichPage) {
            case 0:
                activity.tracker.sendFunctionRecord("1134200001");
                activity.sumTabView.setSelected(true);
                break;
            case 1:
            	activity.tracker.sendFunctionRecord("1134200011");
            	activity.recordTabView.setSelected(true);
                break;
            default:
                break;
        }

    }

}
