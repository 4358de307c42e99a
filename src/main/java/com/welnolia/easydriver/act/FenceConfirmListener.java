/*
 * Validates the add-fence dialog when its confirm button is pressed and, if the input passes,
 * starts the upload. Checks run in order: non-empty name, name not already in fenceList, non-empty
 * radius, radius a positive integer. Failures show a toast; for empty fields or a bad radius the
 * field also gets focus and false goes to setDialogShowing. Only input that passes every check
 * calls uploadFence and passes true.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.welnolia.easydriver.request.SessionStore;

/**
 * 功能描述: 添加围栏确定事件
 */
class FenceConfirmListener implements DialogInterface.OnClickListener{
	final ElectronicFenceAct activity;
	private final TextView nameView;
	private final TextView radiusView;
	private final LatLng location;
	FenceConfirmListener(ElectronicFenceAct activity, TextView nameView, TextView radiusView, LatLng location) {
		this.activity = activity;
		this.nameView = nameView;
		this.radiusView = radiusView;
		this.location = location;
	}

	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(nameView.getText().toString().trim().equals("")) {
			SessionStore.showToast(activity.activity, "电子围栏名称不能为空！", Toast.LENGTH_LONG).show();
			nameView.requestFocus();
			activity.setDialogShowing(dialog, false);
		} else {
			if(activity.fenceList != null) {
				for (String name : activity.fenceList) {
					// Both sides are trimmed, so "Home " matches "Home". On a match the method
					// returns without calling setDialogShowing or moving focus.
					if(name.trim().equals(nameView.getText().toString().trim())) {
						SessionStore.showToast(activity.activity, "电子围栏名称不能重复添加！", Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
			if(radiusView.getText().toString().trim().equals("")) {
				SessionStore.showToast(activity.activity, "电子围栏半径不能为空！", Toast.LENGTH_LONG).show();
				radiusView.requestFocus();
				activity.setDialogShowing(dialog, false);
			} else {
				// parseInt throws on non-numeric text or on values beyond the int range; such text counts as an invalid radius.
				int radius;
				try {
					radius = Integer.parseInt(radiusView.getText().toString().trim());
				} catch (NumberFormatException e) {
					radius = 0;
				}
				// Rejects 0, negatives such as "-5", and text the catch above turned into 0; "150"
				// goes on as a radius of 150.
				if(radius<=0) {
					SessionStore.showToast(activity.activity, "电子围栏半径必须大于0！", Toast.LENGTH_LONG).show();
					radiusView.requestFocus();
					activity.setDialogShowing(dialog, false);
				} else {
					// The trimmed name is what gets uploaded and later added to fenceList by the
					// result handler.
					activity.uploadFence(location, radius, nameView.getText().toString().trim());
					activity.setDialogShowing(dialog, true);
				}
			}
		}
	}
}
