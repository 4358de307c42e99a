/*
 * Draws the speed_board_bar bitmap centred in the view and turned about the view's centre by the
 * last value given to onProgress. onProgress stores that value in degree, sets rotating and sends
 * message 0 to the RotateViewHandler built with this view; onDraw reads degree on each draw.
 */
package com.welnolia.easydriver.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.network.ProgressListener;

/**
 * 车速表：指针图 speed_board_bar 按 onProgress 给出的角度绕中心转动
 */
public class RotateView extends View implements ProgressListener {

	/** 正在转动；处理器收到消息后清除并重绘 */
	boolean rotating;
	private float degree;
	private Handler handler = new RotateViewHandler(this);

	public RotateView(Context context) {
		super(context);
	}

	public RotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 转到给定角度（度） */
	@Override
	public void onProgress(float elapsedSecond) {
		// The value is used unchanged as the rotation in degrees. It is stored before the message
		// goes out, so the draw that follows already sees it.
		degree = elapsedSecond;
		rotating = true;
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bar = BitmapFactory.decodeResource(getResources(), R.drawable.speed_board_bar);
		// If the resource cannot be decoded, nothing is drawn.
		if (bar == null) {
			return;
		}
		// save/restore keeps the rotation from applying to anything drawn on this canvas after the
		// bar.
		canvas.save();
		// Rotating about the view centre and drawing the bitmap centred there makes the bar spin
		// in place. For example, a 200×200 view with a 40×160 bar draws it at (80, 20) and turns
		// it about (100, 100).
		canvas.rotate(degree, getWidth() / 2f, getHeight() / 2f);
		canvas.drawBitmap(bar, (getWidth() - bar.getWidth()) / 2f, (getHeight() - bar.getHeight()) / 2f, null);
		canvas.restore();
	}
}
