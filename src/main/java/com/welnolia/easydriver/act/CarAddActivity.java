/*
 * Collects a new vehicle's details and submits them. Brand, type, production year and feature are
 * chosen through picker dialogs, each gated on an earlier choice, while plate, engine, frame, oil
 * type and mileage are typed in. addCar runs validateForm on the UI thread and, only if it passes,
 * shows the loading dialog and starts CarAddSubmitTask on a new thread. The ResultHandler
 * presenter reports back through the ResultListener methods dismissDialog and fillFields.
 * loadOptions fetches oil-type options on a separate thread, but skips the fetch and posts message
 * 1 to handler once optionNames is non-null.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAutocorporation;
import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.OilTypeRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.CapacityDialog;
import com.welnolia.easydriver.view.CorpDialog;
import com.welnolia.easydriver.view.HytEditText;
import com.welnolia.easydriver.view.ResultHandler;
import com.welnolia.easydriver.view.TypeDialog;
import com.welnolia.easydriver.view.YearDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CarAddActivity extends BaseActivity implements
		com.welnolia.easydriver.act.common.ResultListener {
	/**
	 * Feature list read by clickFeature; the feature picker opens only when this list is non-null
	 * and non-empty and a production date is shown.
	 */
	List<BAutofeature> features;
	TextView brandText;
	TextView typeText;
	TextView displacementText;
	TextView gearboxText;
	TextView yearText;
	HytEditText carNumberEdit;
	HytEditText frameNumberEdit;
	HytEditText oilTypeEdit;
	HytEditText mileageEdit;
	HytEditText engineNumberEdit;
	private Button skipButton;
    /**
     * Receives submission results; onCreate sets its callback to this activity, so dismissDialog
     * and fillFields are invoked here.
     */
    ResultHandler presenter;
    com.welnolia.easydriver.view.LoadingDialog loadingDialog3;

    /**
     * The click handlers require a brand before the type picker opens, and selectedType before the
     * year or feature picker opens.
     */
    BAutocorporation selectedBrand;

    BAutotype selectedType ;

    BAutofeature selectedFeature ;

	private CorpDialog brandPicker;
	private TypeDialog typePicker;
	private CapacityDialog featurePicker;
	private YearDialog yearPicker;


	/**
	 * Each picker listener is built with this activity during field initialization and attached to
	 * its dialog in onCreate; the year dialog gets an AutofeatureListener.
	 */
	private CorpDialog.OnCorpSelectedListener brandListener = new AutocorpSelectListener(
			this);
	private YearDialog.OnYearSelectedListener yearListener = new AutofeatureListener(
			this);
	private TypeDialog.OnTypeSelectedListener typeListener = new AutotypeSelectListener(
			this);
	private CapacityDialog.OnFeatureSelectedListener featureListener = new AutofeatureSelectListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.car_add);
		// The presenter's callback must be set before a submission can report back, so it is wired
		// before any click can reach addCar.
		presenter = new ResultHandler(activity);
		presenter.callback = this;
		((TextView) findViewById(R.id.tv_name)).setText("添加车辆");
		carNumberEdit = (HytEditText) findViewById(R.id.hyt_carnumber);
		brandText = (TextView)findViewById(R.id.hyt_carbrand);
		typeText = (TextView)findViewById(R.id.hyt_cartype);
		displacementText = (TextView)findViewById(R.id.hyt_pailiang);
		gearboxText = (TextView)findViewById(R.id.hyt_speedboxtype);
		yearText = (TextView) findViewById(R.id.hyt_productyear);

		yearPicker = new YearDialog(CarAddActivity.this);
		yearPicker.listener = yearListener;
		oilTypeEdit = (HytEditText) findViewById(R.id.hyt_oiltype);
		engineNumberEdit = (HytEditText) findViewById(R.id.cf_et_engine_number);
		frameNumberEdit = (HytEditText) findViewById(R.id.hyt_chejiahao);
		mileageEdit = (HytEditText) findViewById(R.id.hyt_licheng);
		skipButton = (Button) findViewById(R.id.btn_skip);
		// Watcher on the plate field; validateForm later requires the second plate character to be
		// an uppercase letter.
		carNumberEdit.addTextChangedListener(new UpperCaseTextWatcher(
				CarAddActivity.this));
		// Taps on the oil-type field go to a CarAddSubmitListener.
		oilTypeEdit.setOnClickListener(new CarAddSubmitListener(this));

		// Any non-null "gone" extra, even an empty string, hides the skip button.
		if(getIntent().getStringExtra("gone")!=null){
			skipButton.setVisibility(View.GONE);
		}

		brandPicker = new CorpDialog(activity);
		brandPicker.listener = brandListener;

		typePicker = new TypeDialog(activity);

		featurePicker = new CapacityDialog(activity);
		featurePicker.listener = featureListener;

		typePicker.listener = typeListener;
		// Shared loading dialog: shown by addCar and loadOptions, cancelled by dismissDialog.
		loadingDialog3 = com.welnolia.easydriver.view.LoadingDialog.create(activity);
	}

	public void addCar(View view) {
		// guest users are not allowed to add a vehicle
		if (ServerConfig.debugEnabled) {
			showMessageDialog("对不起，游客身份无法进行添加车辆操作，请前往注册界面进行注册！");
			return;
		}

		// Nothing is sent and no loading dialog appears unless every check in validateForm passes.
		if (validateForm()) {
			loadingDialog3.show();
			// Submission runs off the UI thread; the loading dialog stays up until dismissDialog
			// is called.
			new Thread(new CarAddSubmitTask(this)).start();
		}
	}

	public void clickYear(View view) {
		if (selectedType == null) {
            SessionStore.showToast(activity, "请先选择车辆类型", Toast.LENGTH_LONG)
                    .show();
			return;
		}
		// Years are loaded for the selected type; without a type the user only gets a toast asking
		// to choose one first.
		yearPicker.loadFeatures(selectedType );
	}


	public void clickBrand(View view) {
		brandPicker.showOrLoad();
	}
	public void clickType(View view) {
		if (selectedBrand == null) {
            SessionStore.showToast(activity, "请先选择车辆品牌", Toast.LENGTH_LONG)
                    .show();
			return;
		}

		// Types are loaded for the chosen brand; with no brand the user is asked to pick one
		// first.
		typePicker.loadTypes(selectedBrand);
	}
	public void clickFeature(View view) {
		if (selectedType == null) {
            SessionStore.showToast(activity, "请先选择车辆类型", Toast.LENGTH_LONG)
                    .show();
			return;
		}

		// The shown date text and the features list together gate the feature picker, and the
		// picker receives both.
		String productionDate = yearText.getText().toString();
		if(TextUtils.isEmpty(productionDate)|| features == null || features.isEmpty()){
            SessionStore.showToast(activity, "请先选择生产日期",
					Toast.LENGTH_LONG).show();
			return;
		}

		featurePicker.showFeatures(productionDate, features);
	}


	@Override
	public void dismissDialog() {
    	// Cancels only while showing, so repeated calls do nothing extra.
    	if(loadingDialog3.isShowing()){
    		loadingDialog3.cancel();
    	}
	}

	@Override
	public void fillFields(Object result) {
        // The result object is not read; success is just a toast, after which the screen closes.
        SessionStore.showToast(activity, "添加成功", Toast.LENGTH_LONG)
				.show();
		finish();
	}

	/**
	 * Closes the screen without validating or submitting anything.
	 */
	public void skipadd(View view) {
		finish();
	}

	/**
	 * Checks fields in a fixed order (plate, brand, displacement, gearbox, oil type, engine
	 * number, frame number, mileage) and stops at the first failure with a toast and focus on that
	 * field, so only one message appears per call. Returns true only when every check passes; type
	 * and year are not checked here, and if a checked field's text is null the method returns
	 * false with no message.
	 */
	private boolean validateForm() {
		boolean result = false;
		if (carNumberEdit.getText() != null) {
			String value = carNumberEdit.getText().toString().trim();
			if (TextUtils.isEmpty(value)) {
                SessionStore.showToast(activity, "请输入车牌号",
						Toast.LENGTH_SHORT).show();
				carNumberEdit.requestFocus();
			} else {
				// A plate must be exactly seven characters: one CJK ideograph, one uppercase Latin
				// letter, then five word characters (ASCII letters, digits or underscore). For
				// example 京A12345 matches, 京a12345 fails at the second character, and 京A1234 is
				// one character short.
				Pattern pattern = Pattern
						.compile("^[\u4e00-\u9fa5]{1}[A-Z]{1}[\\w]{5}$");
				Matcher matcher = pattern.matcher(value);
				boolean flag = matcher.matches();

				if (!flag) {
                    SessionStore
							.showToast(activity, "车牌号格式不正确！", Toast.LENGTH_LONG)
							.show();
					carNumberEdit.requestFocus();
				} else {
					if (brandText.getText() != null) {
						value = brandText.getText().toString().trim();
						if (TextUtils.isEmpty(value)) {
                            SessionStore.showToast(activity, "请输入车牌品牌",
									Toast.LENGTH_SHORT).show();
							brandText.requestFocus();
						} else {
							if (displacementText.getText() != null) {
								value = displacementText.getText().toString().trim();
								if (TextUtils.isEmpty(value)) {
                                    SessionStore.showToast(activity, "请输入发动机排量",
											Toast.LENGTH_SHORT).show();
									displacementText.requestFocus();
								} else {
									if (gearboxText.getText() != null) {
										value = gearboxText.getText().toString().trim();
										if (TextUtils.isEmpty(value)) {
                                            SessionStore.showToast(activity, "请输入变速箱类型",
													Toast.LENGTH_SHORT).show();
											gearboxText.requestFocus();
										} else {
											if (oilTypeEdit.getText() != null) {
												value = oilTypeEdit.getText().toString()
														.trim();
												if (TextUtils.isEmpty(value)) {
                                                    SessionStore.showToast(activity,
															"请输入燃油类型", Toast.LENGTH_SHORT).show();
													oilTypeEdit.requestFocus();
												} else {
													value = engineNumberEdit.getText()
															.toString().trim();
													if (TextUtils.isEmpty(value)) {
                                                        SessionStore.showToast(activity,
																"请输入发动机号",
																Toast.LENGTH_SHORT).show();
														engineNumberEdit.requestFocus();
													} else {
														// The engine number must be one or more ASCII
														// letters or digits; the ends are already trimmed,
														// so an inner space or a hyphen fails.
														pattern = Pattern
																.compile("^[A-Za-z0-9]+$");
														matcher = pattern.matcher(value);
														flag = matcher.matches();
														if (!flag) {
                                                            SessionStore
																	.showToast(activity,
																			"发动机号格式不正确！",
																			Toast.LENGTH_LONG)
																	.show();
															engineNumberEdit.requestFocus();
														} else {
															value = frameNumberEdit.getText()
																	.toString().trim();
															if (TextUtils.isEmpty(value)) {
                                                                SessionStore
																		.showToast(activity,
																				"请输入车架号",
																				Toast.LENGTH_SHORT)
																		.show();
																frameNumberEdit.requestFocus();
															} else {
																// Same letters-and-digits rule as the engine number;
																// a value such as AB-123 fails on the hyphen.
																pattern = Pattern
																		.compile("^[A-Za-z0-9]+$");
																matcher = pattern
																		.matcher(value);
																flag = matcher.matches();
																if (!flag) {
                                                                    SessionStore
																			.showToast(activity,
																					"车架号格式不正确！",
																					Toast.LENGTH_LONG)
																			.show();
																	frameNumberEdit.requestFocus();
																} else {
																	value = mileageEdit
																			.getText().toString()
																			.trim();
																	// mileage is optional; if given, at most 4 decimal places
																	if (!TextUtils
																			.isEmpty(value)) {
																		// An integer part is required, followed by an
																		// optional dot with up to four digits: 1200 and
																		// 1200.5678 pass, 1200.56789 and .5 fail, and 1200.
																		// passes with zero decimals.
																		pattern = Pattern
																				.compile("^[0-9]+(\\.[0-9]{0,4})?$");
																		matcher = pattern
																				.matcher(value);
																		flag = matcher.matches();
																		if (!flag) {
                                                                            SessionStore
																					.showToast(
																							activity,
																							"请确保输入的里程的小数点个数小于4位！",
																							Toast.LENGTH_LONG)
																					.show();
																			mileageEdit
																					.requestFocus();
																		} else {
																			result = true;
																		}
																	} else {
																		result = true;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

    /**
     * Signalled with message 1 by loadOptions when options are already present; it is built in the
     * instance initializer with this activity.
     */
    Handler handler;
    OilTypeRequest pendingData ;
    /**
     * Oil-type codes and names; loadOptions treats a non-null optionNames as already loaded.
     */
    int optionCodes[] = null;
    String optionNames[] = null;

    {
        pendingData = null;
        optionCodes = null;
        optionNames = null;

        handler= new OilTypeHandler(this);
    }

	final void loadOptions(){
		// Cached path: no network check and no loading dialog, the handler is only signalled.
		if(optionNames != null){
			handler.sendEmptyMessage(1);
			return;
		}

		// Without a network the user gets a toast and nothing is fetched; the loading dialog has
		// not been shown yet, so nothing needs dismissing.
		if(!NetworkUtil.isNetworkAvailable(activity)){
			SessionStore.showToast(activity, "请检测您当前的网络是否连接！", Toast.LENGTH_LONG).show();
			return;
		}

		loadingDialog3.show();

		// The fetch thread is started only after the loading dialog is shown.
		new OilTypeFetchThread(this).start();
	}
}
