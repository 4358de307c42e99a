/* Stand-in for the Baidu map SDK's RoutePlanSearch: no network. A driving route is the straight
 * line between its start and end locations (RESULT_NOT_FOUND if either is missing), answered on
 * the main Looper. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
	private final Handler main = new Handler(Looper.getMainLooper());
	private volatile OnGetRoutePlanResultListener listener;
	private volatile boolean destroyed;
	private volatile DrivingRoutePlanOption lastOption;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		lastOption = option;
		PlanNode from = option.getFrom(), to = option.getTo();
		boolean known = from != null && to != null && from.getLocation() != null && to.getLocation() != null;
		final DrivingRouteResult result = new DrivingRouteResult(
				known ? new DrivingRouteLine(from.getLocation(), to.getLocation()) : null);
		main.post(() -> {
			if (!destroyed && listener != null) {
				listener.onGetDrivingRouteResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
	}

	/** For tests: the last option given to drivingSearch. */
	public DrivingRoutePlanOption getLastOption() {
		return lastOption;
	}
}
