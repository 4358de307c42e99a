/*
 * Fetches weather for the user's saved city over HTTP and posts two messages to uiHandler: 294
 * with weather,temperature and 304 with car-wash advice. The body is read fully, decoded as UTF-8
 * and parsed as JSON, taking the first result and its first weather_data entry. Any exception ends
 * the run silently, so a failure after the 294 message can leave 304 unsent.
 */
package com.welnolia.easydriver.act;

import android.util.Log;

import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

class WeatherThread extends Thread {
	final MainActivity activity;

	WeatherThread(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		InputStream inputStream = null;
		// 获取用户所在城市
		UserInfo userInfo = SessionStore.loadUserInfo(activity.activity, null);
		String city = userInfo.getCity();
		// A missing or empty city falls back to 北京 for the request.
		if (city == null || "".equals(city)) {
			city = "北京";
		}
		Log.d("hjh", "city   ==  " + city);
		// The buffer grows past its initial 50 bytes as 1024-byte chunks are appended.
		final ByteArrayBuffer out = new ByteArrayBuffer(50);
		final byte[] buffer = new byte[1024];
		int hasRead;
		String resultString;
		try {
			final String encodedName = URLEncoder.encode(city);
			final String baseurl = "http://api.map.baidu.com/telematics/v3/weather?location=";
			final String keyStr = "&output=json&ak=YOUR_BAIDU_AK";
			final String requestUrl = baseurl + encodedName + keyStr;
			final URL url = new URL(requestUrl);
			final HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setConnectTimeout(5000);
			// Only HTTP 200 is read; any other status sends nothing.
			if (HttpURLConnection.HTTP_OK == urlConn.getResponseCode()) {
				inputStream = urlConn.getInputStream();
				while ((hasRead = inputStream.read(buffer)) > 0) {
					out.append(buffer, 0, hasRead);
				}
				resultString = new String(out.toByteArray(), "UTF-8");
				final JSONObject object = new JSONObject(resultString);
				final JSONArray array = object.getJSONArray("results");
				final JSONObject ojb2 = array.getJSONObject(0);
				final JSONArray array2 = ojb2.getJSONArray("weather_data");
				final JSONObject o = array2.getJSONObject(0);
				final String weather = o.getString("weather");
				final String temperature = o.getString("temperature");
				Log.d("MainActivityInfo", userInfo.getCity() + "," + weather + "," + temperature);
				activity.uiHandler
						.sendMessage(activity.uiHandler.obtainMessage(
								294, weather + "," + temperature));
				JSONArray array3 = ojb2.getJSONArray("index");
				String wash;
				// The index array is scanned for the first entry whose trimmed title is 洗车, and
				// that entry's zs value is sent as the wash advice.
				if (array3 != null && array3.length() > 0) {
					int pos = -1;
					for (int i = 0; i < array3.length(); i++) {
						final JSONObject washCarObject = array3.getJSONObject(i);
						final String title = washCarObject.getString("title");
						if (title != null && title.trim().equals("洗车")) {
							pos = i;
							break;
						}
					}
					if (pos != -1) {
						wash = array3.getJSONObject(pos).getString("zs");
						activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(
								304, wash));
					} else {
						// Without a wash entry, weather,temperature is sent as 304 instead, and
						// the handler splits it in two for getCarWashAdvice.
						activity.uiHandler
								.sendMessage(activity.uiHandler.obtainMessage(
										304, weather + ","
												+ temperature));
					}
				} else {
					activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(
							304, weather + "," + temperature));
				}
			}
		} catch (final Exception ex) {
		} finally {
			// Once opened, the stream is closed on every path; a failure to close is ignored.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final IOException ex) {
				}
			}
		}
	}
}
