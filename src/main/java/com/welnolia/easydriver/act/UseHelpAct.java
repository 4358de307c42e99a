/*
 * Shows the help images in a Gallery, one per page. HelpAdapter serves pages from helpImgs and
 * decodes each bitmap through GuideAct.decodeGuideBitmap when a page is bound.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * 使用帮助：逐页显示帮助图片
 */
public class UseHelpAct extends BaseActivity {

	/**
	 * The array order is the page order, and getCount, getItem and getView all index it, so adding
	 * a resource here adds a page.
	 */
	int[] helpImgs = { R.drawable.help_one, R.drawable.help_two, R.drawable.help_three, R.drawable.help_four,
			R.drawable.help_five };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_help_act);
		Gallery gallery = (Gallery) findViewById(R.id.use_help_gallery);
		gallery.setAdapter(new HelpAdapter());
	}

	/**
	 * 帮助图片适配器
	 */
	class HelpAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return helpImgs.length;
		}

		@Override
		public Object getItem(int position) {
			return helpImgs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled ImageView the Gallery passes in; only a newly created view needs
			// its layout params and scale type set.
			ImageView img = (ImageView) convertView;
			if (img == null) {
				img = new ImageView(UseHelpAct.this);
				img.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			// Runs on every bind, recycled view or not, so scrolling back to a page decodes its
			// image again.
			img.setImageBitmap(GuideAct.decodeGuideBitmap(UseHelpAct.this, helpImgs[position]));
			return img;
		}
	}

}
