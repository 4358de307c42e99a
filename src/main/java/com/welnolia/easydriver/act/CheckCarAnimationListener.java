/*
 * Takes the check screen out of result mode when the check animation starts, and puts it back when
 * the animation ends; repeats change nothing.
 */
package com.welnolia.easydriver.act;

import android.view.animation.Animation;

class CheckCarAnimationListener implements Animation.AnimationListener {

	final CheckCarActivity activity;

	CheckCarAnimationListener(CheckCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.setResultMode(false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.setResultMode(true);
	}

}
