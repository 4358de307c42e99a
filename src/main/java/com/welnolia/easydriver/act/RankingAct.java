/*
 * Shows two pages, the ranking and the superior-driver guide, in a ScrollLayout with one tab each.
 * onCreate records a function use, finds both fragments, selects the first tab and page 0, and
 * attaches a page-change listener. clickTab and onTouch switch pages; onResume and onPause report
 * page open and close.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welnolia.easydriver.act.fragment.RankingFragment;
import com.welnolia.easydriver.act.fragment.SuperiorGuideFragment;
import com.welnolia.easydriver.request.StatisticalModel;
import com.welnolia.easydriver.view.ScrollLayout;

public class RankingAct extends FragmentActivity implements View.OnTouchListener {

	TextView titleView;
	ScrollLayout scrollLayout;
	TextView rankTab;
	TextView superiorGuideTab;
	RankingFragment rankingFragment;
	SuperiorGuideFragment superiorGuideFragment;
	StatisticalModel activityHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);
		activityHelper = new StatisticalModel(this);
		activityHelper.sendFunctionRecord("1181000001");

		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("等级排名");
		scrollLayout = (ScrollLayout) findViewById(R.id.ranking_scroll);
		rankTab = (TextView) findViewById(R.id.ranking_rank);
		superiorGuideTab = (TextView) findViewById(R.id.ranking_superior_guide);

		rankingFragment = (RankingFragment) getSupportFragmentManager().findFragmentById(R.id.fg_ranking);
		superiorGuideFragment = (SuperiorGuideFragment) getSupportFragmentManager().findFragmentById(R.id.fg_superior_guide);

		rankTab.setSelected(true);
		scrollLayout.scrollToPage(0);

		scrollLayout.setOnPageChangeListener(new RankingPageChangeListener(this));

	}

	public void clickBack(View view) {
		finish();
	}

	/**
	 * Clearing both tabs first leaves only the tapped tab selected. ranking_rank maps to page 0
	 * and ranking_superior_guide to page 1. Any other id leaves both tabs cleared and the page
	 * unchanged.
	 */
	public void clickTab(View view) {
		resetTabs();
		switch (view.getId()) {
		case R.id.ranking_rank:
			rankTab.setSelected(true);
			scrollLayout.scrollToPage(0);
			break;
		case R.id.ranking_superior_guide:
			superiorGuideTab.setSelected(true);
			scrollLayout.scrollToPage(1);
			break;
		}
	}

	public void resetTabs() {
		rankTab.setSelected(false);
		superiorGuideTab.setSelected(false);
	}

	/**
	 * Acts only on ACTION_DOWN, so the tab switches as soon as the finger touches rather than on
	 * release. Returns true, so every event reaching this view is consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clickTab(v);
			break;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticalModel helper = new StatisticalModel(this);
		helper.reportPageOpen();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticalModel helper = new StatisticalModel(this);
		helper.reportPageClose();
	}
}
