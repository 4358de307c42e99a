/*
 * First screen of the app. It restores a saved server address for a logged-in, non-guest user and
 * starts statistics reporting. Then checkFirst shows the image guide on the first launch and goes
 * straight to LoginAct on every later one. When the guide shows, onResume fills the GuideGallery
 * with six images. The last page is labeled differently, and clickSkip also opens LoginAct.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.StatisticalModel;

/**
 * 引导Activity
 */
public class GuideAct extends BaseActivity {

	GuideGallery guideGal;
	boolean isExce;
	
	int[] guideImgs = {R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five, R.drawable.six};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_act);
		
		boolean isGuest = getSharedPreferences("guest_sp", Context.MODE_PRIVATE)
				.getBoolean("isGuestLogin", false);
		SharedPreferences sp = getSharedPreferences("chooseserver_sp", MODE_PRIVATE);
		
		// The server address is switched only for a saved login that is not a guest login, and
		// only when FormatUtil.anyEmpty finds none of ip, port and url empty.
		if (!isGuest && sp.getBoolean("isLogin", false)) {
			String ip = sp.getString("ip", null);
			String port = sp.getString("port", null);
			String ctx = sp.getString("url", null);
			if (!FormatUtil.anyEmpty(ip,port,ctx)) {
				//保存了地址，且不是游客登录，这时修改地址
				ServerConfig.setServers(ip, port, ctx);
			}
			
		}
		
		
		new StatisticalModel(this).startReporting();
		checkFirst();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is set in onResume. When checkFirst calls finish() inside onCreate, Android
		// skips onResume, so no images are decoded.
		guideGal = (GuideGallery) findViewById(R.id.guide_gallery);
		GuideAdapter adapter = new GuideAdapter();
		guideGal.setAdapter(adapter);
	}

	/**
	 * 判断是否第一次启动应用
	 */
	private void checkFirst() {
		SharedPreferences sp = getSharedPreferences("guide_sp", 0);
		// The flag defaults to true, so a missing preference counts as a first launch.
		isExce = sp.getBoolean("isExce", true);
		if (isExce) {
			// The flag is written as false before the guide is seen. commit() writes it
			// synchronously, so even if the guide is left early, the next launch skips it.
			isExce = false;
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("isExce", isExce);
			editor.commit();
		} else {
			Intent intent = new Intent(this, LoginAct.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 把引导页图片解码成位图
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public static Bitmap decodeGuideBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888. A 720x1280 image needs
		// 1,843,200 bytes instead of 3,686,400.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		Bitmap bit = BitmapFactory.decodeStream(context.getResources()
				.openRawResource(resId), null, opt);
		return bit;
	}

	
	public void clickSkip(View v) {
		Intent intent = new Intent(this, LoginAct.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 内部类：引导页数据适配器
	 * 
	 */
	class GuideAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return guideImgs.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(GuideAct.this).inflate(
						R.layout.guide_list_item, null);
				holder = new ItemHolder();
				holder.img = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.mButton = (Button) convertView
						.findViewById(R.id.goto_button);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			// Only the last position, index 5 of six images, gets the other button label.
			if (position == guideImgs.length - 1) {
				holder.mButton.setText("  \u5f00\u59cb\u4f53\u9a8c  ");
			} else {
				holder.mButton.setText("  \u8df3    \u8fc7  ");
			}
			// A new bitmap is decoded every time getView runs, even when the row view is reused.
			holder.img.setImageBitmap(decodeGuideBitmap(getBaseContext(),
					guideImgs[position]));
			return convertView;
		}

		class ItemHolder {
			ImageView img;
			Button mButton;
		}

	}

}
