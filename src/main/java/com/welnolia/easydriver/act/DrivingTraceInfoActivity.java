/*
 * Lists the trips of the current car for a chosen day. onCreate checks the network and, if a car
 * id is stored, loads today's trips. A date change from ChangeTimeFragment reloads the list for
 * the new day. Each load shows the dialog and runs a TraceQueryTask on a new thread, and replies
 * come to TraceQueryHandler. Tapping a row starts a GisReportTask for that position with its own
 * GisReportHandler. Page open and close are reported to StatisticalModel on resume and pause.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.act.fragment.ChangeTimeFragment;
import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.TraceSimpleBean;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.StatisticalModel;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DrivingTraceInfoActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener, ChangeTimeFragment.OnDateChangeListener {

	// 布局变量
	private TextView titleView; // 标题栏

	LoadingDialog loadingDialog;
	// 控件变量
	String userId;
	ListView listView; // 行程记录列表
	TraceListAdapter adapter; // 列表适配器

	// 统计对象列表
	ArrayList<TraceSimpleBean> traces = new ArrayList<TraceSimpleBean>();

	Date selectedDate; // 选定日期

	private BAutomobile automobile;
	BAutofeature autoFeature;

	// 信息接收处理器
	Handler handler = new TraceQueryHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_drive_trace_info);

		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("\u884c\u7a0b\u8bb0\u5f55");
		// 加载进度窗口
		loadingDialog = LoadingDialog.create(this);
		// 用户Id 本地存
		userId = SessionStore.getCurrentCarId(this);
		automobile = SessionStore.getCurrentCar(this);
		if (automobile != null) {
			autoFeature = automobile.getAutofeature();
		}
		// Without a network, only a toast is shown: no load starts, and listView is not looked up
		// or given a click listener.
		boolean a = NetworkUtil.isNetworkAvailable(this);
		if (!a) {
			SessionStore.showToast(this, "\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u8fde\u63a5\u7f51\u7edc", Toast.LENGTH_SHORT)
					.show();
		} else {
			// userId holds the current car id. Nothing loads when no car is stored.
			if (userId != null) {
				Date date = new Date();
				loadTraces(date);
			}
			// 设置列表功能
			listView = (ListView) findViewById(R.id.lv_trace_info);
			listView.setOnItemClickListener(this);

		}
	}

	/**
	 * 将String转换为Date对象
	 */
	Date parseDate(String input) {
		// Expects "yyyy-MM-dd HH:mm:ss". Input that cannot be parsed is printed and gives null.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = format.parse(input);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 从服务器请求数据
	 */
	private void loadTraces(Date date) {
		// 显示进度对话框
		loadingDialog.show();
		// The query runs on a plain thread and gets both this activity and the date.
		Thread thread = new Thread(new TraceQueryTask(this, date));
		thread.start();
	}

	/**
	 * 回调函数，日期变更之后重新给listview赋值
	 */
	@Override
	public void onDateChanged(Date date) {
		boolean a = NetworkUtil.isNetworkAvailable(this);
		if (a) {
			// selectedDate changes only when the network is available, so a failed change keeps
			// the old date and no reload starts.
			selectedDate = date;
			loadTraces(date);
		} else {
			SessionStore.showToast(this, "\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u8fde\u63a5\u7f51\u7edc", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/*
	 * 返回按钮
	 */
	public void clickBack(View v) {
		finish();
	}

	/**
	 * 点击行程记录列表某项
	 */
	@Override
	public void onItemClick(AdapterView<?> adgtorView, View view, int position,
			long id) {
		boolean a = NetworkUtil.isNetworkAvailable(this);

		if (!a) {
			SessionStore.showToast(this, "\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u8fde\u63a5\u7f51\u7edc", Toast.LENGTH_SHORT)
					.show();
		} else {
			// 点击之后显示加载对话框
			GisReportHandler gisReportHandler = new GisReportHandler(this);
			loadingDialog.show();
			// A new GisReportHandler is made for each tap and passed along with the tapped row
			// position.
			Thread thread = new Thread(new GisReportTask(this, position,
					gisReportHandler));
			thread.start();
		}
	}

	/**
	 * 进入界面打点-时间统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatisticalModel model = new StatisticalModel(this);
		model.reportPageOpen();
	}

	/**
	 * 离开界面打点-时间统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatisticalModel model = new StatisticalModel(this);
		model.reportPageClose();
	}
}
