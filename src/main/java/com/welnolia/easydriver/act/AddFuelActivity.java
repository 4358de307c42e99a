/*
 * Creates a new refuel record, or edits an existing one passed as the "update" extra. onCreate
 * fills in today's date and reads the current car's oil type. If the network is available, it
 * starts a thread that loads oil types behind the inherited loading dialog. fillExistingRecord
 * copies an existing record into the form and sets recordId; it needs oilTypeNames loaded first.
 * On commit, FuelClickListener validates amount, price and note, writes the parsed values into
 * addOilRecord, and starts an update thread when recordId is set or an add thread otherwise,
 * behind a second loading dialog.
 */
package com.welnolia.easydriver.act;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAddoil;
import com.welnolia.easydriver.request.OilTypeRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 加油记录新增与修改结合的界面，当传递"update"历史记录的数据时，则是编辑
 */
public class AddFuelActivity extends BaseActivity {
	private EditText moneyEdit; // 加油金额
	private EditText priceEdit; // 当日油价
	private EditText noteEdit; // 输入备注,不能超过60个字
	private TextView titleView; // 标题
	/**
	 * Null means add mode. fillExistingRecord sets it from the edited record, which switches
	 * commit to the update thread.
	 */
	private String recordId = null; // 加油记录ID
	private Button commitButton; // 提交按钮 
	EditText dateEdit; // 填充日期

	Byte oilType;
	Spinner oilTypeSpinner;
	BAddoil addOilRecord;
	int selectedOilIndex = 0;
	String userId;
	OilTypeRequest service = null;
	LoadingDialog loadingDialog2;
	int[] oilTypeIds = null;// 油品编号
	/**
	 * Stays null until loaded. fillExistingRecord reads its length, so it must be filled before
	 * that method runs.
	 */
	String[] oilTypeNames = null;// 油品名称
	String dateText;

