/*
 * A progress dialog built from the loading_dialog layout in the custom_dialog style, which outside
 * touches cannot close. Each list dialog here creates its own in its constructor, shows it while a
 * loader thread runs, and closes it when the result arrives.
 */
package com.welnolia.easydriver.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welnolia.easydriver.act.R;

public class LoadingDialog extends Dialog {

	private static LoadingDialog instance = null;
	private static String message = "";
	private Context context = null;

	/**
	 * Each call builds a fresh dialog and overwrites the static instance, so callers keep the
	 * returned reference rather than reading instance.
	 */
	public static LoadingDialog create(Context context) {
		instance = new LoadingDialog(context,R.style.custom_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.loading_dialog, null);
		TextView tv = (TextView)view.findViewById(R.id.dialogTv);
		if (message != "") {
			tv.setText(message);
		}
        instance.setContentView(view);
		instance.setCanceledOnTouchOutside(false);
		return instance;
	}

	private LoadingDialog(Context context,int themeResId) {
		super(context,themeResId);
	}

}
