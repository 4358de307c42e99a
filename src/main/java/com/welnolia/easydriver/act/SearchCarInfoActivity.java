/*
 * Shows a car's details across three tabs (car info, insurance, violations), keeping the tab
 * headers and a ScrollLayout of screens 0 to 2 in step. Touching a header clears all three
 * headers, selects the touched one and snaps the layout to its screen, while swipes are reported
 * to SearchTabChangeListener. The top-right button toggles an edit cycle: while its text contains
 * 编辑 a press only switches it to 保存. A later press validates and submits either the car fragment
 * or the insurance fragment, picked by carTabSelected, and returns the button to 编辑 only when that
 * step succeeds.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolia.easydriver.act.fragment.CarInfoFragment;
import com.welnolia.easydriver.act.fragment.CarInsureInfoFragment;
import com.welnolia.easydriver.view.LoadingDialog;
import com.welnolia.easydriver.view.ScrollLayout;

/**
 * 查询车辆信息
 */
public class SearchCarInfoActivity extends FragmentActivity implements View.OnTouchListener {
    final SearchCarInfoActivity activity = this;
    private ScrollLayout scrollLayout;
    TextView carInfoTab;
    TextView insureInfoTab;
    TextView breakRulesTab;
    /**
     * Starts true to match the car tab selected in onCreate; clickRight reads it to decide which
     * fragment handles a save.
     */
    boolean carTabSelected = true;
    LinearLayout carFocusLayout;
    LinearLayout insureLayout;
    CarInfoFragment carInfoFragment;
    CarInsureInfoFragment insureInfoFragment;
    Button editButton;
    TextView titleView;
    LoadingDialog loadingDialog;
    Handler uiHandler = new SearchCarInfoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_search);
        loadingDialog = LoadingDialog.create(this);//加载动画
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//默认隐藏软键盘
        titleView = (TextView) this.findViewById(R.id.tv_name);
        titleView.setText("车辆信息");
        editButton = (Button) this.findViewById(R.id.top_right_button);
        // The trailing space is harmless because clickRight tests with contains("编辑"), which
        // matches both "编辑 " and "编辑".
        editButton.setText("编辑 ");
        // Added after the initial setText, so that first text does not reach the watcher; every
        // later setText in clickRight does.
        editButton.addTextChangedListener(new EditModeTextWatcher(this));
        scrollLayout = (ScrollLayout) findViewById(R.id.scroll);//实例化ScrollLayout
        carInfoTab = (TextView) findViewById(R.id.tv_title_car_info);
        insureInfoTab = (TextView) findViewById(R.id.tv_title_insure_info);
        breakRulesTab = (TextView) findViewById(R.id.tv_title_total_breakrules_info);
        // Header selection and the snap to screen 0 must agree, so the first tab and first screen
        // start together.
        carInfoTab.setSelected(true);
        this.scrollLayout.snapToScreen(0);//选中头部的标签
        // All three headers share this listener; onTouch passes the touched view on and clickTab
        // tells them apart by id.
        carInfoTab.setOnTouchListener(this);
        insureInfoTab.setOnTouchListener(this);
        breakRulesTab.setOnTouchListener(this);
        scrollLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉滑动到底部再滑动的黑色阴影
        scrollLayout.setOnScreenChangeListener(new SearchTabChangeListener(this));
        FragmentManager fm = getSupportFragmentManager();
        this.carInfoFragment = (CarInfoFragment) fm.findFragmentById(R.id.fg_car_info);
        this.insureInfoFragment = (CarInsureInfoFragment) fm.findFragmentById(R.id.fg_insure);
        // The fragments are looked up from the layout just inflated, so their views must already
        // exist here; a null getView() would throw a NullPointerException.
        carFocusLayout = (LinearLayout) carInfoFragment.getView().findViewById(R.id.control_focus);
        insureLayout = (LinearLayout) insureInfoFragment.getView().findViewById(R.id.control_insure);
        // Blocking focus on descendants and disabling both containers means their child fields
        // cannot take focus until something changes these settings.
        carFocusLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        insureLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        carFocusLayout.setEnabled(false);
        insureLayout.setEnabled(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN switches tabs. Returning true for every action consumes the whole
        // gesture, so the header's own click handling never runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickTab(v);
                break;
        }
        return true;
    }

    public void clickBack(View v) {
        finish();
    }

    /**
     * resetTabs runs first so exactly one header ends up selected; an id outside the three cases
     * leaves all headers cleared and the screen unchanged.
     */
    public void clickTab(View v) {
        resetTabs();
        switch (v.getId()) {
            case R.id.tv_title_car_info:
                carInfoTab.setSelected(true);
                this.scrollLayout.snapToScreen(0);//选中头部的标签
                break;

            case R.id.tv_title_insure_info:
                insureInfoTab.setSelected(true);
                this.scrollLayout.snapToScreen(1);//选中头部的标签
                break;
            case R.id.tv_title_total_breakrules_info:
                breakRulesTab.setSelected(true);
                this.scrollLayout.snapToScreen(2);//选中头部的标签
                break;
            default:
                break;
        }
    }

    public void clickRight(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden before any mode change or validation.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        FragmentManager fm = getSupportFragmentManager();
        // These locals shadow the fields of the same name; only the two layout fields are
        // reassigned from them.
        CarInfoFragment carInfoFragment = (CarInfoFragment) fm.findFragmentById(R.id.fg_car_info);
        CarInsureInfoFragment insureInfoFragment = (CarInsureInfoFragment) fm.findFragmentById(R.id.fg_insure);
        carFocusLayout = (LinearLayout) carInfoFragment.getView().findViewById(R.id.control_focus);
        insureLayout = (LinearLayout) insureInfoFragment.getView().findViewById(R.id.control_insure);
        String string = editButton.getText().toString();
        if (string.contains("编辑")) {
            editButton.setText("保存");
        } else {
            // Save path: on failure the button keeps 保存, so the user can correct the input and
            // press again.
            if (carTabSelected) {
                boolean valid = carInfoFragment.checkInputValid();
                if (valid) {
                    // The text changes to 编辑 before submitIfValid runs, so the text watcher sees
                    // the change before the submit starts.
                    editButton.setText("编辑");
                    carInfoFragment.submitIfValid();
                }
            } else {
                // The boolean result alone decides whether edit mode ends.
                boolean fillInsuranceInfo = insureInfoFragment.fillInsuranceInfo();
                if (fillInsuranceInfo) {
                    editButton.setText("编辑");
                }
            }
        }
    }

    public void resetTabs() {
        carInfoTab.setSelected(false);
        insureInfoTab.setSelected(false);
        breakRulesTab.setSelected(false);
    }
}
