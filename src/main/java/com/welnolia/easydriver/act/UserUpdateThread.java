/*
 * Sends one profile change to the server on a background thread. It stores a new UserModel on the
 * activity so the handler can later call parseUser on the same instance. It then posts 293 to show
 * the loading dialog and picks the request by type. Last, it posts 291 on success or 292
 * otherwise, with arg1 holding the type.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.UserModel;
import com.welnolia.easydriver.network.Md5Util;

class UserUpdateThread extends Thread {

    private final int requestType;
    private final String value;

    final UserSettingActivity activity;
    private final String username;

    UserUpdateThread(UserSettingActivity activity, int updateType, String value, String username) {
        this.activity = activity;
        this.requestType = updateType;
        this.value = value;
        this.username = username;
    }

    @Override
    public void run() {
        activity.userTask = new UserModel();
        UserInfo memberInfo = SessionStore.loadUserInfo(activity.activity,null);
        String memberId = memberInfo.getUserId();
        activity.handler.sendEmptyMessage(293);

        int results;
        // 5239 sends value as the new password together with the MD5 of the trimmed old password.
        // 5240 puts value in the fourth argument of updateUser and 5220 sends username in the
        // first. Any other type puts value in the fifth.
        if (requestType == 5239) {
            // 提交表单数据

            String oldPass = activity.oldPassEdit.getText()
                                  .toString().trim();
            results = activity.userTask.updatePassword(memberId,
                                                value,
                                                Md5Util.md5(oldPass));
        } else if (requestType == 5240) {

            results = activity.userTask.updateUser("",memberId,"",value,"");
        } else if (requestType == 5220) {

            results = activity.userTask.updateUser(username,memberId,"","","");
        } else {

            results = activity.userTask.updateUser("",memberId,"","",value);
        }

        Message msg = activity.handler.obtainMessage();
        msg.arg1 = requestType;
        // Failure is the default; only a return code of 1 turns it into 291 with the parsed user
        // in obj.
        msg.what = 292;
        if (results == 1) {
            msg.what = 291;
            msg.obj = activity.userTask.parseUser();
        }
        activity.handler.sendMessage(msg);
    }
}
