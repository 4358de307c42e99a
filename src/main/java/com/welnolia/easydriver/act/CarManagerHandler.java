/*
 * Reacts to save progress on the car manager screen through message codes. 4640 shows the loading
 * dialog, 4641 hides it and either toasts success or schedules 4642, and 4642 focuses the
 * plate-number field and forces the soft keyboard open.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class CarManagerHandler extends Handler {
    final CarManagerActivity activity;
    CarManagerHandler(CarManagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4640 :
                activity.loadingDialog.show();
                break;
            case 4641:
                activity.loadingDialog.dismiss();
                // Button text still containing "编辑" means edit mode is over, so the save is
                // reported; otherwise 4642 is posted 50 ms later through updateHandler.
                if(activity.editButton.getText().toString().contains("编辑")){
                    SessionStore.showToast(activity.self, "保存成功", Toast.LENGTH_SHORT).show();
                }else{
                    activity.updateHandler.sendEmptyMessageDelayed(4642, 50);
                }
                break;
            case 4642:
                // infoFragment must already have its view here, since getView returns null before
                // the fragment's view is created.
                View carNumberEditText = activity.infoFragment.getView().findViewById(R.id.cf_et_carnum);
                //光标自动开始输入，并弹出软键盘
                carNumberEditText.requestFocus();

                InputMethodManager imm = (InputMethodManager) activity.self.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(carNumberEditText, InputMethodManager.SHOW_FORCED);
                break;
            default:
                break;
        }
    }
}
