/*
 * Shows and edits one car's details held in CarInfoFragment, toggling between view and edit mode
 * through the top-right button. onCreate hides the soft keyboard, underlines the car-type prompt
 * and sets the button to "编辑". It blocks focus inside the fragment's control_focus layout so
 * fields start read-only. clickRight flips the label to "保存", and on the next press validates and
 * submits through the fragment. A CarNumberWatcher attached to the button's text gets this
 * activity and so sees every label change.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolia.easydriver.act.fragment.CarInfoFragment;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.StatisticalModel;
import com.welnolia.easydriver.view.LoadingDialog;

public class CarManagerActivity extends FragmentActivity {

    Button editButton;
    private TextView titleText;
    CarInfoFragment infoFragment = null;
    /**
     * Alias for this activity, used as the Context when building dialogs.
     */
    final CarManagerActivity self = this;
    LinearLayout focusLayout;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_manager);
        loadingDialog = LoadingDialog.create(this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        titleText = (TextView) findViewById(R.id.tv_name);
        titleText.setText("车辆管理");
        TextView tv = (TextView) findViewById(R.id.alert_car_type_tv);
        CharSequence str = Html.fromHtml("<u>请点击此处</u>");
        tv.setText(str);
        editButton = (Button) findViewById(R.id.top_right_button);
        editButton.setText("编辑");
        editButton.setTextColor(Color.argb(255, 0, 255, 0));
        editButton.setBackgroundResource(R.drawable.edit_normal);
        // Because the watcher listens to the button's own text, each label change made in
        // clickRight triggers it.
        editButton.addTextChangedListener(new CarNumberWatcher(this));

        // The fragment must be declared in car_manager with its view already created; a null
        // getView() here would throw.
        infoFragment = (CarInfoFragment) this.getSupportFragmentManager()
                .findFragmentById(R.id.car_info_fg);
        focusLayout = (LinearLayout) infoFragment.getView().findViewById(
                R.id.control_focus);
        // Blocking descendant focus keeps the detail fields from taking input until the mode
        // changes.
        focusLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        focusLayout.setEnabled(false);
    }

    Handler updateHandler = new CarManagerHandler(this);

    public void showNotice(String str) {
        final Dialog dialog = new Dialog(self, R.style.custom_dialog);

        LayoutInflater factory = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);

        View view = factory.inflate(R.layout.no_data_notify, null);

        TextView textView = (TextView) view.findViewById(R.id.diglog_content);
        textView.setText(str);

        view.findViewById(R.id.dialog_ok).setOnClickListener(new CarManagerDismissListener(this, dialog));

        dialog.setContentView(view);
        // Touching outside does not close the notice; only the OK button, whose listener holds the
        // dialog, dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void clickBack(View v) {
        finish();
    }

    public void clickRight(View v) {
        if (ServerConfig.debugEnabled) {
            showNotice("对不起，游客身份无法进行编辑操作，请前往注册界面进行注册！");
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the mode changes.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // The fragment and its focus layout are looked up again on every press instead of
            // reusing the fields set in onCreate.
            CarInfoFragment fragment = (CarInfoFragment) this.getSupportFragmentManager()
                    .findFragmentById(R.id.car_info_fg);
            focusLayout = (LinearLayout) fragment.getView()
                    .findViewById(R.id.control_focus);

            // The button label holds the mode: "编辑" means viewing, so this press only switches the
            // label to "保存".
            if (editButton.getText().toString().contains("编辑")) {
                editButton.setText("保存");
            } else {
                // The label goes back to "编辑" only when input is valid; submitIfValid is still
                // called either way, so invalid input leaves "保存" showing for another try.
                if (fragment.checkInputValid()) {
                    editButton.setText("编辑");
                }
                fragment.submitIfValid();
            }
        }
    }

    public void clickAlertCarType(View v) {
        StatisticalModel statModel = new StatisticalModel(this);
        // A usage record is sent before the feedback screen opens with showCarTypeFlag set to
        // true.
        statModel.sendFunctionRecord("1192100061");
        Intent intent = new Intent(CarManagerActivity.this, FeedBackActivity.class);
        intent.putExtra("showCarTypeFlag", true);
        startActivity(intent);
    }

    protected void onResume() {
        super.onResume();
        StatisticalModel model = new StatisticalModel(this);
        model.reportPageOpen();
    }

    protected void onPause() {
        super.onPause();
        StatisticalModel model = new StatisticalModel(this);
        model.reportPageClose();
    }
}
