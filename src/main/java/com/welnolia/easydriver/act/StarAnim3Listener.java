/*
 * Lights star 3 when its animation starts. On end it goes on to star 4 only for a count of 4 or 5,
 * and otherwise ends the chain by making checkingLayout clickable. Example: a score of 96 gives 3
 * stars, so the chain stops here.
 */
package com.welnolia.easydriver.act;

import android.view.animation.Animation;

class StarAnim3Listener implements Animation.AnimationListener {
    private final CheckCarHandler owner;
    private final int score;
    private final Animation bar4;

    StarAnim3Listener(CheckCarHandler checkCarHandler, int star, Animation bar4) {
        this.owner=checkCarHandler;
        this.score=star;
        this.bar4=bar4;
    }

    @Override
        public void onAnimationStart(Animation animation) {
            owner.activity.starImage3.setBackgroundResource(R.drawable.condition_index_star_light);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            if(score >=4 && score <=5){
                owner.activity.starImage4.startAnimation(bar4);
            }else{
                owner.activity.checkingLayout.setClickable(true);
            }
        }
}
