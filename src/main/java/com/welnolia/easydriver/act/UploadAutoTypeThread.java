/*
 * Fetches the car-type picture on a worker thread. It sets the type id and name on pictureCache,
 * builds the picture URL from baseUrl and findPictureKey, and downloads it with an autotypeid
 * parameter. The bytes are sent as obj of message 0 to initHandler.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;

/**
 * 获取OBD图线程
 */
class UploadAutoTypeThread extends Thread {
	private final String autoTypeName;
	private final String autoTypeId;
	final OBDPositionActivity activity;

	UploadAutoTypeThread(OBDPositionActivity activity, String autoTypeId,
			String autoTypeName) {
		this.activity = activity;
		this.autoTypeId = autoTypeId;
		this.autoTypeName = autoTypeName;
	}

	@Override
	public void run() {
		// pictureCache is configured before downloadImage is called and shares the activity with
		// the UI thread, so both sides see these values.
		activity.pictureCache.setServerHost(autoTypeId);
		activity.pictureCache.setImageUrl(autoTypeName);
		activity.pictureUrl = String.format(activity.baseUrl, ServerConfig.primaryHost,
				ServerConfig.primaryPort, activity.findPictureKey);
		String userIdValue = "autotypeid=" + autoTypeId;
		// The bytes are sent as they are, null or empty included, and the receiver has to check
		// them.
		byte[] data = activity.pictureCache.downloadImage(activity.pictureUrl, userIdValue);
		Message msg = new Message();
		msg.what = 0;
		msg.obj = data;
		activity.initHandler.sendMessage(msg);
	}
}
