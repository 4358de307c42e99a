/*
 * Turns the drive-statistics response held by activity.driveDataHolder into the activity's dial
 * and text views. For message 1, the body's "ret" field is mapped to CarInteractiveAcceptBean. Its
 * speed percentile sets the watch dial angle and the ranking text, and its counts fill the three
 * sudden-event labels. msg.obj is shown as the car's name. Message 18 means no current car was
 * found and -1 means a failed request; each shows a toast.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.CarInteractiveAcceptBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

class CarInteractiveAcceptHandler extends Handler {

	final CarInteractiveActivity activity;

	CarInteractiveAcceptHandler(CarInteractiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		
		String json = null;
		String ret_json = null;
		CarInteractiveAcceptBean resultBean  = null;
		// The loading dialog is dismissed for every message, before the switch.
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 1:

			json = activity.driveDataHolder.getResult();
			
			// An empty or missing body returns without touching any view.
			if(json==null||json.equals("")){
				return;
			}
			JSONObject result;
			try {
				result = new JSONObject(json);
				 ret_json = result.getString("ret");
				// An empty ret only raises a toast and processing continues, so a "{}" ret still
				// reaches the mapper below.
				if(ret_json==null||ret_json.equals("")||ret_json.equals("{}")){
					SessionStore.showToast(activity.activity, "小编正在努力统计您的行车信息哦，敬请期待……", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			activity.responseText =  "你好：\n\t您的爱车“"+msg.obj.toString().trim()+"”,";
			// A JSON error returns above, so ret_json is set by this point.
			if(ret_json.trim().equals("-5")){
				activity.loveCarTv.setText(activity.responseText+"\n在行驶总公里***范围内,");
			}
			JsonMapper jmapper = new JsonMapper();
			resultBean = jmapper.fromJson(ret_json, CarInteractiveAcceptBean.class);
			if(resultBean!=null){
				double beat = resultBean.getSpeedpct();
				double totalMil = resultBean.getKilometers();
				int urgentDown = resultBean.getSuddendown();
				int urgentUp = resultBean.getSuddenup();
				int urgentTurn = resultBean.getSuddenwheel();
				double averageSpeed = resultBean.getAvgspeed();

				
				// Example: beat 0.5 gives an end angle of 180. Values from 0.98 up to just below 1
				// are held at 349 instead of 352 or more, and exactly 1 gives 360.
				if(beat==1){
					activity.watchView.setEndAngle(360);
				}else if(beat>=0.98){
					activity.watchView.setEndAngle(349);
				}else{
					activity.watchView.setEndAngle((int) (360*beat));
				}
				activity.watchView.startAnimation();
			
	 
			
				// Whenever mapping yields a bean, this overwrites the masked text set above for a
				// "-5" ret.
				activity.loveCarTv.setText(activity.responseText+"\n在行驶总公里"+activity.formatSpeed(totalMil)+"范围内,");
			
		  // The percentile is truncated, so any beat below 0.01 (for example 0.009) counts as 0
		  // and shows the slow-speed message. A beat of -5 gives -500, falls to the next branch
		  // and shows masked digits.
		  if ((int) (100 * beat) == 0) {
			  activity.acceptContentText.setText("你好：\n\t您的爱车,\n行驶的平均速度为" + activity.formatSpeed(averageSpeed)
						+ "km/h" + "\n亲，速度有点慢，继续加油哦！");
				} else if(beat==-5){
				activity.acceptContentText.setText("你好：\n\t您的爱车,\n行驶的平均速度为" + activity.formatSpeed(averageSpeed) 
						+ "km/h" + "\n已经领先了**%的车友哦！");
				} else {
				activity.acceptContentText.setText("你好：\n\t您的爱车,\n行驶的平均速度为" + activity.formatSpeed(averageSpeed) 
						+ "km/h" + "\n已经领先了" + (int) (beat * 100) + "%的车友哦！");
				}


			
			activity.suddenDownText.setText("您的急减速一共有"+urgentDown+"次，请注意行车安全");
				activity.suddenUpText.setText("您的急加速一共有"+urgentUp+"次，请注意行车安全");
				activity.suddenTurnText.setText("您的急转弯一共有"+urgentTurn+"次，请注意行车安全");
		}
			break;
		case 18://用户未绑定车辆
			SessionStore.showToast(activity, "未获取车辆信息...", Toast.LENGTH_LONG).show();
			break;
		case -1:

			SessionStore.showToast(activity.activity, "数据请求失败,请稍候重试！", Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}

}
