/*
 * Runs an in-app update: shows a progress dialog, downloads the package on a worker thread and,
 * once complete, opens the installer if the file carries the same signatures as the running app.
 * The package-private fields are the state shared with its helpers: DownloadTask writes progress
 * and reads cancelled, the listeners set cancelled or finish the activity, and the handlers apply
 * UI changes. The handlers are created with the manager, so it must be built on a thread with a
 * looper, normally the UI thread.
 */
package com.welnolia.easydriver.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.welnolia.easydriver.act.R;

import java.io.File;
import java.util.Arrays;

public class UpdateManager {
	/**
	 * Cast to Activity by the cancel and exit paths, so it must be an Activity.
	 */
	Context context;

	/**
	 * Set by the cancel button and read by DownloadTask after each written chunk.
	 */
	boolean cancelled = false;

	/**
	 * Percent written by the download thread and read by DownloadHandler.
	 */
	int progress = 0;

	/**
	 * Set in showUpdateDialog before the download starts, since DownloadHandler writes progress
	 * into it.
	 */
	ProgressBar progressBar;

	AlertDialog dialog;

	Handler uiHandler = new UpdateHandler(this);

	Handler dialogHandler = new DialogShowHandler(this);

	private Runnable downloadTask = new DownloadTask(this);

	Handler progressHandler = new DownloadHandler(this);

	private Activity activity;

	public UpdateManager(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void showUpdateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新中...");
		View v = LayoutInflater.from(context)
				.inflate(R.layout.update_progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.pb_update_progress);
		builder.setView(v);

		builder
		.setNegativeButton("取消", new CancelClickListener(this));

		AlertDialog dialog = builder.create();
		// Touch outside and the back key cannot close the dialog; only the cancel button leaves,
		// and BackKeyListener turns back presses into a toast.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new BackKeyListener(this));
		Message msg = new Message();
		msg.what = 2;
		msg.obj = dialog;
		// Shown through the UI handler, which also stores it in the dialog field so code 3 can
		// dismiss it later.
		uiHandler.sendMessage(msg);

		// The download starts right away, possibly before the queued dialog is shown.
		startDownload();
	}


	private void startDownload() {
		new Thread(downloadTask).start();
	}

	final void openApk() {
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/download/" + "easydriver.apk");
		// Installation proceeds only for an existing file whose signatures match; otherwise
		// nothing happens.
		if (file.exists() && hasSameSignatureAsApp(file)) {

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(file.getAbsolutePath())),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
			// Finishes the activity passed to the constructor, which may differ from context.
			activity.finish();
		}
	}

	private boolean hasSameSignatureAsApp(File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// An unreadable archive or one without signatures is rejected.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the whole signature arrays in order, so a different count or
			// order of certificates fails.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
