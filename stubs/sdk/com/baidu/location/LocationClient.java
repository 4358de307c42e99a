/* Stand-in for the Baidu location SDK's LocationClient. The position comes from the system
 * property "standin.location" = "lat,lng" (read at each fix). start() posts a fix (type 161) to
 * the registered listeners on the main Looper, then again every scan span while started if the
 * span is 1000 ms or more. Without the property (or with an unreadable one) there is no fix:
 * nothing is reported. Robolectric tests run the report by idling the main looper. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
	public static final String LOCATION_PROPERTY = "standin.location";

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private final Runnable report = this::report;
	private volatile LocationClientOption option = new LocationClientOption();
	private volatile boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * Only the scan span is read from the option (in report), so the option's other settings have
	 * no effect here.
	 */
	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			main.post(report);
		}
	}

	public void stop() {
		started = false;
		main.removeCallbacks(report);
	}

	public boolean isStarted() {
		return started;
	}

	private void report() {
		if (!started) {
			return;
		}
		BDLocation fix = readFix();
		if (fix != null) {
			for (BDLocationListener l : listeners) {
				l.onReceiveLocation(fix);
			}
		}
		if (started && option.getScanSpan() >= 1000) {
			main.postDelayed(report, option.getScanSpan());
		}
	}

	private static BDLocation readFix() {
		String value = System.getProperty(LOCATION_PROPERTY);
		String[] parts = value == null ? new String[0] : value.split(",");
		if (parts.length != 2) {
			return null;
		}
		try {
			return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 161);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
