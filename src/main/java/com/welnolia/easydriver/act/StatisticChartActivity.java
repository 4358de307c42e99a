/*
 * Shows one car's monthly statistics on three swipeable screens chosen by tabs, and a popup of
 * per-speed-band figures. A date change from ChangeTimeFragment goes to three registered
 * DateChangeListeners and then starts a background MonthlyStatFetchRunnable while the loading
 * dialog shows. Results come back through the ResultListener methods: fillFields hands a
 * BObdstat[] to every entry in statListeners, and dismissDialog hides the dialog. The right-hand
 * button starts a MonthSpeedFetchThread instead. showSpeedPopup builds the popup and its text
 * views once, and fillSpeedDetails writes into those views only after that has happened.
 */
package com.welnolia.easydriver.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.act.common.ResultListener;
import com.welnolia.easydriver.act.common.ValueCallback;
import com.welnolia.easydriver.act.fragment.ChangeMonthFragment;
import com.welnolia.easydriver.act.fragment.ChangeTimeFragment;
import com.welnolia.easydriver.bean.BObdstat;
import com.welnolia.easydriver.bean.GainSpeedDetailedResultBean;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.StatisticalModel;
import com.welnolia.easydriver.view.LoadingDialog;
import com.welnolia.easydriver.view.ResultHandler;
import com.welnolia.easydriver.view.ScrollLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StatisticChartActivity extends FragmentActivity implements View.OnTouchListener,
        ResultListener, ChangeTimeFragment.OnDateChangeListener {

    /**
     * Receives the date picked in the month selector; onDateChanged forwards each change to the
     * oil, distance and average listeners.
     */
    public interface DateChangeListener {
        void onDateSelected(Date date);
    }

    private ScrollLayout scrollLayout;
    private Thread loadThread;
    StatisticalModel tracker;
    TextView oilTitleTv;
    TextView averageOilTitleTv;
    TextView distanceTitleTv;
    /**
     * Holds the current car id from the session, not a city name; null stops loadStatistics, and
     * null or empty stops clickRight.
     */
    String city;
    Activity activity;
    ChangeMonthFragment monthFragment;
    FormRequest oilDataManager;
    /**
     * Every listener gets the same array from fillFields, in the order it was added.
     */
    public ArrayList<ValueCallback<BObdstat[]>> statListeners = new ArrayList<ValueCallback<BObdstat[]>>(
            0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_statistic_chart);
        activity = this;
        // The dialog must exist before any load, because loadStatistics and requestStatistics show
        // it and dismissDialog hides it.
        loadingDialog = LoadingDialog.create(activity);

        menuView = new ResultHandler(activity);
        // Makes this activity the ResultHandler's callback, so its dismissDialog and fillFields
        // receive the results.
        menuView.callback = this;

        // 这段代码是给actionbar添加内容
        TextView title = (TextView) findViewById(R.id.tv_name);
        title.setText("油耗统计");
        Button right_btn = (Button) findViewById(R.id.top_right_button);
        right_btn.setText("分速详情");

        scrollLayout = (ScrollLayout) findViewById(R.id.scroll);
        oilTitleTv = (TextView) findViewById(R.id.tv_title_oil);
        averageOilTitleTv = (TextView) findViewById(R.id.tv_title_average_oil);
        distanceTitleTv = (TextView) findViewById(R.id.tv_title_distance);
        // The first state matches clickTab's mapping: the distance tab goes with screen 0.
        this.distanceTitleTv.setSelected(true);
        this.scrollLayout.snapToScreen(0);
        oilTitleTv.setOnTouchListener(this);
        averageOilTitleTv.setOnTouchListener(this);
        distanceTitleTv.setOnTouchListener(this);

        city = SessionStore.getCurrentCarId(activity);

        FragmentManager fm = getSupportFragmentManager();
        monthFragment = (ChangeMonthFragment) fm.findFragmentById(R.id.fg_common_statistic);
        tracker = new StatisticalModel(this);
        // Sends a fixed function code through the tracker field; onResume and onPause create their
        // own models instead.
        tracker.sendFunctionRecord("1133000031");

        // Swipes between screens are reported to a StatisticChartTabListener that holds this
        // activity.
        this.scrollLayout.setOnScreenChangeListener(new StatisticChartTabListener(this));
    }

    /**
     * Set through the three setters; onDateChanged calls all three without a null check, so each
     * must be registered before a date arrives.
     */
    private DateChangeListener oilListener, distanceListener, averageListener;

    private void loadStatistics(Date date) {
        // With no car id, nothing is fetched and the loading dialog never appears.
        if (city != null) {
            loadingDialog.show();
            // Each call starts a new thread and overwrites loadThread with it.
            loadThread = new Thread(new MonthlyStatFetchRunnable(this, date));
            loadThread.start();
        }
    }

    public void clickBack(View v) {
        this.finish();
    }

    public void clickTab(View viewClicked) {
        // Clears all three tabs first, so an id outside the switch leaves none selected and the
        // screen unchanged.
        this.resetTabSelection();
        switch (viewClicked.getId()) {
            // Tab-to-screen mapping: distance is 0, average consumption is 1 and total fuel is 2.
            case R.id.tv_title_distance:
                this.distanceTitleTv.setSelected(true);
                this.scrollLayout.snapToScreen(0);
                break;
            case R.id.tv_title_average_oil:
                this.averageOilTitleTv.setSelected(true);
                this.scrollLayout.snapToScreen(1);
                break;
            case R.id.tv_title_oil:
                this.oilTitleTv.setSelected(true);
                this.scrollLayout.snapToScreen(2);
                break;
        }
    }

    public void resetTabSelection() {
        this.oilTitleTv.setSelected(false);
        this.averageOilTitleTv.setSelected(false);
        this.distanceTitleTv.setSelected(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        switch (me.getAction()) {
            // Tabs switch as soon as the finger goes down, not on release.
            case MotionEvent.ACTION_DOWN:
                this.clickTab(v);
                break;
            default:
                break;
        }
        // Returning true for every action consumes the whole gesture, so the tab's own click
        // handling never runs.
        return true;
    }

    LoadingDialog loadingDialog;

    @Override
    public void onDateChanged(Date date) {
        // The date is stored and the listeners are told before the fetch starts, so they see the
        // new month even if nothing is fetched.
        selectedDate = date;
        oilListener.onDateSelected(date);
        distanceListener.onDateSelected(date);
        averageListener.onDateSelected(date);
        loadStatistics(date);
    }

    // One slot per day of the month; the current month only goes up to today
    public BObdstat[] buildMonthStats(ArrayList<BObdstat> list, Date date) {
        // A null list gives null rather than an empty array, and callers must handle that.
        if (list == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        Date today = new Date();
        BObdstat[] mstats;
        // Date.getMonth and Date.getYear are offset (0-based, and years since 1900), but both
        // sides use the same getters, so the comparison holds. The current month is sized by
        // today's day of the month, not by the day of the given date.
        if ((date.getMonth() == today.getMonth() && today.getYear() == date.getYear())) {
            // Example: on the 12th day of the current month the array has 12 slots; for any other
            // 30-day month it has 30.
            mstats = new BObdstat[today.getDate()];
        } else {
            mstats = new BObdstat[maxDay];
        }
        int count = list.size();
        for (int i = 0; i < count; i++) {
            BObdstat bobdstat = list.get(i);
            // getDate is 1 to 31, so index d is 0 to 30. If two records share a day, the later one
            // in the list wins, and days with no record stay null.
            int d = bobdstat.getStatdate().getDate() - 1;
            // In the current month, a record dated after today is dropped: a record for the 20th
            // (index 19) does not fit a 12-slot array.
            if (d < mstats.length) {
                mstats[d] = bobdstat;
            }
        }
        return mstats;
    }

    public void clickOilRecord(View v) {
        Intent i = new Intent(this, RefuelRecordAcitvity.class);
        startActivity(i);

    }

    public void saveFuel(View v) {
        Intent i = new Intent(this, SaveFuelActivity.class);
        startActivity(i);
    }

    /**
     * The last date passed to onDateChanged; it is null until the first change.
     */
    Date selectedDate = null;

    public void setOilListener(DateChangeListener oilListener) {
        this.oilListener = oilListener;
    }

    public void setDistanceListener(DateChangeListener distanceListener) {
        this.distanceListener = distanceListener;
    }

    public void setAverageListener(DateChangeListener averageListener) {
        this.averageListener = averageListener;
    }

    ResultHandler menuView;

    @Override
    public void dismissDialog() {

        loadingDialog.dismiss();
    }

    @Override
    public void fillFields(Object data) {
        if (statListeners != null) {
            BObdstat[] ms = (BObdstat[]) data;
            for (int i = 0; i < statListeners.size(); i++) {
                statListeners.get(i).accept(ms);
            }
        }

    }

    public void clickRight(View v) {
        // A missing or empty car id shows a toast and sends no request.
        if (city == null || city.equals("")) {
            SessionStore.showToast(activity, "暂无数据！", Toast.LENGTH_SHORT).show();
            return;
        }
        requestStatistics(city);
    }

    PopupWindow popupWindow = null;
    View speedPopupView = null;
    int screenHeight;
    int screenWidth;
    TextView over_speed_time_tv;
    TextView over_speed_mile_tv;
    TextView over_speed_oil_tv;
    TextView over_speed_average_oil_tv;
    TextView hig_speed_time_tv;
    TextView hig_speed_mile_tv;
    TextView hig_speed_oil_tv;
    TextView hig_speed_average_oil_tv;
    TextView mid_speed_time_tv;
    TextView mid_speed_mile_tv;
    TextView mid_speed_oil_tv;
    TextView mid_speed_average_oil_tv;
    TextView low_speed_time_tv;
    TextView low_speed_mile_tv;
    TextView low_speed_oil_tv;
    TextView low_speed_average_oil_tv;
    TextView idle_time_tv;
    TextView idle_oil_tv;
    TextView over_speed_title_tv;
    TextView hig_speed_title_tv;
    TextView mid_speed_title_tv;
    TextView low_speed_title_tv;
    TextView idle_title_tv;

    // 动态设置分段信息
    final void showSpeedPopup() {
        // The window, its size and all its text views are set up only on the first call; later
        // calls just show the existing window again.
        if (popupWindow == null) {

            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
            screenWidth = outMetrics.widthPixels;
            speedPopupView = LayoutInflater.from(activity).inflate(R.layout.pop_speed_show, null);
            popupWindow = new PopupWindow(activity);
            popupWindow.setContentView(speedPopupView);
            // Example on a 1080x1920 screen: the window is 864 wide and 1152 tall.
            popupWindow.setWidth((screenWidth * 4) / 5);
            popupWindow.setHeight((screenHeight * 3) / 5);
            popupWindow.setOutsideTouchable(true);
            // Being focusable and outside-touchable lets a tap outside the window or the back key
            // dismiss it.
            popupWindow.setFocusable(true);

            // 初始化控件
            Button close_btn = (Button) speedPopupView.findViewById(R.id.pop_close_btn);
            over_speed_title_tv = (TextView) speedPopupView.findViewById(R.id.over_speed_tv);
            hig_speed_title_tv = (TextView) speedPopupView.findViewById(R.id.hight_speed_tv);
            mid_speed_title_tv = (TextView) speedPopupView.findViewById(R.id.middle_speed_tv);
            low_speed_title_tv = (TextView) speedPopupView.findViewById(R.id.slow_speed_tv);
            idle_title_tv = (TextView) speedPopupView.findViewById(R.id.slower_speed_tv);
            over_speed_title_tv.setText("您本月超速行驶(小时):");
            hig_speed_title_tv.setText("您本月高速行驶(小时):");
            mid_speed_title_tv.setText("您本月中速行驶(小时):");
            low_speed_title_tv.setText("您本月低速行驶(小时):");
            idle_title_tv.setText("您本月怠速行驶(小时):");
            over_speed_time_tv = (TextView) speedPopupView.findViewById(R.id.over_speed_time_tv);
            over_speed_mile_tv = (TextView) speedPopupView.findViewById(R.id.over_speed_mile_tv);
            over_speed_oil_tv = (TextView) speedPopupView.findViewById(R.id.over_speed_oil_tv);
            over_speed_average_oil_tv = (TextView) speedPopupView
                    .findViewById(R.id.over_speed_average_oil_tv);
            hig_speed_time_tv = (TextView) speedPopupView.findViewById(R.id.hight_speed_time_tv);
            hig_speed_mile_tv = (TextView) speedPopupView.findViewById(R.id.hight_speed_mile_tv);
            hig_speed_oil_tv = (TextView) speedPopupView.findViewById(R.id.hight_speed_oil_tv);
            hig_speed_average_oil_tv = (TextView) speedPopupView
                    .findViewById(R.id.hight_speed_average_oil_tv);
            mid_speed_time_tv = (TextView) speedPopupView.findViewById(R.id.middle_speed_time_tv);
            mid_speed_mile_tv = (TextView) speedPopupView.findViewById(R.id.middle_speed_mile_tv);
            mid_speed_oil_tv = (TextView) speedPopupView.findViewById(R.id.middle_speed_oil_tv);
            mid_speed_average_oil_tv = (TextView) speedPopupView
                    .findViewById(R.id.middle_speed_average_oil_tv);
            low_speed_time_tv = (TextView) speedPopupView.findViewById(R.id.slow_speed_time_tv);
            low_speed_mile_tv = (TextView) speedPopupView.findViewById(R.id.slow_speed_mile_tv);
            low_speed_oil_tv = (TextView) speedPopupView.findViewById(R.id.slow_speed_oil_tv);
            low_speed_average_oil_tv = (TextView) speedPopupView
                    .findViewById(R.id.slow_speed_average_oil_tv);
            idle_time_tv = (TextView) speedPopupView.findViewById(R.id.slower_speed_time_tv);
            idle_oil_tv = (TextView) speedPopupView.findViewById(R.id.slower_speed_oil_tv);
            close_btn.setOnClickListener(new SpeedPopupCloseListener(this));
        }

        // With the same 1080x1920 screen, it is placed at x=108 and y=576, giving equal 108-pixel
        // margins left and right.
        popupWindow.showAtLocation(speedPopupView, Gravity.TOP | Gravity.LEFT, screenWidth / 10,
                (screenHeight * 3) / 10);
    }

    private String formatThreeDecimals(Double d) {
        DecimalFormat df = new DecimalFormat("0.000");
        // DecimalFormat rounds half-even by default. The small nudge makes exact halves round up:
        // 0.0625 gives 0.063, not 0.062.
        return df.format(d + 0.00001);
    }

    private String formatTwoDecimals(Double d) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The same nudge applies at two places: 0.125 gives 0.13 instead of 0.12.
        return df.format(d + 0.00001);
    }

    private String formatOneDecimal(Double d) {
        DecimalFormat df = new DecimalFormat("0.0");
        // There is no nudge here, so an exact half still rounds half-even: 0.25 gives 0.2.
        return df.format(d);
    }

    void fillSpeedDetails(GainSpeedDetailedResultBean resultBean) {

        // The views are assigned only inside showSpeedPopup, so before the popup has been built
        // this method does nothing.
        if (popupWindow != null) {
            // Times use one decimal, distances and fuel three, and per-100 consumption two. The
            // idle band has only time and fuel.
            over_speed_time_tv
                    .setText("" + formatOneDecimal(Double.valueOf(resultBean.getOverspeedtime())));
            over_speed_mile_tv
                    .setText("" + formatThreeDecimals(Double.valueOf(resultBean.getOverspeedmil())));
            over_speed_oil_tv
                    .setText("" + formatThreeDecimals(Double.valueOf(resultBean.getOverspeedoil())));
            over_speed_average_oil_tv
                    .setText("" + formatTwoDecimals(Double.valueOf(resultBean.getOverspeedoil100())));
            hig_speed_time_tv
                    .setText("" + formatOneDecimal(Double.valueOf(resultBean.getHighspeedtime())));
            hig_speed_mile_tv
                    .setText("" + formatThreeDecimals(Double.valueOf(resultBean.getHighspeedmil())));
            hig_speed_oil_tv
                    .setText("" + formatThreeDecimals(Double.valueOf(resultBean.getHighspeedoil())));
            hig_speed_average_oil_tv
                    .setText("" + formatTwoDecimals(Double.valueOf(resultBean.getHighspeedoil100())));
            mid_speed_time_tv
                    .setText("" + formatOneDecimal(Double.valueOf(resultBean.getMidspeedtime())));
            mid_speed_mile_tv
                    .setText("" + formatThreeDecimals(Double.valueOf(resultBean.getMidspeedmil())));
            mid_speed_oil_tv
                    .setText("" + formatThreeDecimals(Double.valueOf(resultBean.getMidspeedoil())));
            mid_speed_average_oil_tv
                    .setText("" + formatTwoDecimals(Double.valueOf(resultBean.getMidspeedoil100())));
            low_speed_time_tv
                    .setText("" + formatOneDecimal(Double.valueOf(resultBean.getLowspeedtime())));
            low_speed_mile_tv
                    .setText("" + formatThreeDecimals(Double.valueOf(resultBean.getLowspeedmil())));
            low_speed_oil_tv
                    .setText("" + formatThreeDecimals(Double.valueOf(resultBean.getLowspeedoil())));
            low_speed_average_oil_tv
                    .setText("" + formatTwoDecimals(Double.valueOf(resultBean.getLowspeedoil100())));
            idle_time_tv.setText("" + formatOneDecimal(Double.valueOf(resultBean.getIdletime())));
            idle_oil_tv.setText("" + formatThreeDecimals(Double.valueOf(resultBean.getIdleoil())));
        }

    }

    Handler handler = new StatisticChartHandler(this);

    private void requestStatistics(String carId) {

        // Without a network, a long toast is shown and the loading dialog is never opened.
        if (!NetworkUtil.isNetworkAvailable(activity)) {// 网络未开通
            SessionStore.showToast(activity, "当前网络没有连接,请连接后重试！", Toast.LENGTH_LONG).show();
        } else {
            // The dialog is shown before the thread starts, so it is already up when a result
            // arrives.
            loadingDialog.show();
            MonthSpeedFetchThread curThread = new MonthSpeedFetchThread(this, carId);
            curThread.start();
        }
    }

    @Override
    protected void onResume() {
        // Page-open and page-close reports come in pairs from onResume and onPause, each using a
        // new StatisticalModel.
        super.onResume();
        // 初始化统计类
        StatisticalModel tracker = new StatisticalModel(this);
        // 记录页面打开
        tracker.reportPageOpen();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 初始化统计类
        StatisticalModel tracker = new StatisticalModel(this);
        // 记录页面关闭
        tracker.reportPageClose();
    }

}
