/*
 * Switches the car manager screen between view and edit modes when the watched text changes. Text
 * containing "编辑" locks the info fields. Text containing "保存" unlocks them, shows the save
 * background and focuses the plate-number field. Only afterTextChanged does work, and text with
 * neither word changes nothing.
 */
package com.welnolia.easydriver.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.HytEditText;

class CarNumberWatcher implements TextWatcher {
	
	final CarManagerActivity activity;
	CarNumberWatcher(CarManagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		String value = s.toString();
		if(value.contains("编辑")){
			if(null != activity.infoFragment){
				activity.infoFragment.setFieldsClickable(false);
			}
			// Without network the fields stay locked, but the button background and focus layout
			// are left as they were; only the toast signals it.
			if(!NetworkUtil.isNetworkAvailable(activity.self)){
				//如无网络，则无法编辑
				SessionStore.showToast(activity.self, "当前网络不可用", Toast.LENGTH_LONG).show();
			}else{
				activity.editButton.setBackgroundResource(R.drawable.edit_normal);
                // Blocking descendant focus on the enabled layout keeps fields from taking focus,
                // and a HytEditText that already has focus is cleared.
                activity.focusLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                activity.focusLayout.setEnabled(true);
                View currentFocus = activity.self.getCurrentFocus();
                // The exact-class check skips subclasses of HytEditText.
                if(null != currentFocus && currentFocus.getClass()==HytEditText.class){
                	HytEditText hytEditText=(HytEditText)activity.self.getCurrentFocus();
                	hytEditText.clearFocus();
                }
			}
		}else if(value.contains("保存")){
			if(null != activity.infoFragment){
				activity.infoFragment.setFieldsClickable(true);
			}
			activity.editButton.setBackgroundResource(R.drawable.number_save);
            activity.focusLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            activity.focusLayout.setEnabled(false);
            
            HytEditText editText = (HytEditText)activity.self.findViewById(R.id.cf_et_carnum);
            editText.requestFocus();
		}
	}

}
