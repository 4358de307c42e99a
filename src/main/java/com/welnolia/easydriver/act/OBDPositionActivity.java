/*
 * Shows a picture of where the OBD device sits. Each onResume reads the stored user's id and
 * starts a fetch thread behind the loading dialog. loadPicture then either shows the drawable held
 * by the AppManager singleton or starts a second thread to download the image behind a new loading
 * dialog.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.AppManager;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.LoadingDialog;

public class OBDPositionActivity extends BaseActivity {

	ImageView obdImage;

	Handler initHandler;

	AppManager pictureCache;
	LoadingDialog loadingDialog6 = null;
	String baseUrl = ServerConfig.backupActionUrl;
	String findPictureKey = "findPicture";

	Handler pictureHandler = new AutomobileHandler(this);

	String userId = "";
	String pictureId = "";
	String pictureUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obd_position);
		initView();
	}

	private void initView() {
		TextView titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("OBD位置");

		pictureCache = AppManager.getInstance();
		obdImage = (ImageView) findViewById(R.id.obd_img);
		initHandler = new ImageHandler(this);

	}

	private void fetchPicture(String userId) {
		loadingDialog.show();
		new FetchAutoTypeThread(this, userId).start();
	}

	@Override
	protected void onResume() {
		super.onResume();

		String userId = SessionStore.loadUserInfo((Context) activity, (String) null).getUserId();

		fetchPicture(userId);

	}

	/**
	 * The cached drawable is reused only when its URL and server host both equal the requested
	 * ones and the host is non-empty. Any mismatch, for example the same URL on a different host,
	 * opens a fresh loading dialog and starts the download thread.
	 */
	final void loadPicture(String host, String imgUrl) {
		// 缓存中已有同一图片时直接显示
		if (imgUrl.equals(pictureCache.getImageUrl()) && pictureCache.getDrawable() != null && pictureCache.getServerHost().equals(host)
				&& pictureCache.getServerHost() != null && !pictureCache.getServerHost().equals("")) {
			obdImage.setBackgroundDrawable(pictureCache.getDrawable());
		} else {
			loadingDialog6 = LoadingDialog.create(activity);
			loadingDialog6.show();
			new UploadAutoTypeThread(this, host, imgUrl).start();
		}
	}

}
