/*
 * Draws a watch image with a red pie sector over it, clipped to a mask image, to show progress.
 * startAnimation runs a ProgressThread that raises currentAngle by 10 degrees every 100 ms until
 * it passes endAngle. After each step the thread messages the handler, which invalidates the view
 * so onDraw repaints with the new angle. endAngle is read on every step, so it sets where the
 * sweep stops.
 */
package com.welnolia.easydriver.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

import com.welnolia.easydriver.act.R;

import java.io.InputStream;

//用以实现进度效果的圆形图像
public class CircleProgressView extends View {
	/**
	 * Sweep in degrees used by onDraw; ProgressThread writes it and onDraw reads it on the UI
	 * thread.
	 */
	int currentAngle = 0;

	int endAngle = 0;

	/**
	 * Created with the view, so it is bound to the looper of the thread that built the view;
	 * ProgressThread posts to it.
	 */
	Handler handler = new RefreshHandler(this);
	public CircleProgressView(Context context) {
		super(context);
	}

	public void setEndAngle(int angle) {
		endAngle = angle;
	}

	public void startAnimation() {
		ProgressThread thread = new ProgressThread(this);
		thread.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 原图
		Bitmap bmpOri = BitmapFactory.decodeResource(getResources(),
				R.drawable.car_interactive_watch);
		// The watch image is drawn unmasked first; the masked sector is laid over it at the end.
		canvas.drawBitmap(bmpOri, 0, 0, new Paint());
		// 遮罩
		Bitmap bmpMask = decodeRawResource(R.drawable.car_interactive_mask);
		int W = bmpOri.getWidth();
		int H = bmpOri.getHeight();
		// 色块
		Bitmap bmpColor = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		Bitmap bmpResult = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);

		Canvas canvasColor = new Canvas(bmpColor);
		Paint paintArc = new Paint();
		RectF oval1 = new RectF(0, 0, W, H);
		// The sweep starts at -90 degrees, which is twelve o'clock in Android's clockwise angles,
		// and useCenter fills it as a pie slice, e.g. currentAngle 90 fills the top-right quarter.
		drawColoredArc(canvasColor, paintArc, Color.RED, oval1, -90,
				this.currentAngle, true);
		// 设置两个图像非重叠部分透明
		Canvas canvasResult = new Canvas(bmpResult);
		// 暂留画布
		Paint paintBmp = new Paint(Paint.ANTI_ALIAS_FLAG);
		// paintColor is the same Paint object as paintBmp, so the transfer mode set below applies
		// to it until cleared.
		Paint paintColor = paintBmp;
		// The mask is scaled to the watch size so both layers line up pixel for pixel.
		bmpMask = Bitmap.createScaledBitmap(bmpMask, W, H, true);
		// DST_IN keeps the destination, the mask drawn next, only where the source sector is
		// opaque, so the result is the mask cut to the sector shape.
		paintBmp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvasResult.drawBitmap(bmpMask, 0, 0, null);
		/**
		 * 在图像没有重叠的部分不进行绘制，如果是有重叠的部分，按后面的Paint的设置进行绘制
		 */
		canvasResult.drawBitmap(bmpColor, 0, 0, paintColor);
		// Clearing the mode makes the final draw an ordinary draw onto the view's canvas.
		paintColor.setXfermode(null);
		canvas.drawBitmap(bmpResult, 0, 0, paintColor);
	}

	private void drawColoredArc(Canvas canvas, Paint paint, int colori,
			RectF areaRect, float angleStart, float angleArc, boolean useCenter) {
		int originalColor = paint.getColor();
		paint.setColor(colori);
		canvas.drawArc(areaRect, angleStart, angleArc, useCenter, paint);
		paint.setColor(originalColor);

	}

	private Bitmap decodeRawResource(int rawResId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream is = getResources().openRawResource(rawResId);
		Bitmap result = BitmapFactory.decodeStream(is, null, options);
		return result;
	}
}
