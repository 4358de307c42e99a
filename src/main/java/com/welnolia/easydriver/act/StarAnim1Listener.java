/*
 * Animation listener for the first rating star. When the animation starts it lights star 1 and
 * makes checkingLayout unclickable. When it ends it starts star 2's animation for a count of 3 to
 * 5, or else makes the layout clickable again.
 */
package com.welnolia.easydriver.act;

import android.view.animation.Animation;

class StarAnim1Listener implements Animation.AnimationListener {
    private final CheckCarHandler owner;
    private final int score;
    private final Animation bar2;

    StarAnim1Listener(CheckCarHandler checkCarHandler, int star, Animation bar2) {
        this.owner=checkCarHandler;
        this.score=star;
        this.bar2=bar2;
    }

    @Override
        public void onAnimationStart(Animation animation) {
            owner.activity.starImage1.setBackgroundResource(R.drawable.condition_index_star_light);
            owner.activity.checkingLayout.setClickable(false);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            // ratingFor returns only 3 to 5, so the chain continues here in every case.
            if(score >=3 && score <=5){
                owner.activity.starImage2.startAnimation(bar2);
            }else{
                owner.activity.checkingLayout.setClickable(true);
            }
        }
}
