/*
 * Rewrites the car number field in upper case on every text change and moves the cursor to the
 * end; only onTextChanged does any work.
 */
package com.welnolia.easydriver.act;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 实时的将车牌号码的字母转换为大写工具类
 * 
 */
class UpperCaseTextWatcher implements TextWatcher {
    final CarAddActivity activity;
    
    UpperCaseTextWatcher(CarAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher detaches itself before setText, because setText would otherwise fire
        // onTextChanged again and recurse; it reattaches afterwards.
        activity.carNumberEdit.removeTextChangedListener(this);
        activity.carNumberEdit.setText(s.toString().toUpperCase());
        activity.carNumberEdit.setSelection(s.toString().length());
        activity.carNumberEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
