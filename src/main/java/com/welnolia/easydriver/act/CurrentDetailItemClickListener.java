/*
 * Opens a dialog showing the description of the tapped detail row. The description is looked up by
 * the row's left-hand label, and the dialog's button closes it.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class CurrentDetailItemClickListener implements AdapterView.OnItemClickListener {

	final CurrentDetailInfoActivity activity;

	CurrentDetailItemClickListener(CurrentDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		TextView cdItemLeft = (TextView) itemView.findViewById(R.id.cd_item_left);
		String text = cdItemLeft.getText().toString();
		// The key is the exact text shown in the row, so it must match a key in the descriptions
		// map for any text to appear.
		String description = activity.getParamDescriptions().get(text);
		final Dialog dialog = new Dialog(activity.activity, R.style.custom_dialog);
		View view = LayoutInflater.from(activity.activity).inflate(R.layout.ed_dialog, null);
		view.findViewById(R.id.dialog_bt).setOnClickListener(new DialogDismissClickListener(this, dialog));
		TextView descTextView = (TextView) view.findViewById(R.id.dialog_content);
		descTextView.setText(description);
		dialog.setContentView(view);
		dialog.show();
	}
}
