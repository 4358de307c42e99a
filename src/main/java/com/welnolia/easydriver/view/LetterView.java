/*
 * Draws the index labels in equal vertical slots. While the view is touched, it maps the finger's
 * y position to a slot, highlights that slot and reports its label to the listener. choose holds
 * the highlighted slot and goes back to -1 when the touch ends.
 */
package com.welnolia.easydriver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条，触摸时通知当前的字母
 */
public class LetterView extends View {

	/**
	 * 字母变化监听
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	// 与城市分组(NameSort)一致，热门城市在最前
	private static final String[] letters = { "热门城市", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M",
			"N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z" };
	private OnTouchingLetterChangedListener listener;
	private final Paint paint = new Paint();
	/**
	 * A value of -1 means no slot is highlighted; onDraw compares each index against it.
	 */
	private int choose = -1;

	public LetterView(Context context) {
		super(context);
	}

	public LetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float singleHeight = (float) getHeight() / letters.length;
		paint.setAntiAlias(true);
		paint.setTextSize(singleHeight * 0.7f);
		for (int i = 0; i < letters.length; i++) {
			// Only the first character is drawn, so 热门城市 appears as 热, while the listener still
			// receives the full label.
			String text = letters[i].substring(0, 1);
			paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
			float x = (getWidth() - paint.measureText(text)) / 2;
			// The baseline sits 0.2 of a slot above the slot's bottom. With 23 labels on a 460 px
			// view, each slot is 20 px, text size is 14, and label 0 is drawn at y 16.
			canvas.drawText(text, x, singleHeight * (i + 1) - singleHeight * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Slot from touch y: at y 100 on a 460 px view, 100 / 460 * 23 = 5, which is label E. An
		// index outside 0 to 22 is ignored.
		int index = (int) (event.getY() / getHeight() * letters.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
		} else if (index != choose && index >= 0 && index < letters.length) {
			// The listener fires only when the slot changes, so moving within one slot reports it
			// once.
			choose = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(letters[index]);
			}
		}
		invalidate();
		// Returning true keeps the move and up events of this gesture coming to this view.
		return true;
	}
}
