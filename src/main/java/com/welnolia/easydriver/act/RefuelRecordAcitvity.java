/*
 * Shows a refuel screen with two pages in a ScrollLayout: page 0 holds the monthly summary and
 * page 1 the per-day records. The user switches pages by touching the two tab views, or the
 * activity switches to page 1 on its own after returning from the add-fuel screen. A date change
 * starts two background loads, one for records and one for the summary, each on its own thread and
 * each skipped when cityId is null. Results come back through the ResultListener methods:
 * fillFields hands a BAddoil array to every registered consumer, and dismissDialog closes the
 * loading dialog.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.act.common.ResultListener;
import com.welnolia.easydriver.act.common.ValueCallback;
import com.welnolia.easydriver.act.fragment.ChangeTimeFragment;
import com.welnolia.easydriver.act.fragment.OilChangeMonthFragment;
import com.welnolia.easydriver.act.fragment.RefuelRecordFragment;
import com.welnolia.easydriver.bean.BAddoil;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.StatisticalModel;
import com.welnolia.easydriver.view.LoadingDialog;
import com.welnolia.easydriver.view.ResultHandler;
import com.welnolia.easydriver.view.ScrollLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Refuel record activity: shows monthly summary and per-day refuel records.
 */
public class RefuelRecordAcitvity extends FragmentActivity implements View.OnTouchListener,
		ChangeTimeFragment.OnDateChangeListener, ResultListener {

	// tab views
	TextView sumTabView;
	TextView recordTabView;

	private ScrollLayout scrollLayout;
	private RefuelRecordFragment recordFragment;
	private OilChangeMonthFragment monthFragment;

	Handler handler = new RefuelRecordHandler(this);

	LoadingDialog loadingDialog;
	String cityId;
	ListView recordListView;
	RefuelRecordFragment.RecordAdapter recordListener;

	private RecordDateListener dateListener;

	ResultHandler topBar;
	private TextView titleView;
	private Button topRightButton;

	public interface RecordDateListener {
		void onRecordDateSelected(Date selectedDate);
	}

	// consumers that receive the loaded refuel data
	public ArrayList<ValueCallback<BAddoil[]>> dataConsumers = new ArrayList<ValueCallback<BAddoil[]>>(0);

	List<BAddoil> addOilBeans = new ArrayList<BAddoil>();

	/**
	 * Completion flags for the two loads. onDateChanged clears both before starting the loads, and
	 * dismissDialog hides the loading dialog only when both are true. The dialog therefore stays
	 * up until both have been set again.
	 */
	boolean sumLoaded = false;
	boolean recordLoaded = false;
	StatisticalModel tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refuel_record);

		initViews();

		tracker = new StatisticalModel(this);
		tracker.sendFunctionRecord("1134200001");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// always jump to record tab
		recordTabView.setSelected(true);
		scrollLayout.setCurrentPage(1);
		// Only request code 100 (the code clickRight uses for the add-fuel screen) with RESULT_OK
		// applies the returned date; any other result just leaves the record page showing.
		switch (requestCode) {
		case 100:
			if (resultCode == RESULT_OK) {
				applyDateResult(data);
			}
			break;
		}
	}

	/**
	 * Does nothing unless the extra "upadeDate" is true. The "selectData" string is expected as
	 * yyyy-MM-dd, and its first seven characters (yyyy-MM) become the month label. The parsed date
	 * goes into the month fragment's selectedDate and calendar before both loads start. Unlike
	 * onDateChanged, this path neither shows the loading dialog nor clears the flags.
	 */
	private void applyDateResult(Intent data) {
		if (data != null) {
			boolean updateDate = data.getBooleanExtra("upadeDate", false);
			String selectDate = data.getStringExtra("selectData");
			if (updateDate) {
				monthFragment.dateText.setText(selectDate.substring(0, 7));
				Date reqDate = parseDate(selectDate);
				monthFragment.selectedDate = reqDate;
				monthFragment.calendar.setTime(reqDate);
				loadRecords(reqDate);
				loadSummary(reqDate);
			}
		}
	}

	private Date parseDate(String selectDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(selectDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.add_fuel_tv_name);
		titleView.setText("加油记录");
		topRightButton = (Button) findViewById(R.id.add_fuel_top_right_button);
		topBar = new ResultHandler(this);
		topBar.callback = this;
		recordFragment = (RefuelRecordFragment) getSupportFragmentManager()
		.findFragmentById(R.id.fg_oil);
		recordListView = recordFragment.getListView();
		monthFragment = (OilChangeMonthFragment) getSupportFragmentManager()
		.findFragmentById(R.id.fg_oilchange_month);

		loadingDialog = LoadingDialog.create(this);

		sumTabView = (TextView)findViewById(R.id.tv_refuelsum);
		recordTabView = (TextView)findViewById(R.id.tv_refuel_record);

		scrollLayout = (ScrollLayout) findViewById(R.id.scroll_refuel);
		sumTabView.setSelected(true);
		scrollLayout.setCurrentPage(0);

		sumTabView.setOnTouchListener(this);
		recordTabView.setOnTouchListener(this);

		scrollLayout.setOnPageChangeListener(new RefuelPageChangeListener(this));

		cityId = SessionStore.getCurrentCarId(this);
	}

	public void clickBack(View v){
		finish();
	}

	public void showNoticeDialog(String content){
		final Dialog dialog = new Dialog(this, R.style.custom_dialog);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.no_data_notify, null);
		TextView title = (TextView)layout.findViewById(R.id.diglog_content);
		title.setText(content);

		View buttonOk = layout.findViewById(R.id.dialog_ok);
		buttonOk.setOnClickListener(new RefuelNoticeOkListener(this, dialog));
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * When ServerConfig.debugEnabled is true, a notice dialog is shown instead. Otherwise
	 * AddFuelActivity starts with request code 100, which onActivityResult handles on return.
	 */
	public void clickRight(View v){
		if(ServerConfig.debugEnabled){
			showNoticeDialog("对不起，游客身份无法进行添加油耗操作，请前往注册界面进行注册！");
		}else{
			Intent toAddFuel = new Intent(this, AddFuelActivity.class);
			toAddFuel.putExtra("classname", "RefuelRecordAcitvity");
			startActivityForResult(toAddFuel, 100);
		}
	}

	/**
	 * Switches tabs on ACTION_DOWN only, and returns true for every action so the whole touch
	 * sequence is consumed by this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clickTab(v);
			break;
		}
		return true;
	}

	public void clickTab(View v) {
		resetTabs();
		switch (v.getId()) {
		case R.id.tv_refuelsum:
			sumTabView.setSelected(true);
			scrollLayout.setCurrentPage(0);
			break;
		case R.id.tv_refuel_record:
			recordTabView.setSelected(true);
			scrollLayout.setCurrentPage(1);
			break;
		default:
			break;
		}
	}

	public void resetTabs() {
		sumTabView.setSelected(false);
		recordTabView.setSelected(false);
	}

	/**
	 * Tells dateListener first, whatever the network state, so setDateListener must have been
	 * called before the first date change. With no network, only a toast is shown. With a network
	 * but no cityId, a no-data toast is shown. Otherwise the dialog is shown and both flags are
	 * cleared before the loads start, so flags left over from an earlier load cannot close it
	 * early.
	 */
	@Override
	public void onDateChanged(Date selectedDate) {
		dateListener.onRecordDateSelected(selectedDate);
		if(!NetworkUtil.isNetworkAvailable(this)){
			SessionStore.showToast(this, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
		}else if(cityId!=null){
			loadingDialog.show();
			sumLoaded = false;
			recordLoaded = false;

			loadRecords(selectedDate);
			loadSummary(selectedDate);
		}else{
			SessionStore.showToast(this, "暂无数据！", Toast.LENGTH_SHORT).show();
		}
	}

	private void loadRecords(Date selectedDate) {
		if(cityId!=null){
			new Thread(new RefuelRecordLoadRunnable(this, selectedDate)).start();
		}
	}

	private void loadSummary(Date selectedDate) {
		if(cityId!=null){
			new Thread(new RefuelRecordFetchRunnable(this, selectedDate)).start();
		}
	}

	/**
	 * Places each record at index day-of-month minus one; days without a record stay null, and a
	 * null list gives null. In the current month the array ends at the selected day, otherwise it
	 * spans the whole month. Example: selecting day 15 of the current month gives length 15, so a
	 * record on the 20th (index 19) is dropped. A 30-day month from another year or month gives
	 * length 30, with a record on the 1st at index 0. If two records fall on one day, the later
	 * one in list order wins.
	 */
	final BAddoil[] buildMonthlyData(ArrayList<BAddoil> monthlyData, Date selectedDate) {
		if (monthlyData == null) {
			return null;
		}
		BAddoil[] datas;
		Calendar c = Calendar.getInstance();
		c.setTime(selectedDate);

		Date today = new Date();
		if(selectedDate.getMonth() == today.getMonth() && today.getYear() == selectedDate.getYear()){
			// 当前月份显示到所选日期
			datas = new BAddoil[selectedDate.getDate()];
		}else{
			// 其他月份显示整个月
			datas = new BAddoil[c.getActualMaximum(Calendar.DAY_OF_MONTH)];
		}
		int size = monthlyData.size();
		for (int i = 0; i < size; i++) {
			BAddoil oilData = monthlyData.get(i);
			int index = oilData.getTotalDate().getDate()-1;
			if(index<datas.length){
				datas[index] = oilData;	
				Log.e("dev", "index="+index+",,,,,,datas[index]="+datas[index]);
				// 将数据添加到对应的数组下标，该下标为（日期 - 1）
			}
		}
		return datas;
	}

	/**
	 * Copies the list into an array in the same order, without day alignment; null gives null and
	 * an empty list gives an empty array.
	 */
	BAddoil[] toArray(ArrayList<BAddoil> monthlyData) {
		if(monthlyData!=null){
			int size = monthlyData.size();
			BAddoil[] datas = new BAddoil[size];
			for(int i=0;i<size;i++){
				datas[i] = monthlyData.get(i);
			}
			return datas;
		}
		return null;
	}

	public void setDateListener(RecordDateListener listener) {
		dateListener = listener;
	}

	@Override
	public void dismissDialog() {
		if(sumLoaded && recordLoaded){
			loadingDialog.dismiss();
		}
	}

	/**
	 * Casts the result to BAddoil[], so any other type throws ClassCastException. The same array
	 * goes to every consumer in registration order. The else branch runs only if dataConsumers is
	 * reassigned to null.
	 */
	@Override
	public void fillFields(Object obj) {
		if (dataConsumers != null) {
			BAddoil[] data = (BAddoil[]) obj;
			for (int i = 0; i < dataConsumers.size(); i++) {
				dataConsumers.get(i).accept(data);
			}
		} else {
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		new StatisticalModel(this).reportPageOpen();
	}

	@Override
	protected void onPause() {
		super.onPause();
		new StatisticalModel(this).reportPageClose();
	}
}
