/*
 * Shows a live traffic map with the car's position marked by a custom icon. onCreate turns on the
 * traffic layer and the my-location display, then starts a GisLocationThread. updateLocation
 * places the marker at a latitude and longitude pair and pans the map to it. locateCity geocodes
 * the user's saved city and centres the map there at zoom 11. Once onDestroy sets destroyed,
 * startLocationRefresh no longer starts threads.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.welnolia.easydriver.request.SessionStore;

public class TrafficAct extends BaseActivity implements OnGetGeoCoderResultListener {

    MapView mapView;
    BaiduMap baiduMap;
    BitmapDescriptor carIcon;
    /**
     * Holds the current car id from the session, despite its name.
     */
    String city;
    boolean firstLocate = true;
    private final int refreshIntervalMs = 30000;
    boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_traffic);
        TextView title = (TextView) findViewById(R.id.tv_name);
        title.setText("实时路况");
        city = SessionStore.getCurrentCarId(activity);
        mapView = (MapView) findViewById(R.id.traffic_mapview);
        baiduMap = mapView.getMap();
        baiduMap.setTrafficEnabled(true);
        baiduMap.setMyLocationEnabled(true);
        carIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car);
        // A null location mode and true for the direction flag, with the car bitmap replacing the
        // default location dot.
        MyLocationConfiguration config = new MyLocationConfiguration(null, true, carIcon);
        baiduMap.setMyLocationConfigeration(config);
        startLocationRefresh();
    }

    /**
     * location[0] is the latitude and location[1] the longitude, so the array needs at least two
     * entries.
     */
    void updateLocation(double[] location) {
        MyLocationData data = new MyLocationData.Builder().latitude(location[0])
                .longitude(location[1]).build();

        // 设置定位数据
        baiduMap.setMyLocationData(data);
        // 更新地图以显示该位置：
        MapStatusUpdate msu = MapStatusUpdateFactory
                .newLatLng(new LatLng(location[0], location[1]));
        // The marker moves at once, and the camera pans with an animation.
        baiduMap.animateMapStatus(msu);
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity and resumed before it, keeping the MapView in
        // step with the activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // Set before the map is torn down, so any later startLocationRefresh call starts no
        // thread.
        destroyed = true;
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    final void startLocationRefresh() {
        if (!destroyed) {
            GisLocationThread thread = new GisLocationThread(this);
            thread.start();
        }
    }

    Handler refreshHandler = new TrafficHandler(this);

    final void locateCity() {
        if (geoCoder != null) {
            // Destroys any earlier geocoder first, so at most one is live and it reports to this
            // activity.
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        String cityN = SessionStore.loadUserInfo(activity, null).getCity();
        // Searches with an empty city and the user's saved city name as the address.
        geoCoder.geocode(new GeoCodeOption().city("").address(cityN));
    }

    GeoCoder geoCoder = null;

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null or failed result shows a toast and leaves the map where it was.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            SessionStore.showToast(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        moveToLocation(result.getLocation());
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }

    private void moveToLocation(LatLng ll) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        baiduMap.setMapStatus(u);
        // The centre is set at once, and only the zoom to level 11 is animated.
        u = MapStatusUpdateFactory.zoomTo(11f);
        baiduMap.animateMapStatus(u);
    }
}
