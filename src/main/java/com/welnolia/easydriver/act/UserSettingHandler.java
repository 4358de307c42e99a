/*
 * Turns messages for the user settings screen into UI changes. UserUpdateThread sends 293 to show
 * the loading dialog when an update starts, then 291 on success or 292 on failure. In both it
 * sends arg1 naming the field. On 291 the stored UserInfo is patched for that field, a toast is
 * shown and the info is saved. 5221 and 5222 deliver province and city lists; the city list is
 * wired into the spinner together with a CityItemSelectListener.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BCity;
import com.welnolia.easydriver.bean.BProvince;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理用户信息修改线程的结果以及城市数据的加载，并更新界面
 */
class UserSettingHandler extends Handler {

    final UserSettingActivity activity;

    UserSettingHandler(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Stays empty for an arg1 outside the four known types, so such a success still saves the
        // info but shows an empty toast.
        String result = "";

        switch (msg.what) {

            case 293:
                activity.loadingDialog.show();
                break;

            case 291:
                activity.loadingDialog.dismiss();
                // Loaded fresh from storage, so only the field named by arg1 changes before the
                // info is saved back.
                UserInfo userLocal = SessionStore.loadUserInfo(
                        activity.activity, null);

                // 更新成功后把当前memberinfo修改
                switch (msg.arg1) {

                    case 5220:
                        if (null != activity.userTask) {
                            // The update can come back as success while errorNum -21 says the name
                            // is taken; returning here skips the save, so local data keeps the old
                            // name.
                            if (activity.userTask.parseUser().errorNum == -21) {
                                result = "修改失败，用户名已存在！";
                                SessionStore.showToast(activity.activity,
                                        result, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        userLocal.setUsername(activity.userName);
                        // Outside debug mode the remembered login name in login_sp is updated too,
                        // so it matches the new name.
                        if (!ServerConfig.debugEnabled) {
                            SharedPreferences sp = activity
                                    .getSharedPreferences("login_sp",
                                            Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("login_success_username",
                                    activity.userName);
                            editor.commit();
                        }
                        result = "用户名修改成功";
                        break;

                    case 5239:
                        if (null != activity.userTask) {
                            // errorNum -38 means the old password was wrong; the early return
                            // leaves the stored password untouched.
                            if (activity.userTask.parseUser().errorNum == -38) {
                                result = "密码修改失败,旧密码不正确！";
                                SessionStore.showToast(activity.activity,
                                        result, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The value kept locally is the activity's encryptedPass field.
                        userLocal.setPassword(activity.encryptedPass);
                        result = "密码修改成功";
                        break;

                    case 5240:
                        userLocal.setMobile(activity.phone);
                        result = "手机号修改成功";
                        break;

                    case 5241:
                        // The name comes from the view that CityItemSelectListener filled, and the
                        // id from pendingCityId, set by the same selection.
                        userLocal.setCity(activity.cityView.getText()
                                                  .toString());
                        // 设置城市的id
                        userLocal.setCityid(activity.pendingCityId);
                        result = "城市修改成功";
                        // 发送城市变更广播
                        activity.activity
                                .sendBroadcast(new Intent(
                                        "com.welnolia.easydriver.action.CITY_CHANGED"));
                        break;
                }
                // 显示结果并保存用户信息
                SessionStore.showToast(activity.activity, result,
                                       Toast.LENGTH_SHORT).show();
                // Saved under the username of the patched record, so after a name change the entry
                // is keyed by the new name.
                SessionStore.saveUserInfo(activity.activity, userLocal.getUsername(),
                                       userLocal);
                break;

            case 292:
                result = "操作失败,请稍后再试";
                SessionStore.showToast(activity.activity, result,
                                       Toast.LENGTH_SHORT).show();
                activity.loadingDialog.dismiss();
                break;
            case 5221:
                activity.loadingDialog.dismiss();
                List<BProvince> resultProvince = (List<BProvince>)msg.obj;
                // Provinces are appended without clearing, so a second delivery lists them twice.
                for (BProvince province : resultProvince) {
                    activity.provinces.add(province);
                }
                break;
            case 5222:
                activity.loadingDialog.dismiss();


                // SimpleAdapter binds each map's "cityname" value to the text1 view of the stock
                // list item layout.
                String[] cityName = new String[] {"cityname"};
                int[] cityId = new int[]{android.R.id.text1};
                List<BCity> postcityResult = (List<BCity>)msg.obj;
                List<Map<String, String>> mylistcitys = buildCityMaps(postcityResult);
                activity.adapter = new SimpleAdapter(activity.activity,
                                           mylistcitys,
                                           android.R.layout.simple_list_item_1,
                                           cityName,
                                           cityId);

                activity.spinner.setAdapter(activity.adapter);
                // The first city is selected before the listener is attached.
                activity.spinner.setSelection(0, true);
				// The listener gets the same map list as the adapter, so spinner positions line up
				// with the maps.
				activity.spinner
						.setOnItemSelectedListener(new CityItemSelectListener(
								this, mylistcitys));
				break;

            default:
                // Unknown codes only close the loading dialog.
                activity.loadingDialog.dismiss();
                break;
        }
    }

	/**
	 * Converts cities into maps keyed "cityid" and "cityname". Input order is kept so list
	 * positions match, and an empty input gives an empty list.
	 */
	private List<Map<String, String>> buildCityMaps(List<BCity> postcityResult) {
		List<Map<String, String>> mylistcitys = new ArrayList<Map<String, String>>();
		for (BCity city : postcityResult) {
			Map<String, String> ss = new HashMap<String, String>();
			ss.put("cityid", city.getCityid());
			ss.put("cityname", city.getCityname());
			mylistcitys.add(ss);
		}
		return mylistcitys;
	}

}
