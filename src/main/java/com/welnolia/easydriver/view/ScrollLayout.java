/*
 * Lays its children side by side, each measured to the container's full width, and scrolls
 * horizontally between them one screen at a time. Touch handling takes over only horizontal drags
 * longer than 20 pixels and follows the finger while it drags. On release it snaps to a
 * neighbouring screen through snapToScreen, which starts the Scroller animation that computeScroll
 * plays out frame by frame. currentScreen is the shared state: onLayout uses it to restore the
 * scroll offset, and snapToScreen updates it and notifies both listeners only when it changes.
 */
package com.welnolia.easydriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左右滑动切换的多屏容器：每个子视图占满一屏，横向排列；
 * 手指左右滑动或调用 snapToScreen/setCurrentPage/scrollToPage 切换到某一屏，并通知监听器。
 */
public class ScrollLayout extends ViewGroup {

	/** 切换到某一屏时回调 */
	public interface OnScreenChangeListener {
		void onScreenChange(int screen);
	}

	/** 切换到某一页时回调 */
	public interface OnPageChangeListener {
		void onPageSelected(int page);
	}

	private Scroller scroller;
	private int currentScreen = 0;
	private float lastX;
	private float downX;
	private OnScreenChangeListener screenListener;
	private OnPageChangeListener pageListener;

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Every child gets exactly the container width, so one child fills one screen. The
			// height keeps the parent's measure mode.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int width = child.getMeasuredWidth();
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
		// Re-applying the offset after layout keeps the current screen in view. For example,
		// screen 2 of a 480-wide layout sits at scrollX 960.
		scrollTo(currentScreen * getWidth(), 0);
	}

	/** 平滑滚动到第 whichScreen 屏 */
	public void snapToScreen(int whichScreen) {
		// Clamped to existing children: -1 becomes 0, and 5 with three children becomes 2. With no
		// children the min gives -1 and the max turns it into 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration equals the distance in pixels, in milliseconds: a 480-pixel jump takes 480
		// ms, and a zero delta finishes at once.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		// Compared before currentScreen is overwritten. A snap back to the same screen animates
		// but notifies no listener.
		boolean changed = whichScreen != currentScreen;
		currentScreen = whichScreen;
		invalidate();
		if (changed) {
			if (screenListener != null) {
				screenListener.onScreenChange(whichScreen);
			}
			if (pageListener != null) {
				pageListener.onPageSelected(whichScreen);
			}
		}
	}

	/**
	 * Both page setters go through snapToScreen, so they animate and notify exactly like a swipe.
	 */
	public void setCurrentPage(int page) {
		snapToScreen(page);
	}

	public void scrollToPage(int page) {
		snapToScreen(page);
	}

	@Override
	public void computeScroll() {
		// Returns true while the snap animation runs. Each step moves the scroll and requests
		// another frame until it ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Recorded here because once a move is intercepted, onTouchEvent measures the drag
			// from these values.
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向移动足够远才接管触摸，子视图仍可点击
			return Math.abs(ev.getX() - downX) > 20;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			downX = lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Scrolls opposite to the finger: dragging 30 pixels left raises scrollX by 30,
			// revealing the next screen.
			scrollBy((int) (lastX - x), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 滑过三分之一屏则翻到相邻一屏
			float moved = downX - x;
			int target = currentScreen;
			// With a width of 480, moved must exceed 160 (integer division). A left drag of 200
			// goes to the next screen; 100 snaps back. There is no move past the first or last
			// screen.
			if (moved > getWidth() / 3 && currentScreen < getChildCount() - 1) {
				target = currentScreen + 1;
			} else if (-moved > getWidth() / 3 && currentScreen > 0) {
				target = currentScreen - 1;
			}
			// Called even when the target is unchanged, so a short drag animates back into place.
			snapToScreen(target);
			break;
		}
		return true;
	}

	public void setOnScreenChangeListener(OnScreenChangeListener listener) {
		screenListener = listener;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageListener = listener;
	}
}
