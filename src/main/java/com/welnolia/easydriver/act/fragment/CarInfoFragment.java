/*
 * Fragment that shows and edits the current car's details and submits them for saving.
 * onActivityCreated looks the views up on the activity, gives each picker dialog its selection
 * listener, starts the fuel type load and then locks the fields. A loaded car reaches the screen
 * through fillFields, which turns the numeric fuel code into a name with the oilTypeCodes and
 * oilTypeNames tables. Saving takes two calls in order: checkInputValid runs validateForm and
 * records the result in inputValid, then submitIfValid shows the loading dialog and starts
 * SaveCarInfoThread only if that flag is set.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.act.common.ResultListener;
import com.welnolia.easydriver.bean.BAutocorporation;
import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.OilTypeRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.CapacityDialog;
import com.welnolia.easydriver.view.CorpDialog;
import com.welnolia.easydriver.view.HytEditText;
import com.welnolia.easydriver.view.LoadingDialog;
import com.welnolia.easydriver.view.ResultHandler;
import com.welnolia.easydriver.view.TypeDialog;
import com.welnolia.easydriver.view.YearDialog;

import java.util.List;
import java.util.regex.Pattern;

public class CarInfoFragment extends Fragment implements ResultListener {

	/** 车牌号码 */
	HytEditText plateNumberEdit;
	/** 车辆品牌 */
	TextView brandView;
	/** 车辆类型 */
	TextView typeView;
	/** 发动机排量 */
	TextView displacementView;
	/** 变速箱类型 */
	TextView gearboxView;
	/** 燃油类型 */
	TextView oilTypeView;
	/** 车辆车款 */
	TextView styleView;
	/** 发动机号 */
	HytEditText engineNumberEdit;
	/** 车架号 */
	HytEditText emissionStandardsEdit;
	/** 当前里程 */
	HytEditText mileageEdit;
	Handler uiHandler = new CarInfoHandler(this);
	String autoId;
	String userId;
	String autoName;
	Activity activity;
	LoadingDialog loadingDialog;
	/**
	 * Starts false, so submitIfValid does nothing before the first check.
	 */
	boolean inputValid;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates; the views are found later on the activity rather than on v, which works
		// once this layout is part of the activity's view tree.
		View v = inflater.inflate(R.layout.fragment_car_info, container, false);
		return v;
	}
	private ResultHandler vehicleDialog;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();

				// The fragment registers itself as this handler's callback; as a ResultListener it
				// offers fillFields and dismissDialog.
				vehicleDialog = new ResultHandler(activity);
		vehicleDialog.callback = this;
		plateNumberEdit = (HytEditText) activity
				.findViewById(R.id.cf_et_carnum);
		brandView = (TextView) activity.findViewById(R.id.cf_et_carbrand);
		typeView = (TextView) activity.findViewById(R.id.cf_et_cartype);
		displacementView = (TextView) activity
				.findViewById(R.id.cf_et_carpailiang);
		gearboxView = (TextView) activity
				.findViewById(R.id.cf_et_transmission_type);
		oilTypeView = (TextView) activity.findViewById(R.id.cf_et_oil_type);
		styleView = (TextView) activity.findViewById(R.id.cf_et_chekuan);
		engineNumberEdit = (HytEditText) activity
				.findViewById(R.id.cf_et_engine_number);
		emissionStandardsEdit = (HytEditText) activity.findViewById(R.id.cf_et_emission_standards);
		mileageEdit = (HytEditText) activity.findViewById(R.id.cf_et_licheng);

		// The listener fields are set by field initialisers when the fragment is constructed, so
		// they already exist when they are handed to the dialogs here.
		brandDialog = new CorpDialog(activity);
		brandDialog.listener = this.brandListener;
		typeDialog = new TypeDialog(activity);
		featureDialog = new CapacityDialog(activity);
		featureDialog.listener = this.featureListener;
		typeDialog.listener = this.typeListener;
		loadingDialog = LoadingDialog.create(activity);
		autoId = SessionStore.getCurrentCarId(activity);
		userId = SessionStore.loadUserInfo(activity, null).getUserId();
		productYearView = (TextView) activity
				.findViewById(R.id.hyt_productyear);
		plateNumberEdit.addTextChangedListener(new UpperCaseTextWatcher(this));
		pickerDialog = new YearDialog(activity);
		pickerDialog.listener = yearListener;
		// Each view gets a listener holding this fragment; what a click does is decided inside
		// that listener class.
		brandView.setOnClickListener(new QueryClickListener(this));
		typeView.setOnClickListener(new AutocorpClickListener(this));
		displacementView.setOnClickListener(new SaveCarClickListener(this));
		oilTypeView.setOnClickListener(new ReloadClickListener(this));
		productYearView.setOnClickListener(new AutotypeClickListener(this));
		loadCarInfo();
		// Must follow the setOnClickListener calls above: setting a click listener makes a view
		// clickable again, which would undo this lock.
		setFieldsClickable(false);
	}
	/**
	 * setClickable alone does not disable a view; text fields can still take focus and typing.
	 */
	public void setFieldsClickable(boolean clickable) {
		plateNumberEdit.setClickable(clickable);
		brandView.setClickable(clickable);
		typeView.setClickable(clickable);
		displacementView.setClickable(clickable);
		gearboxView.setClickable(clickable);
		oilTypeView.setClickable(clickable);
		styleView.setClickable(clickable);
		engineNumberEdit.setClickable(clickable);
		emissionStandardsEdit.setClickable(clickable);
		mileageEdit.setClickable(clickable);
		productYearView.setClickable(clickable);
	}
	/**
	 * Checks plate, brand, displacement, gearbox, fuel type, engine number, the frame number field
	 * (emissionStandardsEdit) and mileage, in that order, and stops at the first failure with one
	 * toast. Type, style and production year are not checked. Returns true only when every check
	 * passes; a null getText on plate, brand, displacement, gearbox or fuel type also returns
	 * false but shows nothing.
	 */
	private boolean validateForm() {
		boolean isValid = false;
		if (plateNumberEdit.getText() != null) {
			// Trimmed first, so leading or trailing spaces count neither for emptiness nor for the
			// pattern.
			String not = plateNumberEdit.getText().toString().trim();
			if (TextUtils.isEmpty(not)) {
				SessionStore.showToast(activity, "请输入车牌号", Toast.LENGTH_SHORT)
						.show();
				plateNumberEdit.requestFocus();
			} else if (!Pattern.compile("^[\u4e00-\u9fa5]{1}[A-Z]{1}[0-9A-Z]{5}$")
					.matcher(not).matches()) {
				// Reached when the plate is not one CJK character from U+4E00 to U+9FA5, one
				// capital letter and five capitals or digits: "京A12345" passes, "京a12345" fails on
				// the lower-case letter and "京A1234" fails on length.
				SessionStore.showToast(activity, "车牌号格式不正确!",
						Toast.LENGTH_SHORT).show();
				plateNumberEdit.requestFocus();
			} else {
				if (brandView.getText() != null) {
					String autoCorp = brandView.getText().toString()
							.trim();
					if (TextUtils.isEmpty(autoCorp)) {
						SessionStore.showToast(activity, "请输入车辆品牌",
								Toast.LENGTH_SHORT).show();
						brandView.requestFocus();
					} else {
						if (displacementView.getText() != null) {
							String displacement = displacementView
									.getText().toString().trim();
							if (TextUtils.isEmpty(displacement)) {
								SessionStore.showToast(activity, "请输入发动机排量",
										Toast.LENGTH_SHORT).show();
								displacementView.requestFocus();
							} else {
								if (gearboxView.getText() != null) {
									String gearbox = gearboxView.getText()
											.toString().trim();
									if (TextUtils.isEmpty(gearbox)) {
										SessionStore.showToast(activity, "请输入变速箱类型",
												Toast.LENGTH_SHORT).show();
										gearboxView.requestFocus();
									} else {
										if (oilTypeView.getText() != null) {
											String oilType = oilTypeView.getText()
													.toString().trim();
											if (TextUtils.isEmpty(oilType)) {
												SessionStore.showToast(activity, "请输入燃油类型",
														Toast.LENGTH_SHORT).show();
												oilTypeView.requestFocus();
											} else {
												String engineNumber = engineNumberEdit
														.getEditableText().toString().trim();
												if (TextUtils.isEmpty(engineNumber)) {
													SessionStore.showToast(activity, "请输入发动机号", Toast.LENGTH_SHORT).show();
													engineNumberEdit.requestFocus();
												} else {
													// Without flags \w means ASCII letters, digits and
													// underscore: "AB_123" passes, while "AB-123" and
													// "AB 123" fail.
													Pattern p = Pattern
															.compile("^[\\w]+$");
													if (!p.matcher(engineNumber).matches()) {
														SessionStore.showToast(activity, "发动机号的格式有误!",
																Toast.LENGTH_SHORT)
																.show();
														engineNumberEdit
																.requestFocus();
													} else {
														String emissionStandards = emissionStandardsEdit.getText()
																.toString().trim(); 
														if (TextUtils.isEmpty(emissionStandards)) {
															SessionStore.showToast(activity, "请输入车架号", Toast.LENGTH_SHORT).show();
															emissionStandardsEdit.requestFocus();
														}else {
															// Same \w rule as the engine number, then a length
															// cap checked after it: 20 characters pass and 21
															// fail.
															p = Pattern.compile("^[\\w]+$");
															if (!p.matcher(emissionStandards).matches()) {
																SessionStore.showToast(activity, "车架号的格式有误!",
																		Toast.LENGTH_SHORT).show();
																emissionStandardsEdit.requestFocus();
															} else if (emissionStandards.length() > 20) {
																SessionStore.showToast(
																		activity, "车架号的长度过长!",
																		Toast.LENGTH_SHORT).show();
																emissionStandardsEdit.requestFocus();
															} else {
																// Mileage is optional and empty passes; otherwise it
																// must be digits with at most four decimals:
																// "1234.5678" and "12." pass, while "1234.56789" and
																// ".5" fail. A failure here shows a toast but moves
																// no focus.
																String mileage = mileageEdit
																		.getText().toString().trim();
																if (mileage != null
																		&& !mileage.equals("")) {
																	p = Pattern
																			.compile("^[0-9]+(\\.[0-9]{0,4})?$");
																	if (!p.matcher(
																			mileage)
																			.matches()) {
																		SessionStore.showToast(
																				activity,
																				"请确保当前里程的小数点后不大于4位!",
																				Toast.LENGTH_SHORT)
																				.show();
																	} else {
																		isValid = true;
																	}
																} else {
																	isValid = true;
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
		return isValid;
	}

	BAutofeature feature;

	public void clickBrand(View view) {
		brandDialog.showOrLoad();
	}

	/**
	 * autoType is null until something assigns it; until then only the toast shows and no features
	 * are loaded.
	 */
	public void clickFeature(View view) {
		if (autoType == null) {
			SessionStore.showToast(activity, "请先选择车辆类型", Toast.LENGTH_LONG)
					.show();
			return;
		}
		featureDialog.loadFeatures(autoType);
	}

	@Override
	public void dismissDialog() {
		// Does nothing when the dialog is already closed.
		if (loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	/**
	 * Each check sets inputValid afresh, so submitIfValid submits only after a check that passed.
	 */
	public boolean checkInputValid() {
		inputValid = false;
		if (validateForm()) {
			inputValid = true;
			return true;
		}
		return false;
	}
	/**
	 * Each call starts a separate SaveCarInfoThread, so two calls give two concurrent requests.
	 */
	public void startRequest() {
		new SaveCarInfoThread(this).start();
	}
	/**
	 * inputValid is not cleared after a submit, so calling this again without a new check submits
	 * again.
	 */
	public void submitIfValid() {
		if (inputValid)
		{
			loadingDialog.show();
			startRequest();
			}
	}
	@Override
	public void onStop() {
		super.onStop();
	}

	CorpDialog brandDialog;
	BAutocorporation corporation;
	private CorpDialog.OnCorpSelectedListener brandListener = new AutocorpSelectListener(this);

	TypeDialog typeDialog;
	BAutotype autoType;
	private TypeDialog.OnTypeSelectedListener typeListener = new AutotypeSelectListener(this);

	CapacityDialog featureDialog;
	List<BAutofeature> features;
	private CapacityDialog.OnFeatureSelectedListener featureListener = new AutofeatureSelectListener(this);

	YearDialog pickerDialog;
	TextView productYearView;
	private YearDialog.OnYearSelectedListener yearListener = new ProductYearSelectListener(this);

	/**
	 * A null result leaves every field unchanged; any other value must be a BAutomobile or the
	 * cast throws ClassCastException. Displacement, gearbox and style all come from the car's
	 * autofeature, so a car without one passes null for all three.
	 */
	@Override
	public void fillFields(Object result) {
		if (result != null) {
			final BAutomobile car = (BAutomobile) result;
			brandView.setText(FormatUtil
					.nullToEmptyText(car.getAutocorporation() == null ? null
							: car.getAutocorporation().getAutocorname()));
			plateNumberEdit.setText(FormatUtil.nullToEmptyText(car
					.getAutonumber()));
			typeView
					.setText(FormatUtil
							.nullToEmptyText(car.getAutotype() == null ? null
									: car.getAutotype().getAutotypename()));
			engineNumberEdit.setText(FormatUtil.nullToEmptyText(car
					.getAutoengine()));
			emissionStandardsEdit.setText(FormatUtil.nullToEmptyText(car.getAutoserialnumber()));
			styleView.setText(FormatUtil
					.nullToEmptyText(car.getAutofeature() == null ? null : car
							.getAutofeature().getAutofeaname()));
			// The fuel value is read as an integer code, so non-numeric text makes parseInt throw.
			// The code is searched in oilTypeCodes over the length of oilTypeNames and replaced by
			// the name at the same index: with codes {1, 2} and names {"A", "B"}, code 2 shows
			// "B", and a code with no match stays as its digits. Both tables must therefore be
			// loaded, with oilTypeCodes at least as long as oilTypeNames.
			String oil = FormatUtil.nullToEmptyText(car.getOiltype() == null ? null
					: car.getOiltype().toString());
			if (!"".equals(oil)) {
				int type = Integer.parseInt(oil);
				for (int i = 0; i < oilTypeNames.length; i++) {
					if (type == oilTypeCodes[i]) {
						oil = oilTypeNames[i];
						break;
					}
				}
			}
			oilTypeView.setText(oil);// 燃油类型

			displacementView.setText(FormatUtil
					.nullToEmptyText(car.getAutofeature() == null ? null : car
							.getAutofeature().getCapacity()));// 发动机排量

			gearboxView.setText(FormatUtil.nullToEmptyText(car.getAutofeature() == null ? null
					: car.getAutofeature().getSpeedgear()));// 变速箱类型
			// The mileage field is filled from the car's comments value, with null shown as empty
			// text.
			mileageEdit.setText(FormatUtil.nullToEmptyText(car.getComments()==null?"":car.getComments()));
		}
	}

	/************************************************************************************
	 * 查询燃油类型
	 */

	OilTypeRequest automobile = null;
	/**
	 * Parallel tables: oilTypeNames[i] names code oilTypeCodes[i]. A non-null oilTypeNames is what
	 * loadCarInfo takes as already loaded.
	 */
	int[] oilTypeCodes = null;
	String[] oilTypeNames = null;

	/**
	 * With the names already loaded it sends message 1 to loadHandler at once instead of
	 * reloading. Otherwise it needs a network: online it shows the loading dialog and starts
	 * OilTypeLoadThread, and offline it only shows a toast and nothing loads until a later call.
	 */
	final void loadCarInfo() {
		if (oilTypeNames != null) {
			loadHandler.sendEmptyMessage(1);
		} else {
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				SessionStore.showToast(activity, "请检测您当前的网络是否连接！",
						Toast.LENGTH_LONG).show();
			} else {
				loadingDialog.show();
				new OilTypeLoadThread(this).start();
			}
		}
	}

	Handler loadHandler = new OilTypeHandler(this);
	boolean firstLoad = true;
}
