/*
 * Runs the UI steps that EditModeTextWatcher queues on the car info screen: show the loading
 * dialog, hide it, then either confirm a save or open the keyboard. After hiding, edit-button text
 * containing 编辑 leads to a 保存成功 toast. Otherwise, the first field of the active tab gets focus.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

/**
 * 信息查看
 *
 */
class SearchCarInfoHandler extends Handler {
    final SearchCarInfoActivity searchCarInfoActivity;

    SearchCarInfoHandler(SearchCarInfoActivity searchCarInfoActivity) {
        super();
        this.searchCarInfoActivity = searchCarInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4640: // show loading
                searchCarInfoActivity.loadingDialog.show();
                break;
            case 4641: // hide loading
                searchCarInfoActivity.loadingDialog.dismiss();
                if (searchCarInfoActivity.editButton.getText().toString().contains("编辑")) // 非编辑模式
                {
                    Toast toast = SessionStore.showToast(searchCarInfoActivity.activity, "保存成功",
                            Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // This is queued 50 ms after the dismissal, so the focus and keyboard step
                    // runs after the dialog is gone.
                    searchCarInfoActivity.uiHandler.sendEmptyMessageDelayed(4642, 50);
                }
                break;
            case 4642: // pop up the keyboard
                // carTabSelected picks cf_et_carnum in the car fragment or cs_et_insure_company in
                // the insurance fragment. SearchTabChangeListener leaves the flag unchanged on the
                // third tab, so whichever of the first two tabs was shown last decides.
                View focus = searchCarInfoActivity.carTabSelected ? searchCarInfoActivity.carInfoFragment.getView()
                        .findViewById(R.id.cf_et_carnum) : searchCarInfoActivity.insureInfoFragment
                        .getView().findViewById(R.id.cs_et_insure_company);
                focus.requestFocus();
                InputMethodManager imm = (InputMethodManager) searchCarInfoActivity.activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED asks the input method to stay open until the user closes it.
                imm.showSoftInput(focus, InputMethodManager.SHOW_FORCED);
                break;
        }
    }
}
