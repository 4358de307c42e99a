/*
 * Switches the car and insurance layouts between a locked view mode and an editable mode whenever
 * the watched text changes, then drives a short loading sequence on SearchCarInfoHandler. Text
 * containing 编辑 blocks focus from reaching child fields and enables the layouts. Any other text
 * lets the children take focus and disables the layouts.
 */
package com.welnolia.easydriver.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.welnolia.easydriver.view.HytEditText;

class EditModeTextWatcher implements TextWatcher {
    final SearchCarInfoActivity searchCarInfoActivity;

    EditModeTextWatcher(SearchCarInfoActivity searchCarInfoActivity) {
        this.searchCarInfoActivity = searchCarInfoActivity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().contains("编辑")) // 非编辑模式
        {
            // FOCUS_BLOCK_DESCENDANTS keeps the child edit fields from taking focus, so they
            // cannot be typed into in this mode.
            searchCarInfoActivity.carFocusLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            searchCarInfoActivity.insureLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            searchCarInfoActivity.carFocusLayout.setEnabled(true);
            searchCarInfoActivity.insureLayout.setEnabled(true);
            // getCurrentFocus may return null, in which case nothing loses focus; only an exact
            // HytEditText loses focus.
            if (searchCarInfoActivity.activity.getCurrentFocus() != null
                    && searchCarInfoActivity.activity.getCurrentFocus().getClass() == HytEditText.class) {
                ((HytEditText) searchCarInfoActivity.activity.getCurrentFocus()).clearFocus();
            }
        } else {
            searchCarInfoActivity.carFocusLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            searchCarInfoActivity.insureLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            searchCarInfoActivity.carFocusLayout.setEnabled(false);
            searchCarInfoActivity.insureLayout.setEnabled(false);
        }
        // Every change shows the loading dialog now (4640) and queues its dismissal (4641) 600 ms
        // later. The handler then runs the same 编辑 test on the edit button and either toasts a
        // save or opens the keyboard.
        searchCarInfoActivity.uiHandler.sendEmptyMessage(4640);
        searchCarInfoActivity.uiHandler.sendEmptyMessageDelayed(4641, 600);
    }
}
