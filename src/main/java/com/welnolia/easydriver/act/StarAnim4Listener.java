/*
 * Lights star 4 when its animation starts and ends the chain when it finishes. With 5 stars it
 * lights star 5 and starts its animation, and checkingLayout becomes clickable again in every
 * case. Star 5 is lit here, before its animation runs, because bar5 has no listener to do it.
 */
package com.welnolia.easydriver.act;

import android.view.animation.Animation;

class StarAnim4Listener implements Animation.AnimationListener {
    private final CheckCarHandler owner;
    private final int score;
    private final Animation bar5;

    StarAnim4Listener(CheckCarHandler checkCarHandler, int star, Animation bar5) {
        this.owner=checkCarHandler;
        this.score=star;
        this.bar5=bar5;
    }

    @Override
        public void onAnimationStart(Animation animation) {
            owner.activity.starImage4.setBackgroundResource(R.drawable.condition_index_star_light);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            if(score == 5){
                owner.activity.starImage5.setBackgroundResource(R.drawable.condition_index_star_light);
                owner.activity.starImage5.startAnimation(bar5);
            }
            owner.activity.checkingLayout.setClickable(true);
        }
}
