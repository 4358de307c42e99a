/*
 * Lets the user bind a device number to a vehicle, or unbind the device or delete the vehicle,
 * depending on whether the vehicle passed in already has a modem number. onCreate reads the
 * vehicle from the passBean extra, sets bound, and switches which layouts are shown and what the
 * action row says. The click listeners attached there are built with this activity, which exposes
 * checkDeviceNumber, showConfirmDialog, sendBindRequest and fetchAutomobile; none of these is
 * called inside the class itself. The two result handlers come from the instance initializer and
 * exist before onCreate runs.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BModeminfo;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.HytEditText;

public class CarBindActivity extends BaseActivity {
	private LinearLayout bindLayout;
	private HytEditText deviceNumberEdit;
	private RelativeLayout deleteCarLayout;
	private RelativeLayout bindRow;
	private TextView valueText;
	private TextView carNameText;
	/**
	 * Holds the last text read by checkDeviceNumber, exactly as typed.
	 */
	String deviceNumber = "";
	/**
	 * Recomputed in onCreate from the vehicle's modem number, so the initial true is always
	 * overwritten.
	 */
	boolean bound = true;
	BAutomobile automobile = null;
    BModeminfo modemInfo = null;
    
    Handler resultHandler;
    Handler refreshHandler;
    {
        resultHandler = new CarBindResultHandler(this);
        refreshHandler = new CarBindMessageHandler(this);
    }

	
	final void fetchAutomobile() {
        // The user id comes from the stored session and is trimmed before the lookup thread
        // starts.
        String phoneNum = SessionStore.loadUserInfo(activity, "")
                .getUserId().trim();

		new FindAutomobileThread(this, phoneNum).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carbind);
		((TextView) findViewById(R.id.tv_name)).setText("车猫绑定");
		bindLayout = (LinearLayout) findViewById(R.id.cs_linear_bind);
		deviceNumberEdit = (HytEditText) findViewById(R.id.cs_bindcarnum);
		deleteCarLayout = (RelativeLayout) findViewById(R.id.cs_delcar);
		bindRow = (RelativeLayout) findViewById(R.id.cs_click_bind);
		valueText = (TextView) findViewById(R.id.cs_tv_value);
		carNameText = (TextView)findViewById(R.id.cs_tv_carname);

		Intent intent = getIntent();
		// A null or empty cartype extra shows a placeholder name instead.
		String carType = intent.getStringExtra("cartype");
		if(carType!=null && !carType.equals("")){
		carNameText.setText(carType);
		}
		else{
			carNameText.setText("信息未获取...");
		}
		
		// The launching intent must carry a BAutomobile under passBean; a launch without extras,
		// or without this entry, fails here or on the next line.
		automobile = (BAutomobile) getIntent().getExtras().get("passBean");
		automobile.getAutocorporation();
		
		modemInfo = automobile.getModeminfo();
		 
		// Bound only when modem info exists and its modem number is non-null and non-empty; modem
		// info whose number is "" counts as unbound.
		if(modemInfo != null && (modemInfo.getModemnumber()!=null && !("").equals(modemInfo.getModemnumber())) ){
			bound = true;
		}
		else{
			bound = false;
		}

		// Bound: the device-number input is hidden and the row reads "tap to unbind device".
		// Unbound: the row reads "tap to delete vehicle" and the delete layout is hidden, leaving
		// the bind input visible.
		if (this.bound) {
			this.bindLayout.setVisibility(View.GONE);
			valueText.setText("点击解绑设备");
		} else {
			valueText.setText("点击删除车辆");
			deleteCarLayout.setVisibility(View.GONE);
		}

		deleteCarLayout.setOnClickListener(new BindToggleClickListener(this));
		bindRow.setOnClickListener(new BindCarClickListener(this));
		
		
	}

	
	
		
	/**
	 * bindFlag is passed to BindCarTask unchanged, and each call starts a new thread.
	 */
	public void sendBindRequest(int bindFlag) {
		new Thread(new BindCarTask(this, bindFlag)).start();
	}

	/**
	 * Returns true when the field has any text; only emptiness is checked, so deviceNumber keeps
	 * any spaces. Null text returns false with no toast.
	 */
	final boolean checkDeviceNumber() {
		boolean flag = false;

		if (deviceNumberEdit.getText() != null) {
			deviceNumber = deviceNumberEdit.getText().toString();
			if (TextUtils.isEmpty(deviceNumber)) {
                SessionStore.showToast(CarBindActivity.this, "请输入设备编号",
						Toast.LENGTH_SHORT).show();
				deviceNumberEdit.requestFocus();
			} else {
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * Builds and shows a custom-styled dialog: the confirm button runs the caller's listener, and
	 * the cancel button is forced visible and closes this dialog through CloseDialogListener. The
	 * dialog is returned already shown, so the caller can keep a handle to it.
	 */
	final Dialog showConfirmDialog(String message, OnClickListener listener) {
		Dialog dialog = new Dialog(activity, R.style.custom_dialog);
		LayoutInflater inflate = LayoutInflater.from(activity);
		View mView = inflate.inflate(R.layout.ed_dialog, null);
		Button db = (Button) mView.findViewById(R.id.dialog_bt);
		db.setOnClickListener(listener);
		Button db1 = (Button) mView.findViewById(R.id.dialog_bt_cancle);
		db1.setVisibility(View.VISIBLE);
		db1.setOnClickListener(new CloseDialogListener(CarBindActivity.this,
				dialog));
		TextView content = (TextView) mView
				.findViewById(R.id.dialog_content);
		content.setText(message);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		dialog.setContentView(mView);
		dialog.show();
		return dialog;
	}

}
