/*
 * Shows car insurance info held by an embedded fragment and switches it between read-only and
 * editable with the top-right button. onCreate finds the fragment's control layout, blocks focus
 * for its children and removes the date field listeners, so the screen opens read-only. clickRight
 * moves into edit mode, which attaches date pickers and labels the button save. On save it asks
 * the fragment to fill the insurance info and goes back to read-only only if that succeeds. While
 * ServerConfig.debugEnabled marks a guest session, the button only shows a message dialog.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolia.easydriver.act.fragment.CarInsureInfoFragment;
import com.welnolia.easydriver.act.fragment.EndDateClickListener;
import com.welnolia.easydriver.act.fragment.StartDateClickListener;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.view.HytEditText;
import com.welnolia.easydriver.view.LoadingDialog;

public class InsureSettingActivity extends FragmentActivity
{
	private TextView titleView;
	
	 Button rightButton;
	
	LinearLayout controlLayout;
	
	CarInsureInfoFragment insureFragment;
	
	LoadingDialog loadingView;
	
	HytEditText startDateEdit;
	
	HytEditText endDateEdit;
	
	/**
	 * Holds the activity as a Context for code such as showMessage, which builds its dialog with
	 * it.
	 */
	InsureSettingActivity self = this;
	
	Handler handler = new InsureSettingHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insure_setting);
		
		titleView = (TextView)findViewById(R.id.tv_name);
		titleView.setText("保险信息");
		rightButton = (Button)findViewById(R.id.top_right_button);
		// The button shows the edit drawable, and its text is shrunk to a tiny size. clickRight
		// still reads that text to know the current mode.
		rightButton.setTextSize(1f);
		rightButton.setText("编辑 ");
		rightButton.setBackgroundResource(R.drawable.edit_normal);
		
		loadingView = LoadingDialog.create(this);
		
		// The watcher sees the button text change each time the mode switches between edit and
		// save.
		rightButton.addTextChangedListener(new InsureSettingTextWatcher(this));
		
		insureFragment = (CarInsureInfoFragment)getSupportFragmentManager().findFragmentById(R.id.insure_fg);
		// getView is used directly, so this relies on the fragment's view existing once
		// setContentView returns.
		controlLayout = (LinearLayout)insureFragment.getView().findViewById(R.id.control_insure);
		// Blocking descendant focus keeps the fields inside the layout from taking focus while
		// read-only; nothing in this class lifts it.
		controlLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		controlLayout.setEnabled(false);
		startDateEdit = (HytEditText)controlLayout.findViewById(R.id.cs_et_startdate);	
		endDateEdit = (HytEditText)controlLayout.findViewById(R.id.cs_et_enddate);
		
		// The screen starts read-only until the user taps the edit button.
		disableEditing();
	}
	
	/**
	 * Clearing the click listeners is what makes the date fields stop opening pickers.
	 */
	public void disableEditing()
	{
		startDateEdit.setOnClickListener(null);
		endDateEdit.setOnClickListener(null);
	}
	private void enableEditing()
	{
		// Both date listeners get this activity, which they need to show their pickers.
		startDateEdit.setOnClickListener(new StartDateClickListener(this));	
		endDateEdit.setOnClickListener(new EndDateClickListener(this));
	}
	
	public void showMessage(String message)
	{
		final Dialog edDialog = new Dialog(self, R.style.custom_dialog);
		View viewD = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.no_data_notify, null);
		TextView textView = (TextView) viewD.findViewById(R.id.diglog_content);
		textView.setText(message);
		View okView = viewD.findViewById(R.id.dialog_ok);
		okView.setOnClickListener(new InsureSettingDialogCancelListener(this,edDialog));
		edDialog.setContentView(viewD);
		// A touch outside does not close the dialog, so it stays until the OK view is used; that
		// view's listener gets both the activity and the dialog.
		edDialog.setCanceledOnTouchOutside(false);
		edDialog.show();
	}
	
	public void clickRight(View v)
	{
		// In guest mode the method returns before touching the keyboard, the fragment or the
		// button, so nothing changes.
		if(ServerConfig.debugEnabled)
		{
			this.showMessage("对不起，游客身份无法进行编辑操作，请前往注册界面进行注册！");
			return;
		}
		
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// The keyboard is hidden first so it does not cover the pickers or the saved values.
		imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.RESULT_UNCHANGED_SHOWN);
		
		CarInsureInfoFragment insureFragmentTmp = (CarInsureInfoFragment)getSupportFragmentManager().findFragmentById(R.id.insure_fg);
		// The fragment and layout are looked up again on each click, so controlLayout points at
		// the fragment's current view.
		controlLayout = (LinearLayout)insureFragmentTmp.getView().findViewById(R.id.control_insure);
		
		// The mode is read from the button text. "编辑" means read-only now, and contains also
		// matches the trailing-space label set in onCreate.
		if(rightButton.getText().toString().contains("编辑"))
		{
			this.enableEditing();
			rightButton.setText("保存");
		}
		else
		{
			// When fillInsuranceInfo returns false, the button stays on save and the fields stay
			// editable, so the user can correct the input and try again.
			if(insureFragmentTmp.fillInsuranceInfo())
			{
				this.disableEditing();
				rightButton.setText("编辑");
			}			
		}
	
	}
	
	public void clickBack(View v)
	{
		this.finish();
	}
	
}
