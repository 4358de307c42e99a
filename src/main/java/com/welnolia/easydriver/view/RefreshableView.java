/*
 * Vertical container that puts a hidden text header above its children and turns a downward drag
 * into a refresh when the drag starts with its first list scrolled to the top.
 * onInterceptTouchEvent records the start point and takes over the gesture. onTouchEvent sets the
 * header text by drag distance and calls onRefresh when the drag is released past PULL_DISTANCE.
 * refreshing blocks new pulls until onRefreshComplete is called.
 */
package com.welnolia.easydriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：内含的列表已在顶部时向下拉动，松手后回调 OnRefreshListener.onRefresh，
 * 数据加载完成后调用 onRefreshComplete 收起头部。
 */
public class RefreshableView extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 拉动超过此距离（像素）松手即刷新 */
	private static final int PULL_DISTANCE = 120;
	private OnRefreshListener listener;
	private TextView header;
	private float downY;
	/**
	 * Set when a pull is released past the threshold and cleared only by onRefreshComplete; while
	 * it is true, drags neither show the header nor start another refresh.
	 */
	private boolean refreshing;

	public RefreshableView(Context context) {
		this(context, null);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setVisibility(View.GONE);
		// Added at index 0, before any child from layout XML, so the header always sits above the
		// content.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** id 区分不同界面的下拉刷新 */
	public void setOnRefreshListener(OnRefreshListener listener, int id) {
		this.listener = listener;
	}

	/** 加载完成，收起头部 */
	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	private boolean listAtTop() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AbsListView) {
				AbsListView list = (AbsListView) getChildAt(i);
				// Checks the first AbsListView child only. An empty list counts as at the top;
				// otherwise the first item must be position 0 and not scrolled above the top
				// padding.
				return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
						&& list.getChildAt(0).getTop() >= list.getPaddingTop());
			}
		}
		// With no list child, the container always counts as at the top.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Intercepts only after a downward move of more than 20 px with the list at the top,
			// so taps and upward scrolls still reach the list; with downY 100, a move to y 125
			// intercepts.
			return !refreshing && ev.getY() - downY > 20 && listAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Measured from the downY recorded in onInterceptTouchEvent, because after interception
		// this view never receives the original ACTION_DOWN.
		float distance = event.getY() - downY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && distance > 0) {
				header.setVisibility(View.VISIBLE);
				// A 150 px drag shows the release text, and an 80 px drag shows the pull text.
				header.setText(distance > PULL_DISTANCE ? "释放立即刷新" : "下拉可以刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release past 120 px starts a refresh and keeps the header visible until
			// onRefreshComplete. A shorter pull only hides the header, and without a listener
			// nothing refreshes.
			if (!refreshing && distance > PULL_DISTANCE && listener != null) {
				refreshing = true;
				header.setText("正在刷新…");
				listener.onRefresh();
			} else if (!refreshing) {
				header.setVisibility(View.GONE);
			}
			break;
		}
		// Consumes every event so that the rest of the gesture keeps arriving here.
		return true;
	}
}
