/*
 * Forces the plate number field to upper case as it is typed.
 */
package com.welnolia.easydriver.act.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class UpperCaseTextWatcher implements TextWatcher {
	
	final CarInfoFragment fragment;

	UpperCaseTextWatcher(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The watcher is detached around setText, because setting the text would call it again.
		// The caret then goes to the end: typing "a" after "AB" gives "ABA" with the caret at 3,
		// and edits in mid-text also jump to the end.
		fragment.plateNumberEdit.removeTextChangedListener(this);
		fragment.plateNumberEdit.setText(s.toString().toUpperCase());
		fragment.plateNumberEdit.setSelection(s.toString().length());
		fragment.plateNumberEdit.addTextChangedListener(this);
	}
}
