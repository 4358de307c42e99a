/*
 * On message 0 takes the image bytes from msg.obj. Non-empty data is decoded, shown on obdImage
 * when decoding gives a Drawable, and stored in pictureCache. Null or empty data shows a failure
 * toast, and loadingDialog6 closes in both branches.
 */
package com.welnolia.easydriver.act;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

/**
 * 处理OBD图上传回来的字节流
 */
class ImageHandler extends Handler {
	final OBDPositionActivity activity;

	ImageHandler(OBDPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages with any what other than 0 are ignored and leave the dialog open.
		switch (msg.what) {
		case 0:
			byte[] data = (byte[]) msg.obj;
			if (data != null && data.length > 0) {
				activity.loadingDialog6.dismiss();
				Drawable drawable = activity.pictureCache.decodeDrawable(data);
				if (drawable != null) {
					activity.obdImage.setImageDrawable(drawable);
				}
				// setDrawable is called even when decodeDrawable returned null.
				activity.pictureCache.setDrawable(drawable);
			} else {
				activity.loadingDialog6.dismiss();
					SessionStore.showToast(activity,
							"请求数据失败！",
							Toast.LENGTH_LONG).show();
			}
		}
	}
}
