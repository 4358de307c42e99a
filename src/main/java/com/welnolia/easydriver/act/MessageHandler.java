/*
 * Runs on the UI thread and dispatches the results that the worker threads post, by msg.what:
 * version check (276), loading dialog show and hide (293, 292), car and message lists (291),
 * weather (294), car-wash advice (304) and driving restriction (295). A car list picks and stores
 * the current car, then restarts refreshTimer with a MessagePollTask, whose runs call the
 * activity's updateCarStatus. Message lists are checked against the user's saved messages and new
 * ones may raise notifications. Any other what only closes the loading dialog.
 */
package com.welnolia.easydriver.act;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BMessageinfo;
import com.welnolia.easydriver.bean.BModeminfo;
import com.welnolia.easydriver.bean.VersionInfo;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

class MessageHandler extends Handler {
	final MainActivity activity;

	MessageHandler(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 276: { // 版本检查完成
			SharedPreferences sp = activity.getSharedPreferences("easyDriver_sp", Context.MODE_PRIVATE);
			SharedPreferences.Editor spEditor = sp.edit();
			VersionInfo versionInfo = (VersionInfo) msg.obj;
			// When there is no new version, car status is fetched now; the saved update info is
			// cleared only when both the url and the message were stored.
			if (versionInfo == null) {
				activity.fetchCarStatus(activity.userId);
				String savedUrl = sp.getString("update_url", "");
				// 没有新版本时清除之前保存的更新信息
				if (!"".equals(sp.getString("update_message", "")) && !"".equals(savedUrl)) {
					spEditor.putString("update_url", "");
					spEditor.putString("update_message", "");
					spEditor.commit();
				}
				break;
			}
			String updateUrl = versionInfo.getUrl();
			// Both ASCII and full-width semicolons become line breaks, so a;b；c shows on three
			// lines. The update dialog opens for result with request code 0, and car status is not
			// fetched on this path.
			String updateMsg = versionInfo.getUpdateMsg().replaceAll("(;|；)",
					System.getProperty("line.separator"));
			spEditor.putString("update_url", updateUrl);
			spEditor.putString("update_message", updateMsg);
			spEditor.commit();
			Intent updateIntent = new Intent(activity.activity, UpdateDialogAct.class);
			activity.startActivityForResult(updateIntent, 0);
			break;
		}
		case 293: // 显示加载对话框
			activity.loadingDialog.show();
			break;
		case 292: // 关闭加载对话框
			activity.loadingDialog.dismiss();
			break;
		case 291: // 车辆列表或消息列表加载完成
			// syncCarData runs for both list kinds before arg1 picks the branch.
			activity.syncCarData();
			if (msg.arg1 == 4131) {
				final List<BAutomobile> cars = (List<BAutomobile>) msg.obj;
				if (cars != null && !cars.isEmpty()) {
					//获取有绑定车台的车辆信息列表
					List<BAutomobile> carsTmp = new ArrayList<BAutomobile>();
					// Only cars whose modem has a non-empty number are kept; any one car without
					// it sets noCarInfoMessage even when other cars qualify.
					for (BAutomobile car : cars) {
						BModeminfo modem = car.getModeminfo();
						if (null != modem && null != modem.getModemnumber() && !"".equals(modem.getModemnumber())) {
							carsTmp.add(car);
						}
						else {
							activity.noCarInfoMessage = "车辆未绑定车台信息";
						}
					}
					if(!carsTmp.isEmpty()) {//若该用户绑定的所有车辆均未绑定车台，不启动轮询
							UserInfo ui = SessionStore.loadUserInfo(activity.activity, null);
							// A saved current car is kept; only when none is saved does the first
							// qualifying car become current and get written back to the user info.
							BAutomobile carInfo = ui.getCurrent_Car();
							if (carInfo == null) {
								carInfo = carsTmp.get(0);
								ui.setCurrent_Car(carInfo);
								SessionStore.saveUserInfo(activity.activity, ui.getUsername(),ui);
							}
							activity.currentCarId = carInfo.getAutoid();
							SharedPreferences.Editor editor = activity.prefs.edit();
							editor.putString("currentBindCarId",activity.currentCarId);
							editor.commit();
							
							// Each car list replaces the running poll: first run at once, then
							// every 600000 ms (10 minutes).
							if (activity.refreshTimer != null) {
								activity.refreshTimer.cancel();
							}
							activity.refreshTimer = new Timer();
							activity.refreshTimer.schedule(new MessagePollTask(this), 0,600000);//每和服务器端通信一次，间隔十分钟
					}
				
				}
			}
			if (msg.arg1 == 4129) {
				// The read, append and save of the stored message list all happen under the
				// MainActivity class lock.
				synchronized (MainActivity.class) {
					final List<BMessageinfo> result = (List<BMessageinfo>) msg.obj;
					// pos is this batch's notification counter; it restarts at 10 for every list,
					// so each poll's first notification again gets id 4143.
					int pos = 10;
					// size starts at the list length and drops by one per already-stored message;
					// null entries are skipped without changing it. With 3 messages of which 2 are
					// stored, size ends at 1 and the list is saved; with all 3 stored it ends at 0
					// and nothing is written.
					int size = result.size();
					UserInfo ui = SessionStore.loadUserInfo(activity.activity, null);
					List<BMessageinfo> save2spMessages = ui
							.getSave2spMessages();
					if (save2spMessages == null) {
						save2spMessages = new ArrayList<BMessageinfo>();
					}
					for (final BMessageinfo brt : result) {
						if (brt == null)
							continue;
						// contains uses BMessageinfo's equals to detect messages seen before.
						if (save2spMessages.contains(brt)) {
							size--;
							continue;
						}
						save2spMessages.add(brt);
						byte messageType = brt
								.getMessagetype();
						// A new message is stored either way, but it is only notified when
						// getFlagValue is true for its type.
						if (activity.getFlagValue(messageType)) {
							pos = showMessageNotification(pos, brt);
						}
					}
					if (!save2spMessages.isEmpty()) {
						if (size > 0) {
							ui.setSave2spMessages(save2spMessages);
							SessionStore.saveUserInfo(activity.activity, ui.getUsername(),
									ui);
						}
					}
				}
			}
			break;
		case 294: // 天气信息
			UserInfo userInfo = SessionStore.loadUserInfo(activity.activity, null);
			// The limit view is hidden for cities whose name lacks 北京; the 295 case sets it again
			// when restriction data arrives.
			if (userInfo!=null&&!userInfo.getCity().contains("北京")) {
				activity.limitView.setVisibility(View.GONE);
			}
			String weather = (String) msg.obj;
			activity.weatherView.setVisibility(View.VISIBLE);
			activity.weatherView.setText("  "
					+ weather);
			// The full weather,temperature text is displayed, but only the part before the first
			// comma picks the icon; 小雨 followed by a comma and the temperature selects the rain
			// icon.
			if (!(weather == null || weather.equals(""))) {
				weather = weather.split(",")[0];
			} else {
				weather = "";
			}

			Drawable drawable = null;
			// Exact matches are tried first, and any other text containing 雨 falls back to the
			// rain icon; text matching nothing leaves the current icon, since the drawable is only
			// set when found.
			if (weather.equals("晴")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_sun);
			} else if (weather.equals("晴转多云")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_sun);
			} else if (weather.equals("多云")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_sun);
			} else if (weather.equals("阴")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_cloud);
			} else if (weather.equals("雾")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_cloud);
			} else if (weather.equals("雨夹雪")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			} else if (weather.equals("雷阵雨")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			} else if (weather.equals("阵雨")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			} else if (weather.equals("雨")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			} else if (weather.equals("小雨")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			} else if (weather.equals("中雨")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			} else if (weather.equals("大雨")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			} else if (weather.equals("阵雨转阴")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			} else if (weather.equals("暴雨")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			} else if (weather.equals("阴转中到大雨")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			} else if (weather.equals("大雪")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_snow);
			} else if (weather.equals("小雪")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_snow);
			} else if (weather.equals("中雪")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_snow);
			} else if (weather.equals("冰雹")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_snow);
			} else if (weather.contains("雨")) {
				drawable = activity.getResources().getDrawable(
						R.drawable.weather_rain);
			}
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				activity.weatherView.setCompoundDrawables(drawable, null,
						null, null);
			}

			break;
		case 304: // 洗车建议
			String wash = (String) msg.obj;
			activity.washCarView.setVisibility(View.VISIBLE);
			if (!(wash == null || wash.equals(""))) {
				// WeatherThread sends either the wash index value or weather,temperature, so the
				// text splits into one or two parts for getCarWashAdvice.
				String[] w = wash.split(",");
				if(w.length == 1){
					wash = activity.getCarWashAdvice(w[0], null);
				}else{
					wash = activity.getCarWashAdvice(w[0], w[1]);
				}
			}
			activity.washCarView.setText(wash);
			Drawable drawable1 = null;
			// The icon is set only when the advice equals one of these two phrases, including the
			// two leading spaces.
			if (wash.equals("  适宜洗车")) {
				drawable1 = activity.getResources().getDrawable(
						R.drawable.wash_car);
			} else if (wash.equals("  不宜洗车")) {
				drawable1 = activity.getResources().getDrawable(
						R.drawable.no_wash_car);
			}
			if (drawable1 != null) {
				drawable1
						.setBounds(0, 0, drawable1.getMinimumWidth(),
								drawable1.getMinimumHeight());
				activity.washCarView.setCompoundDrawables(
						drawable1, null, null, null);
			}
			break;
		case 295: // 限行信息
			if (SessionStore.loadUserInfo(activity.activity, null) != null) {
				// The view is shown for the city exactly 北京市, but any non-null limit makes it
				// visible anyway.
				if (SessionStore.loadUserInfo(activity.activity, null).getCity().equals("北京市")) {
					activity.limitView.setVisibility(View.VISIBLE);
				} else {
					activity.limitView.setVisibility(View.GONE);
				}
				Drawable drawable2 = null;
				// A null obj is the no-restriction case that CityLimitThread sends.
				if (msg.obj != null) {
					drawable2 = activity.getResources().getDrawable(
							R.drawable.limit_car);
					activity.limitView.setVisibility(View.VISIBLE);
					// The four-character prefix puts the limit text at index 4, so the span from 4
					// to 7 colors the limit's first three characters.
					String s = "限行尾号" + (String) msg.obj;
					Log.d("hjh", "getLimit   ==  " + s);
					SpannableStringBuilder style = new SpannableStringBuilder(s);
					style.setSpan(
							new ForegroundColorSpan(Color.parseColor("#D96B16")), 4,
							7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置尾号部分的文字颜色
					activity.limitView.setText(new SpannableStringBuilder("  ").append(style));
				} else {
					drawable2 = activity.getResources().getDrawable(
							R.drawable.no_limit);
					activity.limitView.setText("不限行");
				}
				drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
						drawable2.getMinimumHeight());
				activity.limitView.setCompoundDrawables(drawable2,
						null, null, null);
			}
			break;
		// Any unlisted what only closes the loading dialog.
		default:
			activity.loadingDialog.dismiss();
		}
	}

	/**
	 * Raises one system notification for msg and returns the incremented counter for the next
	 * call. The id is pos plus 4132 after the increment, so pos 10 gives 4143. The id is also the
	 * PendingIntent request code, so each notification keeps its own extras under
	 * FLAG_UPDATE_CURRENT. Posting with an id that is already showing replaces that notification.
	 */
	private int showMessageNotification(int pos, BMessageinfo msg){
		pos++;
		// 定义Notification的各种属性
		int notifyId = pos + 4132;
		Intent intent = new Intent(activity.activity,MessageDetailActivity.class);
		intent.putExtra("notify", msg.getMessagetype());
		intent.putExtra("notifyid", notifyId);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				|Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(activity.activity, notifyId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// 通过以上Intent中的信息重新构造PendingIntent，供点击消息及从系统消息管理器启动时使用

		Notification nf = new Notification();
		nf.icon = R.drawable.icon_mobile;
		nf.tickerText = "您好,您有收到来自易驾通的消息提醒";// 最先跳动文字
		nf.when = System.currentTimeMillis();
		String title;
		title = activity.getFlagName(msg
				.getMessagetype().byteValue());
		// 设置详细的通知消息
		nf.setLatestEventInfo(activity.activity, title, msg
				.getMessagecontent(), pendingIntent);
		// 获取系统默认的Notification的服务
		NotificationManager nm = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 以notifyId为标识，在页面中显示消息通知
		nm.notify(notifyId, nf);
		Log.d("MainActivityInfo","notify id= "+notifyId);

		return pos;
	}
}
