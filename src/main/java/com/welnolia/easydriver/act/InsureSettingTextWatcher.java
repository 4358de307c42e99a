/*
 * Switches InsureSettingActivity between a locked display mode and an editable mode whenever the
 * watched text changes, then runs a short loading pulse through the activity's handler. Text
 * containing the marker string locks the form and swaps in the edit background. Any other text
 * unlocks it with the save background.
 */
package com.welnolia.easydriver.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.view.HytEditText;

class InsureSettingTextWatcher implements TextWatcher {

    final InsureSettingActivity activity;

    InsureSettingTextWatcher(InsureSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
            int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Locking is refused without a network. The toast shows, and no view state changes or
        // handler messages follow.
        if (s.toString().contains("编辑")) {
            if (!NetworkUtil.isNetworkAvailable(activity.self)) {
                SessionStore.showToast(activity.self, "当前网络不可用", Toast.LENGTH_LONG).show();
                return;
            }
            activity.rightButton.setBackgroundResource(R.drawable.edit_normal);
            // Blocking descendant focus stops every child field from taking focus while the form
            // is locked.
            activity.controlLayout
                    .setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            activity.controlLayout.setEnabled(true);
            // The focused view's class is compared exactly, so a subclass of HytEditText that
            // holds focus keeps it.
            if (activity.self.getCurrentFocus() != null && activity.self
                    .getCurrentFocus()
                    .getClass() == HytEditText.class) {
                ((HytEditText) activity.self
                        .getCurrentFocus()).clearFocus();
            }
        } else {
            activity.rightButton.setBackgroundResource(R.drawable.number_save);
            activity.controlLayout
                    .setDescendantFocusability(android.view.ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            activity.controlLayout.setEnabled(false);
        }
        // 4640 shows the loading view now, and 4641 hides it 600 ms later. InsureSettingHandler
        // then decides whether to finish or to refocus the company field.
        activity.handler.sendEmptyMessage(4640);
        activity.handler
                .sendEmptyMessageDelayed(
                        4641,
                        600);
    }

}
