/*
 * Shows one row per trip of a day's trace list and hosts the speed-detail popup. getView binds
 * each TraceSimpleBean to a recycled row and computes fuel as reported oil times the oil factor,
 * plus the per-100 average. Only rows with reported figures get an OpenSpeedDetailListener. The
 * popup is built lazily by showPopup and filled by fillPopupData, both called from
 * SpeedDetailHandler, while ClosePopupListener dismisses it; the package-visible fields are read
 * by those helper classes.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolia.easydriver.bean.GainSpeedDetailedResultBean;
import com.welnolia.easydriver.bean.bussinessbean.TraceSimpleBean;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.view.LoadingDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 行程查询列表Adapter
 */
public class TraceListAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows and the popup, to look up the window service, and by
	 * OpenSpeedDetailListener to start activities.
	 */
	Context context;
	/**
	 * Kept by reference, so a caller that refills the list it passed in only needs to call
	 * notifyDataSetChanged to update the rows.
	 */
	ArrayList<TraceSimpleBean> traceList;
	// 行程数据的布局
	private int itemLayoutId = 0;

	// 油耗换算系数
	private double oilPercent;

	/**
	 * SpeedDetailHandler reads the speed-detail response body from this through getResult().
	 */
	FormRequest requester;

	// 加载对话框
	LoadingDialog loadingDialog = null;

	// 该变量仅仅是为了点击显示轨迹详情时 向SpeedDetailActivity 传递选中的日期的
	Date selectedDate = null;

	// 分速详情弹出窗口控件
	PopupWindow popupWindow = null;
	// 弹出窗口布局
	View popupView = null;
	// 屏幕宽度
	int screenWidth;
	// 屏幕高度
	int screenHeight;
	// 分速详情弹出窗口控件
	TextView overSpeedTimeTv;
	// 分速详情弹出窗口控件
	TextView overSpeedMileTv;
	// 分速详情弹出窗口控件
	TextView overSpeedOilTv;
	// 分速详情弹出窗口控件
	TextView overSpeedAverageOilTv;
	// 分速详情弹出窗口控件
	TextView highSpeedTimeTv;
	// 分速详情弹出窗口控件
	TextView highSpeedMileTv;
	// 分速详情弹出窗口控件
	TextView highSpeedOilTv;
	// 分速详情弹出窗口控件
	TextView highSpeedAverageOilTv;
	// 分速详情弹出窗口控件
	TextView middleSpeedTimeTv;
	// 分速详情弹出窗口控件
	TextView middleSpeedMileTv;
	// 分速详情弹出窗口控件
	TextView middleSpeedOilTv;
	// 分速详情弹出窗口控件
	TextView middleSpeedAverageOilTv;
	// 分速详情弹出窗口控件
	TextView slowSpeedTimeTv;
	// 分速详情弹出窗口控件
	TextView slowSpeedMileTv;
	// 分速详情弹出窗口控件
	TextView slowSpeedOilTv;
	// 分速详情弹出窗口控件
	TextView slowSpeedAverageOilTv;
	// 分速详情弹出窗口控件
	TextView slowerSpeedTimeTv;
	// 分速详情弹出窗口控件
	TextView slowerSpeedOilTv;

	/**
	 * Created with this adapter at construction, so speed-detail results are delivered on the
	 * thread that builds the adapter.
	 */
	Handler handler = new SpeedDetailHandler(this);

	/**
	 * listItemViewId must be a layout containing every view id that getView looks up; oilPercent
	 * multiplies each trip's reported oil into the displayed fuel.
	 */
	public TraceListAdapter(Context context, int listItemViewId,
			ArrayList<TraceSimpleBean> traceList, double oilPercent) {
		this.context = context;
		this.itemLayoutId = listItemViewId;
		this.traceList = traceList;
		this.oilPercent = oilPercent;
	}

	@Override
	public int getCount() {
		return traceList.size();
	}

	@Override
	public Object getItem(int position) {
		return traceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever rows shift.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its views cached in a ViewHolder tag only when there is no view to
		// recycle; the underlined link text is set here once because every row shares it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemLayoutId,
					null);
			holder = new ViewHolder();
			holder.tvOne = (TextView) convertView.findViewById(R.id.tv_one);
			holder.tvThree = (TextView) convertView.findViewById(R.id.tv_three);
			holder.tvStart = (TextView) convertView.findViewById(R.id.tv_start);
			holder.tvEnd = (TextView) convertView.findViewById(R.id.tv_end);
			holder.tvFuelInfo = (TextView) convertView
					.findViewById(R.id.tv_fuel_info);
			holder.tvMilInfo = (TextView) convertView
					.findViewById(R.id.tv_mil_info);
			holder.tvAccelerationInfo = (TextView) convertView
					.findViewById(R.id.tv_acceleration_info);
			holder.tvDecelerationInfo = (TextView) convertView
					.findViewById(R.id.tv_deceleration_info);
			holder.tvTurnInfo = (TextView) convertView
					.findViewById(R.id.tv_turn_info);
			holder.tvAverageInfo = (TextView) convertView
					.findViewById(R.id.tv_average_info);
			holder.showFuelConsumptionTv = (TextView) convertView
					.findViewById(R.id.show_fuel_consumption_information);
			holder.showFuelConsumptionTv.setText(Html
					.fromHtml("<u>显示分速详情</u>"));
			holder.detailedViewsTv = (TextView) convertView
					.findViewById(R.id.detailed_views_tv);
			holder.detailedViewsLl = (LinearLayout) convertView
					.findViewById(R.id.detailed_views_ll);

			// The row was inflated without a parent, so it gets AbsListView layout params that
			// fill the width and wrap the height.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TraceSimpleBean data = traceList.get(position);

		// 行程数据不完整时隐藏分速详情入口
		if (data.getTotaloil() == null && data.getTotalmil() == null
				&& data.getEndTime() == null && data.getEndPoint() == null
				&& data.getEndPosition() == null) {
			// The link is hidden only when total oil, mileage, end time, end point and end
			// position are all null; any one of them being present shows it.
			holder.showFuelConsumptionTv.setVisibility(TextView.GONE);
		} else {
			holder.showFuelConsumptionTv.setVisibility(TextView.VISIBLE);
		}

		String start = data.getBeginPoint();
		String end = data.getEndPoint();
		// A null end point or start point clears the recycled row's previous text.
		if (start != null) {
			holder.tvStart.setText(start);
		} else {
			holder.tvStart.setText("");
		}
		if (end != null) {
			holder.tvEnd.setText(end);
		} else {
			holder.tvEnd.setText("");
		}

		Date beginDate = data.getBeginTime();
		Date endDate = data.getEndTime();
		String dateBego = "未收到上报时间";
		String dateEnd = "未收到上报时间";
		if (beginDate != null) {
			dateBego = FormatUtil.timeFormat.format(beginDate);
		}
		if (endDate != null) {
			dateEnd = FormatUtil.timeFormat.format(endDate);
		}

		holder.tvOne.setText(dateBego);
		holder.tvThree.setText(dateEnd);

		// A row without reported figures has no speed details, also when it reuses another row's view.
		holder.showFuelConsumptionTv.setOnClickListener(null);
		// The date-only pattern compares calendar days, so a trip that started at any time today
		// matches today.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// The in-progress text needs all three conditions: the trip began today, it is the last
		// row, and it has sign 1. A sign-1 row that fails either of the other tests gets the
		// not-reported text, and any other sign shows the figures.
		if (beginDate != null
				&& format.format(beginDate).trim()
						.equals(format.format(new Date()).trim())
				&& traceList.size() == position + 1 && data.getSign() == 1) {
			holder.detailedViewsTv.setVisibility(TextView.VISIBLE);
			holder.detailedViewsLl.setVisibility(LinearLayout.GONE);
			holder.detailedViewsTv.setText("行程油耗、里程正在上报中，请稍后再试!");
		} else {
			if (data.getSign() == 1) {// 如果行程上报值数据没有上报,显示无上报信息
				holder.detailedViewsTv.setVisibility(TextView.VISIBLE);
				holder.detailedViewsLl.setVisibility(LinearLayout.GONE);
				holder.detailedViewsTv.setText("行程油耗、里程未上报!");
			} else {

				holder.detailedViewsTv.setVisibility(TextView.GONE);
				holder.detailedViewsLl.setVisibility(LinearLayout.VISIBLE);
				Double mil = data.getTotalmil();
				Double oil = data.getTotaloil();
				Double fuel = 0.0;

				// 显示分速详情
				holder.showFuelConsumptionTv
						.setOnClickListener(new OpenSpeedDetailListener(this,
								position));

				// Mileage defaults to 0, and fuel stays 0 when oil is null, so a row with figures
				// shows numbers instead of blanks.
				if (mil == null) {
					mil = 0.0;
				}
				if (oil != null) {
					// Example: oil 5.0 with a factor of 1.2 gives fuel 6.0.
					fuel = oil * oilPercent;
				}
				// 实际使用量
				holder.tvFuelInfo.setText(formatThreeDecimals(fuel));
				// 油耗里程
				holder.tvMilInfo.setText(formatThreeDecimals(mil));
				// 平均
				if (mil <= 0) {
					// A zero or negative mileage shows 0.00 instead of dividing.
					holder.tvAverageInfo
							.setText(formatTwoDecimals(Double.valueOf(0)));
				} else {
					// The average is fuel per 100 of mileage: fuel 6.0 over mileage 80 gives 100 *
					// 6.0 / 80 = 7.5, shown as 7.50.
					holder.tvAverageInfo.setText(formatTwoDecimals(Double
							.valueOf(100.0 * fuel / mil)));
				}

				String suddenspeedup = data.getSuddenspeedup();
				String suddenspeeddown = data.getSuddenspeeddown();
				String suddenwheel = data.getSuddenwheel();
				// A null or empty count shows the no-data text; otherwise the string is shown as
				// received.
				if (suddenspeedup == null || suddenspeedup.equals("")) {
					holder.tvAccelerationInfo
							.setText("未获取到数据");
				} else {

					holder.tvAccelerationInfo.setText("" + suddenspeedup);
				}
				if (suddenspeeddown == null || suddenspeeddown.equals("")) {
					holder.tvDecelerationInfo
							.setText("未获取到数据");
				} else {
					holder.tvDecelerationInfo.setText("" + suddenspeeddown);
				}

				if (suddenwheel == null || suddenwheel.equals("")) {
					holder.tvTurnInfo.setText("未获取到数据");
				} else {
					holder.tvTurnInfo.setText("" + suddenwheel);
				}
			}
		}
		return convertView;
	}

	/**
	 * Caches a row's looked-up views in its tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private TextView tvOne;
		private TextView tvThree;
		private TextView tvStart;
		private TextView tvEnd;
		private TextView tvFuelInfo;
		private TextView tvMilInfo;
		private TextView tvAccelerationInfo;
		private TextView tvDecelerationInfo;
		private TextView tvTurnInfo;
		private TextView tvAverageInfo;
		private TextView showFuelConsumptionTv;
		private LinearLayout detailedViewsLl;
		private TextView detailedViewsTv;
	}

	// 3位小数
	private String formatThreeDecimals(Double number) {
		// DecimalFormat rounds half-even by default, and the added 0.00001 pushes exact halves up:
		// 2.0625 prints 2.063 instead of 2.062. The argument must not be null, since it is unboxed
		// for the addition.
		DecimalFormat formatter = new DecimalFormat("0.000");
		return formatter.format(number + 0.00001);
	}

	// 2位小数
	private String formatTwoDecimals(Double number) {
		// The same nudge applies here: 1.125 becomes 1.12501 and prints 1.13, where plain
		// half-even rounding would give 1.12.
		DecimalFormat formatter = new DecimalFormat("0.00");
		return formatter.format(number + 0.00001);
	}

	/** 显示分速详情 */
	final void showPopup() {
		// The popup is built on the first call and then reused, so the screen size is measured
		// only once and later size changes keep the first values.
		if (popupWindow == null) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			screenHeight = dm.heightPixels;
			screenWidth = dm.widthPixels;
			popupView = LayoutInflater.from(context).inflate(
					R.layout.pop_speed_show, null);
			popupWindow = new PopupWindow(context);
			popupWindow.setContentView(popupView);
			// The popup takes 4/5 of the width and 3/5 of the height: on a 1080 by 1920 pixel
			// screen that is 864 by 1152.
			popupWindow.setWidth(4 * screenWidth / 5);
			popupWindow.setHeight(3 * screenHeight / 5);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);

			overSpeedTimeTv = (TextView) popupView
					.findViewById(R.id.over_speed_time_tv);
			overSpeedMileTv = (TextView) popupView
					.findViewById(R.id.over_speed_mile_tv);
			overSpeedOilTv = (TextView) popupView
					.findViewById(R.id.over_speed_oil_tv);
			overSpeedAverageOilTv = (TextView) popupView
					.findViewById(R.id.over_speed_average_oil_tv);
			highSpeedTimeTv = (TextView) popupView
					.findViewById(R.id.hight_speed_time_tv);
			highSpeedMileTv = (TextView) popupView
					.findViewById(R.id.hight_speed_mile_tv);
			highSpeedOilTv = (TextView) popupView
					.findViewById(R.id.hight_speed_oil_tv);
			highSpeedAverageOilTv = (TextView) popupView
					.findViewById(R.id.hight_speed_average_oil_tv);
			middleSpeedTimeTv = (TextView) popupView
					.findViewById(R.id.middle_speed_time_tv);
			middleSpeedMileTv = (TextView) popupView
					.findViewById(R.id.middle_speed_mile_tv);
			middleSpeedOilTv = (TextView) popupView
					.findViewById(R.id.middle_speed_oil_tv);
			middleSpeedAverageOilTv = (TextView) popupView
					.findViewById(R.id.middle_speed_average_oil_tv);
			slowSpeedTimeTv = (TextView) popupView
					.findViewById(R.id.slow_speed_time_tv);
			slowSpeedMileTv = (TextView) popupView
					.findViewById(R.id.slow_speed_mile_tv);
			slowSpeedOilTv = (TextView) popupView
					.findViewById(R.id.slow_speed_oil_tv);
			slowSpeedAverageOilTv = (TextView) popupView
					.findViewById(R.id.slow_speed_average_oil_tv);
			slowerSpeedTimeTv = (TextView) popupView
					.findViewById(R.id.slower_speed_time_tv);
			slowerSpeedOilTv = (TextView) popupView
					.findViewById(R.id.slower_speed_oil_tv);

			Button confirmBtn = (Button) popupView
					.findViewById(R.id.pop_close_btn);
			confirmBtn.setOnClickListener(new ClosePopupListener(this));
		}
		// Offsets of one tenth of the width and three tenths of the height put the left edge 108
		// pixels and the top 576 pixels in on a 1080 by 1920 screen, leaving equal side margins.
		popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.LEFT,
				screenWidth / 10, 3 * screenHeight / 10);
	}

	/** 填充分速详情数据 */
	void fillPopupData(GainSpeedDetailedResultBean gainSpeedDetailedResultBean) {
		// Writes only after showPopup has created the views; each call overwrites every field.
		if (popupWindow != null) {
			// Times are multiplied by 60 and rounded half up by adding 0.5 before truncating: 1.26
			// gives 75.6 + 0.5 = 76.1, shown as 76.
			overSpeedTimeTv.setText((int) (gainSpeedDetailedResultBean
					.getOverspeedtime() * 60 + 0.5) + "");
			// Mileage and oil use three decimals and the per-100 averages use two, through the
			// same nudged rounding as the list rows.
			overSpeedMileTv.setText(formatThreeDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getOverspeedmil())));
			overSpeedOilTv.setText(formatThreeDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getOverspeedoil())));
			overSpeedAverageOilTv.setText(formatTwoDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getOverspeedoil100())));

			highSpeedTimeTv.setText((int) (gainSpeedDetailedResultBean
					.getHighspeedtime() * 60 + 0.5) + "");
			highSpeedMileTv.setText(formatThreeDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getHighspeedmil())));
			highSpeedOilTv.setText(formatThreeDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getHighspeedoil())));
			highSpeedAverageOilTv
					.setText(formatTwoDecimals(Double
							.valueOf(gainSpeedDetailedResultBean
									.getHighspeedoil100())));

			middleSpeedTimeTv.setText((int) (gainSpeedDetailedResultBean
					.getMidspeedtime() * 60 + 0.5) + "");
			middleSpeedMileTv.setText(formatThreeDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getMidspeedmil())));
			middleSpeedOilTv.setText(formatThreeDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getMidspeedoil())));
			middleSpeedAverageOilTv.setText(formatTwoDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getMidspeedoil100())));

			slowSpeedTimeTv.setText((int) (gainSpeedDetailedResultBean
					.getLowspeedtime() * 60 + 0.5) + "");
			slowSpeedMileTv.setText(formatThreeDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getLowspeedmil())));
			slowSpeedOilTv.setText(formatThreeDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getLowspeedoil())));
			slowSpeedAverageOilTv
					.setText(formatTwoDecimals(Double
							.valueOf(gainSpeedDetailedResultBean
									.getLowspeedoil100())));

			// The slower row has only a time and an oil value.
			slowerSpeedTimeTv.setText((int) (gainSpeedDetailedResultBean
					.getIdletime() * 60 + 0.5) + "");
			slowerSpeedOilTv.setText(formatThreeDecimals(Double
					.valueOf(gainSpeedDetailedResultBean.getIdleoil())));
		}
	}

	// 设置选中日期，为空时取当前时间
	public void setSelectedDate(Date date) {
		// A null date becomes now, so OpenSpeedDetailListener always receives a date once this has
		// run.
		if (date == null) {
			this.selectedDate = new Date();
		} else {
			this.selectedDate = date;
		}
	}

}
