/*
 * Downloads the update package on a worker thread into download/easydriver.apk under external
 * storage. Progress goes to the manager's progress field and is announced through progressHandler
 * with code 1; completion uses code 0 of the same handler. Failures become a dialog built here and
 * shown by dialogHandler on the UI thread. The cancelled flag is checked after each written chunk,
 * so cancelling stops the loop and keeps what was already written.
 */
package com.welnolia.easydriver.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.consts.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {
	final UpdateManager updater;

	DownloadTask(UpdateManager updateManager) {
		this.updater = updateManager;
	}

	@Override
	public void run() {

		// Without mounted external storage there is nowhere to write, so only a notice is posted.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			postNotice("当前设备无SD卡，数据无法下载");
		} else {
			try {
				String urlPath = "";
				SharedPreferences sp = updater.context.getSharedPreferences("easyDriver_sp",Activity.MODE_PRIVATE);
				// The stored update URL is only logged; the request goes to the address from
				// ServerConfig.
				urlPath = sp.getString("update_url","");
				Log.i("post url", "dowload apk url" + "后台返回的=="+urlPath);
				urlPath = ServerConfig.apkDownloadUrl;
				Log.i("post url", "dowload apk url" + "=="+urlPath);
				URL url = new URL(urlPath);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();

				int length = conn.getContentLength();

				InputStream input = conn.getInputStream();

				File fc = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/download/");
				// mkdir creates only the last directory level, so this relies on the storage root
				// existing.
				if (!fc.exists()) {
					fc.mkdir();
				}
				String apkFilePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/download/" + "easydriver.apk";
				File apkFile = new File(apkFilePath);
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				byte[] buffer = new byte[1024];
				while (true) {
					int numRead = input.read(buffer);
					// At end of stream read returns -1, which is not counted.
					count += Math.max(numRead, 0);
					// E.g. 512000 of 1024000 bytes gives 0.5 * 100 = 50 percent.
					updater.progress = (int) (((float) count / length) * 100);

					// Sent on every read, including the last, so the bar gets its final value
					// before completion is reported.
					updater.progressHandler.sendEmptyMessage(1);
					if (numRead <= 0) {

						// A read of zero or fewer bytes ends the loop and reports completion.
						updater.progressHandler.sendEmptyMessage(0);
						break;
					}

					fos.write(buffer, 0, numRead);
					// Cancelling breaks out without sending code 0, so openApk is not triggered.
					if (updater.cancelled) {
						break;
					}
				}
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
				postNotice("下载失败，请检查网络后重试");
			}
		}

	}

	/** Posts a notice whose button ends the update; the dialog is shown on the UI thread. */
	private void postNotice(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(updater.context);
		builder.setTitle("提示");
		builder.setMessage(message);
		// The button asks the UI handler to close the update dialog and finish the activity.
		builder.setPositiveButton("确定", new UpdateExitListener(this));
		Message msg = new Message();
		// DialogShowHandler does not read this code; it shows any builder it receives.
		msg.what = 1;
		msg.obj = builder;
		updater.dialogHandler.sendMessage(msg);
	}

}
