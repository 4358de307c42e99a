/* Stand-in for the Baidu map SDK's MapView: a plain View, no tiles. It draws the kept overlays as
 * plain shapes around the map centre, and a tap on it calls the map's OnMapClickListener with the
 * point under the finger (256 * 2^zoom pixels span 360 degrees; no Mercator correction). */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * These lifecycle methods have empty bodies here, while the SDK's MapView uses onResume,
	 * onPause and onDestroy to run and release its map rendering.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	private double pixelsPerDegree() {
		return 256 * Math.pow(2, map.getMapStatus().zoom) / 360;
	}

	private LatLng centre() {
		LatLng c = map.getMapStatus().target;
		return c == null ? new LatLng(0, 0) : c;
	}

	/** The point shown at pixel (x, y) of this view. */
	private LatLng fromScreenLocation(float x, float y) {
		double ppd = pixelsPerDegree();
		return new LatLng(centre().latitude - (y - getHeight() / 2f) / ppd,
				centre().longitude + (x - getWidth() / 2f) / ppd);
	}

	private float x(LatLng p) {
		return (float) (getWidth() / 2f + (p.longitude - centre().longitude) * pixelsPerDegree());
	}

	private float y(LatLng p) {
		return (float) (getHeight() / 2f - (p.latitude - centre().latitude) * pixelsPerDegree());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every finger lift counts as a tap here, even at the end of a drag, and the view never
		// pans or zooms; the SDK's MapView handles drag and pinch gestures itself.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			map.performMapClick(fromScreenLocation(event.getX(), event.getY()));
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFEDEAE2);
		for (Overlay o : map.getOverlays()) {
			OverlayOptions opt = o.getOptions();
			if (opt instanceof PolylineOptions) {
				PolylineOptions p = (PolylineOptions) opt;
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(p.getColor());
				paint.setStrokeWidth(p.getWidth());
				for (int i = 1; i < p.getPoints().size(); i++) {
					LatLng a = p.getPoints().get(i - 1), b = p.getPoints().get(i);
					canvas.drawLine(x(a), y(a), x(b), y(b), paint);
				}
			} else if (opt instanceof CircleOptions) {
				CircleOptions c = (CircleOptions) opt;
				float r = (float) (c.getRadius() / 111320.0 * pixelsPerDegree());
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(c.getFillColor());
				canvas.drawCircle(x(c.getCenter()), y(c.getCenter()), r, paint);
				if (c.getStroke() != null) {
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(c.getStroke().color);
					paint.setStrokeWidth(c.getStroke().strokeWidth);
					canvas.drawCircle(x(c.getCenter()), y(c.getCenter()), r, paint);
				}
			} else if (opt instanceof TextOptions) {
				TextOptions t = (TextOptions) opt;
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(t.getFontColor());
				paint.setTextSize(t.getFontSize());
				canvas.drawText(String.valueOf(t.getText()), x(t.getPosition()), y(t.getPosition()), paint);
			} else if (opt instanceof MarkerOptions) {
				LatLng p = ((MarkerOptions) opt).getPosition();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.RED);
				canvas.drawCircle(x(p), y(p), 10, paint);
			}
		}
		MyLocationData me = map.getMyLocationData();
		if (map.isMyLocationEnabled() && me != null) {
			LatLng p = new LatLng(me.latitude, me.longitude);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.BLUE);
			canvas.drawCircle(x(p), y(p), 10, paint);
		}
	}
}
