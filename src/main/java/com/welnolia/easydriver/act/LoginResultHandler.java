/*
 * Main-thread handler for login results, fed by LoginThread and QuickLoginThread. 293 shows the
 * loading dialog and 291 carries a BUserinfo on success; 292, -34 and -2 are failures shown as
 * toasts. On success it saves the enterprise info and a merged UserInfo through SessionStore, then
 * calls goToMain.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BEnterpriseinfo;
import com.welnolia.easydriver.bean.BUserinfo;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.SessionStore;

class LoginResultHandler extends Handler {

    final LoginAct activity;

    LoginResultHandler(LoginAct act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message finalMsg) {
        switch (finalMsg.what) {
        case 293:
            activity.loadingDialog.show();
            break;
        case 291:
            activity.loadingDialog.dismiss();

            // Outside debug mode, the username is remembered in "login_sp" and chooseServerPrefs
            // is flagged with isLogin true. In debug mode, the remembered username is blanked
            // instead.
            if (!ServerConfig.debugEnabled) {

                SharedPreferences.Editor editor = activity.getSharedPreferences(
                        "login_sp", 0).edit();
                editor.putString("login_success_username",
                        activity.userName);
                editor.commit();

                SharedPreferences.Editor editor2 = activity.chooseServerPrefs.edit();
                editor2.putBoolean("isLogin", true);
                editor2.commit();
            } else {
                SharedPreferences.Editor editor = activity.getSharedPreferences(
                        "login_sp", 0).edit();
                editor.putString("login_success_username", "");
                editor.commit();
            }

            // obj must be a BUserinfo; the login threads set it only together with what 291.
            BUserinfo tmpUserinfo = (BUserinfo) finalMsg.obj;
            String userId = tmpUserinfo.getUserid();

            BEnterpriseinfo tmpEnterpriseinfo = tmpUserinfo.getEnterprise();
            SessionStore.saveEnterpriseInfo(activity.activity, tmpEnterpriseinfo);

            // A user with no city gets an empty city name, and the cityid of any stored UserInfo
            // is left unchanged.
            String city = "";
            if (tmpUserinfo.getCity() != null) {
                city = tmpUserinfo.getCity().getCityname();
            }
            String username = tmpUserinfo.getUsername();
            String userpwd = tmpUserinfo.getUserpwd();
            String telephone = tmpUserinfo.getTelphone();

            // Starts from the stored UserInfo so that fields not overwritten here survive; a new
            // object is used when none is found.
            UserInfo info = SessionStore.loadUserInfo((Context) activity.activity, null);
            if (info == null) {
                info = new UserInfo();
            }
            info.setUserId(userId);
            info.setCity(city);
            info.setMobile(telephone);
            info.setUsername(username);
            info.setPassword(userpwd);
            if (tmpUserinfo.getCity() != null) {
                info.setCityid(tmpUserinfo.getCity().getCityid());
            }

            SessionStore.saveUserInfo(activity.activity, username, info);

            activity.goToMain();

            break;
        case 292:

            String tmpStr = "登录失败,请稍后再试";
            // The threads set arg1 to -8 only for that errorNum. Any other 292, including a failed
            // request whose obtained message keeps arg1 at 0, gets the generic message.
            if (finalMsg.arg1 == -8) {
                tmpStr = "用户名或密码错误,请重新输入!";
            }

            SessionStore.showToast(activity.activity, tmpStr, Toast.LENGTH_LONG).show();
            activity.loadingDialog.dismiss();
            break;
        case -34:
            SessionStore.showToast(activity.activity,
                    "您的账号已过期，请及时联系移动续费！", Toast.LENGTH_LONG).show();
            activity.loadingDialog.dismiss();
            break;
        case -2:
            SessionStore.showToast(activity.activity,
                    "用户名或密码错误,请重新输入！", Toast.LENGTH_LONG).show();
            activity.loadingDialog.dismiss();
        default:
            break;
        }
    }

}