	Handler saveHandler = new AddFuelResultHandler(this);
	Handler loadHandler = new AddFuelOilTypeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_fuel);
		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("新增油耗");

		// 获取当前车辆的油类型
		oilType = SessionStore.getCurrentCar(activity).getOiltype();
		// Kept separate from the inherited loadingDialog: that one covers the oil type load, and
		// this one covers saving.
		loadingDialog2 = LoadingDialog.create(this);

		addOilRecord = new BAddoil();
		userId = SessionStore.getCurrentCarId(activity);
		
		// Defaults to today; fillExistingRecord replaces both the record's date and dateText in
		// edit mode.
		addOilRecord.setAddDate(new Date());
		dateText = FormatUtil.dateFormat.format(new Date());// 加油日期

		dateEdit = (EditText) findViewById(R.id.et_date);
		moneyEdit = (EditText) findViewById(R.id.et_money);
		priceEdit = (EditText) findViewById(R.id.et_current_oilmoney);
		noteEdit = (EditText) findViewById(R.id.et_note);
		String today = FormatUtil.dateFormat.format(new Date());
		dateEdit.setText(today);
		dateEdit.setOnClickListener(new FuelClickListener());
		commitButton = (Button) findViewById(R.id.bt_commit);
		commitButton.setOnClickListener(new FuelClickListener());
		oilTypeSpinner = (Spinner) findViewById(R.id.sp_oil_type);
		checkNetworkAndLoadOilTypes();

	}

	/**
	 * 点击历史记录的列表时，显示之前的数据，并改变标题
	 */
	final void fillExistingRecord() {
		Intent intent = getIntent();
		if (null != intent) {
			BAddoil addOilBeanHistory = (BAddoil) intent.getSerializableExtra("update");
			if (null != addOilBeanHistory) {
				titleView.setText("编辑信息");
				recordId = addOilBeanHistory.getId();
				String dateStr = FormatUtil.dateFormat.format(addOilBeanHistory.getAddDate());
				dateEdit.setText(dateStr);
				// The commit path in this class never reads dateEdit, so the record's date has to
				// be set directly here.
				addOilRecord.setAddDate(addOilBeanHistory.getAddDate());
				dateText = dateStr;

				moneyEdit.setText(addOilBeanHistory.getTotalPrice().toString());
				priceEdit.setText(addOilBeanHistory.getPrice().toString());
				noteEdit.setText(addOilBeanHistory.getComments());

				// The stored oil type is the first characters of a name (see OilTypeSelectListener).
				// If no name starts with it, the spinner keeps its default and no oil type is
				// copied into the record.
				for (int i = 0; i < oilTypeNames.length; i++) {
					if (oilTypeNames[i].startsWith(addOilBeanHistory.getOiltype())) {
						oilTypeSpinner.setSelection(i);
						addOilRecord.setOiltype(addOilBeanHistory.getOiltype());
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Parses yyyy-MM-dd text, that is, a four-digit year, two-digit month and two-digit day joined
	 * by hyphens. On a parse failure it prints the stack trace and returns null.
	 */
	final Date parseDate(String str){
		SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd" );  
		Date date = null;
		try {
			date = sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	@Override
	public void clickBack(View view) {
		finish();
	}

	private void checkNetworkAndLoadOilTypes()
	{
		// Without a network the method returns before loading, so oilTypeNames stays null.
		if (NetworkUtil.isNetworkAvailable(activity) == false) {
			SessionStore.showToast(activity, "请检测您当前的网络是否连接！", Toast.LENGTH_LONG).show();
			return;
		}
		loadingDialog.show();
		new OilTypeLoadThread(this).start();
	}
	
	/**
	 * 点击事件监听器，监听一些点击事件
	 */
	class FuelClickListener implements OnClickListener {
		final AddFuelActivity outer = AddFuelActivity.this;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.et_date:// 加油日期选择点击事件
									// 获取当前系统时间
					Calendar ca = Calendar.getInstance();
					// The picker opens at the current system date, not at the date shown in
					// dateEdit. Calendar.MONTH is zero-based, as DatePickerDialog expects.
					new DatePickerDialog(activity, new FuelDateSetListener(this), ca.get(Calendar.YEAR),
							ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH)).show();
					break;
				case R.id.bt_commit:// 提交按钮的点击事件，先进行合理的验证再进行下一步

					// Both validators run before the note check, so each may show its own toast.
					// Each also writes its parsed value into addOilRecord on success, even if the
					// commit is later abandoned.
					Boolean validAmount = validateAmount();// 验证金额数目
					Boolean validPrice = validateOilPrice();// 验证当日油价
		
					String noteValue = noteEdit.getText().toString().trim(); // 获取备注
		
					// A note of up to 60 characters, empty included, is accepted; a longer one
					// leaves the switch before any thread starts.
					if (noteValue == null || noteValue.equals("") || noteValue.length() <= 60) {
						addOilRecord.setComments(noteValue);
						addOilRecord.setOilnumber(0d); // 油耗
					}
					else {
						SessionStore.showToast(AddFuelActivity.this.activity, "备注内容太长！", Toast.LENGTH_SHORT).show();
						break;
					}
		
					// The two branches test recordId in opposite ways, so at most one thread
					// starts per click.
					if (recordId != null && validAmount && validPrice) {// 加油记录ID不为空且验证通过时，进行更新操作
						addOilRecord.setId(recordId);
						loadingDialog2.show();
						new FuelSubmitThread(this).start();
					}
					if (recordId == null && validAmount && validPrice) {// 加油记录ID为空且验证通过时，进行添加操作
						loadingDialog2.show();
						new FuelAddThread(this).start();
					}
					break;
				default:
					break;
			}
		}

		// 验证加油金额
		@SuppressLint("NewApi")
		private Boolean validateAmount() {
			Boolean valid;
			String moneyValue = moneyEdit.getText().toString().trim();// 获取加油金额
			// Checks run in order: empty, then digits with an optional fraction, then at most four
			// decimals. For example, "12.5" passes, while "12.34567" fails the last check. Zero is
			// accepted here, unlike the price.
			if (moneyValue.isEmpty()) {
				valid = false;
				SessionStore.showToast(AddFuelActivity.this.activity, "请输入加油金额", Toast.LENGTH_SHORT).show();
			}
			else if (!moneyValue.matches("^(\\+)?\\d+(\\.\\d+)?$")) {
				valid = false;
				SessionStore.showToast(AddFuelActivity.this.activity, "请输入正确的加油金额", Toast.LENGTH_SHORT).show();
			}
			else if(!Pattern.compile("^[0-9]+(.[0-9]{0,4})?$").matcher(moneyValue).matches()){
				valid = false;
				SessionStore.showToast(AddFuelActivity.this.activity, "请确保加油金额小数点后不大于4位!", Toast.LENGTH_SHORT).show();
			}
			else {
				valid = true;
				// The earlier checks leave a digit string with an optional fraction, which
				// parseDouble accepts.
				double totalPice = Double.parseDouble(moneyValue);
				addOilRecord.setTotalPrice(totalPice);
			}
			return valid;
		}

		// 验证当日油价
		@SuppressLint("NewApi")
		private Boolean validateOilPrice() {
			Boolean valid;
			String oilPrice = priceEdit.getText().toString().trim();// 获取当日油价
			if (oilPrice.isEmpty()) {
				valid = false;
				SessionStore.showToast(AddFuelActivity.this.activity, "请输入当日油价", Toast.LENGTH_SHORT).show();
			}
			else if (!oilPrice.matches("^(\\+)?\\d+(\\.\\d+)?$")) {
				valid = false;
				SessionStore.showToast(AddFuelActivity.this.activity, "请输入正确的当日油价", Toast.LENGTH_SHORT).show();
			}
			else if (oilPrice.matches("[0]{1,}+\\.?[0]*")) {
				valid = false;
				SessionStore.showToast(AddFuelActivity.this.activity, "油价不能为0", Toast.LENGTH_SHORT).show();
			}
			else if(!Pattern.compile("^[0-9]+(.[0-9]{0,4})?$").matcher(oilPrice).matches()){
				valid = false;
				SessionStore.showToast(AddFuelActivity.this.activity, "请确保当日油价小数点后不大于4位!", Toast.LENGTH_SHORT).show();
			}
			else {
				valid = true;
				double price = Double.parseDouble(oilPrice);
				addOilRecord.setPrice(price);
			}
			return valid;
		}

	}

}
