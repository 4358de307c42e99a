/*
 * Lights star 2 when its animation starts. On end it starts star 3's animation for a count of 3 to
 * 5, or else makes checkingLayout clickable again.
 */
package com.welnolia.easydriver.act;

import android.view.animation.Animation;

class StarAnim2Listener implements Animation.AnimationListener {
    private final CheckCarHandler owner;
    private final int score;
    private final Animation bar3;

    StarAnim2Listener(CheckCarHandler checkCarHandler, int star, Animation bar3) {
        this.owner=checkCarHandler;
        this.score=star;
        this.bar3=bar3;
    }

    @Override
        public void onAnimationStart(Animation animation) {
            owner.activity.starImage2.setBackgroundResource(R.drawable.condition_index_star_light);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            // The same 3-to-5 test as for star 1, so at least three stars are shown.
            if(score >=3 && score <=5){
                owner.activity.starImage3.startAnimation(bar3);
            }else{
                owner.activity.checkingLayout.setClickable(true);
            }
        }
}
