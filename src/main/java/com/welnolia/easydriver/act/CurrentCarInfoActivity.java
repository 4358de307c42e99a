/*
 * Shows the current trip figures of the user's current car from OBD reports. onCreate reads the
 * car from the stored user info. When a car exists, it starts a Timer whose
 * CurrentCarInfoTimerTask runs first after 100 ms and then every 60 s. Results come back through
 * applyReport, which fills the text views and the speed gauge. Fuel figures are scaled by the
 * car's oil percentage, and onDestroy cancels the timer.
 */
package com.welnolia.easydriver.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BObdreport;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.network.ProgressListener;
import com.welnolia.easydriver.request.SessionStore;

import java.util.Timer;

public class CurrentCarInfoActivity extends BaseActivity {
	private TextView fuelConsumptionView; // 当前耗油量
	private TextView totalFuelView;// 总耗油量
	private TextView fuel100kmView;// 百公里油耗
	private TextView feeView;// 当前费用
	private TextView mileageView;// 里程
	private TextView timeView;// 上报时间
	private TextView avgSpeedView;// 平均速度
	private TextView rpmView;// 引擎转速
	private com.welnolia.easydriver.network.ProgressListener speedGauge;// 当前车速
	private BAutofeature autoFeature;
	/**
	 * The multiplier for every fuel figure shown by updateReport.
	 */
	private double oilPercent;

	private String placeholder = "";

	String autoId;
	Timer timer;
	BObdreport obdReport;
	/**
	 * True between onResume and onStop.
	 */
	boolean resumed = true;
	private final int maxReports = 3;
	int reportCount = 0;

	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new CurrentCarInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_car_info);

		initViews();

		// With no user info or no current car, no timer starts and the views keep their
		// placeholder labels.
		UserInfo userInfo = SessionStore.loadUserInfo(activity, null);
		if (userInfo != null) {
			BAutomobile automobile = userInfo.getCurrent_Car();
			if (automobile != null) {
				autoId = automobile.getAutoid();
				autoFeature = automobile.getAutofeature();
				oilPercent = autoFeature.getOilpercent();
				// A zero would turn every fuel figure into 0, so it is treated as 1 and the
				// figures are shown unscaled.
				if (oilPercent == 0) {
					oilPercent = 1;
				}
				startTimer();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	private void initViews() {
		// 设置标题
		TextView tv = (TextView) findViewById(R.id.tv_name);
		tv.setText("当前行程");
		// 设置右上角详细参数按钮
		Button rightButton = (Button) findViewById(R.id.top_right_button);
		rightButton.setText("详细参数");
		// 速度显示类
		speedGauge = (ProgressListener) findViewById(R.id.speed_bar);

		// 当前耗油
		fuelConsumptionView = (TextView) findViewById(R.id.tv_current_fuel_consumption);
		// 总耗油
		totalFuelView = (TextView) findViewById(R.id.tv_current_all_fuel);
		// 百公里油耗
		fuel100kmView = (TextView) findViewById(R.id.tv_current_fuel_100km);
		// 当前费用
		feeView = (TextView) findViewById(R.id.tv_current_fee);
		// 里程
		mileageView = (TextView) findViewById(R.id.tv_current_mileage);
		// 平均速度
		avgSpeedView = (TextView) findViewById(R.id.tv_avarage_speed);
		// 上报时间
		timeView = (TextView) findViewById(R.id.tv_current_time);
		// 引擎转速
		rpmView = (TextView) findViewById(R.id.tv_engine_rpm);

		// Each label is followed by a line break so the value from updateReport appears on a
		// second line; fuelConsumptionView has no label.
		fuelConsumptionView.setText(placeholder);
		fuel100kmView.setText("平均油耗\n" + placeholder);
		mileageView.setText("总里程\n" + placeholder);
		avgSpeedView.setText("平均速度\n" + placeholder);
		timeView.setText("上报时间\n" + placeholder);
		totalFuelView.setText("总油耗\n" + placeholder);
		rpmView.setText("引擎转速\n" + placeholder);
	}

	/**
	 * 更新车速
	 * 
	 * @param speed
	 */
	private void updateSpeed(float speed) {
		// Maps the speed onto the gauge value: 0 gives -110, 60 gives -55 and 120 gives 0, while
		// speeds above 120 give positive values.
		speedGauge.onProgress(110 * (speed / 120) - 110);
	}

	/**
	 * 点击进去车辆参数详细页面
	 **/
	public void clickRight(View v) {
		Intent i = new Intent(this, CurrentDetailInfoActivity.class);
		startActivity(i);
	}

	/**
	 * 启动计时器
	 */
	private void startTimer() {
		// The null check keeps a second call from starting another timer.
		if (timer == null) {
			timer = new Timer();
			CurrentCarInfoTimerTask task = new CurrentCarInfoTimerTask(this);
			timer.schedule(task, 100, 60000);// 在调用 schedule 方法后 100 ms首次执行，然后每隔
											// 60000ms 一次。
		}
	}

	/*
	 * 页面关闭杀死计时器
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops any further runs of the task once the screen is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 供同包的回调类更新上报数据
	 */
	static void applyReport(CurrentCarInfoActivity activity, BObdreport report) {
		// Static and package-visible so the callback classes in the same package can update the
		// views while updateReport stays private.
		activity.updateReport(report);
	}

	/**
	 * 设置值
	 * 
	 * @param report
	 */
	private void updateReport(BObdreport report) {
		// Each field falls back to its label plus placeholder when the report value is null, so a
		// partial report still updates the other fields.
		fuelConsumptionView
				.setText(report.getOil100kmmement() == null ? placeholder
						: FormatUtil.formatTwoDecimals(report
								.getOil100kmmement() * oilPercent));
		// Fuel values are multiplied by oilPercent; for example, 8.0 with oilPercent 1.1 becomes
		// 8.8 before formatting.
		fuel100kmView.setText(report.getOil100km() == null ? "平均油耗\n"
				+ placeholder : "平均油耗\n"
				+ FormatUtil.formatTwoDecimals(report.getOil100km()
						* oilPercent) + " L/100km");
		mileageView.setText(report.getTotalmil() == null ? "总里程\n"
				+ placeholder : "总里程\n"
				+ FormatUtil.formatTwoDecimals(report.getTotalmil()) + " km");
		timeView.setText(report.getReportdate() == null ? "上报时间\n"
				+ placeholder : "上报时间\n"
				+ FormatUtil.dateTimeFormat.format(report.getReportdate()));
		avgSpeedView.setText(
				report.getAvgspeed() == null ? "平均速度\n" + placeholder
						: "平均速度\n"
								+ FormatUtil.formatTwoDecimals(report
										.getAvgspeed()) + " km/h");
		// Total oil is multiplied by 0.001 and then by oilPercent; for example, 5000 with
		// oilPercent 1 becomes 5 before formatting.
		totalFuelView.setText(report.getTotaloil() == null ? "总油耗\n"
				+ placeholder : "总油耗\n"
				+ FormatUtil.formatTwoDecimals(report.getTotaloil()
						* 0.001 * oilPercent) + " L");
		rpmView.setText(report.getEnginerpm() == null ? "引擎转速\n" + placeholder
				: "引擎转速\n"
						+ FormatUtil.formatInteger(report.getEnginerpm())
						+ " r/min");
		// A missing speed counts as 0, which moves the gauge to -110.
		updateSpeed(report.getAutospeed() == null ? 0 : report.getAutospeed().floatValue());
	}
}
