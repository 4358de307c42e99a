/*
 * Handles car-position results for MapActivity on the UI thread. A usable fix becomes the car
 * marker. A zero fix defers recentering. Either way the next fetch is scheduled. Failure codes
 * toast and fall back to locating by city.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

/**
 * Receives the result of LocationFetchThread on the UI thread.
 */
class MapCarLocationHandler extends Handler
{
final MapActivity activity;

MapCarLocationHandler(MapActivity activity)
{
  this.activity = activity;
}

public void handleMessage(Message msg)
{
  // Set before the background check so the activity knows a fetch finished even if the result is
  // ignored.
  this.activity.resumed = true;

  // inBackground is static, so it applies to every MapActivity. While it is set, results are
  // dropped and no next fetch is scheduled from here.
  if (MapActivity.inBackground) {
    return;
  }

  // 1988 carries a fix in msg.obj as {latitude, longitude}.
  if (msg.what == 1988) {
    // The array is stored even when it holds zeros, so lastLocation always reflects the latest
    // result.
    this.activity.lastLocation = ((double[])msg.obj);

    Log.i("act", "pt=" + this.activity.lastLocation[0]);

    // A zero coordinate means no usable fix, so no marker is drawn, but loadCarLocation still runs
    // to schedule the next fetch.
    if ((this.activity.lastLocation != null) && (this.activity.lastLocation[0] != 0.0D) && (this.activity.lastLocation[1] != 0.0D)) {
      this.activity.showCarMarker(this.activity.lastLocation);
    } else {
      // No usable fix: the wish to recenter moves to centerPending, so the next fetch waits 30
      // seconds instead of polling at once.
      this.activity.centerPending = this.activity.centerPending || this.activity.centerOnNextFix;
      this.activity.centerOnNextFix = false;
    }
    this.activity.loadCarLocation();
  }
  else if (msg.what == -40)
  {
    // Code -40 gets a long toast, then the same city fallback as other failures.
    SessionStore.showToast(this.activity, "车猫从未上报过数据，请插入车猫启动车辆重试！", Toast.LENGTH_LONG).show();

    this.activity.geocodeCity();
  }
  else {
    // Any other code, including the default 0 of an empty message, falls back to locating by city.
    SessionStore.showToast(this.activity, "定位失败，请稍候重试！", Toast.LENGTH_SHORT).show();

    this.activity.geocodeCity();
  }
}

}
