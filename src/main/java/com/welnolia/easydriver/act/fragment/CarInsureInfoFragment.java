/*
 * Lets the user edit a car's insurance policy and keeps the edits in two places. The first is the
 * session UserInfo's CarInsureBean: onResume fills the fields from it and onPause writes them
 * back. The second is a BInsuranceinfo that fillInsuranceInfo builds from the validated fields.
 * Background runnables started in onActivityCreated and onStop load or send that record, choosing
 * by whether a current car id, a session car id and a stored insurance id exist. fillFields copies
 * insuranceInfo back into the fields. The edit fields are bound in onCreateView, which runs before
 * onResume and onPause touch them.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.act.common.ResultListener;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BInsuranceinfo;
import com.welnolia.easydriver.bean.bussinessbean.CarInsureBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.HytEditText;
import com.welnolia.easydriver.view.ResultHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CarInsureInfoFragment extends Fragment implements ResultListener{

	/**
	 * When true, onStop with a known carId and saved input starts InsureQueryRunnable instead of
	 * choosing by the stored insurance id.
	 */
	private  boolean autoSubmit = true; //当离开界面时,是否提交服务器保存数据
	/**
	 * Set only by fillInsuranceInfo once checkInput passes; onStop reads it on the carId path to
	 * decide whether anything is started.
	 */
	private boolean hasSaved; //是否已填充待保存的保险信息
	HytEditText startDateEdit;
	HytEditText endDateEdit;
	Activity activity;
	/**
	 * Built in onActivityCreated with this fragment registered as its ResultListener callback.
	 */
	ResultHandler progressDialog;
	/**
	 * Created on demand by fillInsuranceInfo; fillFields displays it only when it is non-null.
	 */
	BInsuranceinfo insuranceInfo;
	/**
	 * Current car id from SessionStore, read in onCreateView and again in onActivityCreated; when
	 * it is null, the code falls back to SessionStore.getSessionCarId().
	 */
	String carId;

	private HytEditText insuranceCompanyEdit;
	private HytEditText serviceTelEdit;
	private HytEditText insuranceNumEdit;
	private HytEditText payNameEdit;
	private HytEditText payMobileEdit;
	private HytEditText commentsEdit;
	private HytEditText payOtherEdit;
	
	@Override
	public void onResume() {
		super.onResume();
		loadCarInsureInfo();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		saveCarInsureInfo();
	}
	
	public void loadCarInsureInfo(){
		// A null username is passed to loadUserInfo; the write-back below keys on
		// userInfo.getUsername() instead.
		String username = null;
		//通过userInfo来进行填充数据
		UserInfo userInfo = SessionStore.loadUserInfo(activity, username);
		if(userInfo!=null){
			CarInsureBean carInsureBean = userInfo.getCarInsureBean();
			// A missing bean is replaced by an empty one, so every getter below returns null and
			// each field is set from null.
			if(carInsureBean==null){
				carInsureBean = new CarInsureBean();
			}
			
			String insure_company = carInsureBean.getInsure_company();//投保公司
			String service_mobile = carInsureBean.getService_mobile();//服务电话
			String insure_num = carInsureBean.getInsure_num();//保险号码
			String insure_start_date = carInsureBean.getInsure_start_date();//保单生效日期
			String insure_end_date = carInsureBean.getInsure_end_date();//保单到期日期
			String pay_person_name = carInsureBean.getPay_person_name();//垫付人姓名
			String pay_person_mobile = carInsureBean.getPay_person_mobile();//垫付人电话
			String insure_detail = carInsureBean.getInsure_detail();//垫付详情
			String insure_other_info = carInsureBean.getInsure_other_info();//其它事项
			
			insuranceCompanyEdit.setText(insure_company);
			serviceTelEdit.setText(service_mobile);
			insuranceNumEdit.setText(insure_num);
			startDateEdit.setText(insure_start_date);
			endDateEdit.setText(insure_end_date);
			payNameEdit.setText(pay_person_name);
			payMobileEdit.setText(pay_person_mobile);
			commentsEdit.setText(insure_detail);
			payOtherEdit.setText(insure_other_info);
			//存回session中
			userInfo.setCarInsureBean(carInsureBean);
			SessionStore.saveUserInfo(activity, userInfo.getUsername(), userInfo);
		}
	}

	public void saveCarInsureInfo(){
		// All nine fields are read before the session lookup; if no UserInfo is stored, these
		// values are dropped.
		String insure_company = insuranceCompanyEdit.getText().toString();//投保公司
		String service_mobile = serviceTelEdit.getText().toString();//服务电话
		String insure_num = insuranceNumEdit.getText().toString();//保险号码
		String insure_start_date = startDateEdit.getText().toString();//保单生效日期
		String insure_end_date = endDateEdit.getText().toString();//保单到期日期
		String pay_person_name = payNameEdit.getText().toString();//垫付人姓名
		String pay_person_mobile = payMobileEdit.getText().toString();//垫付人电话
		String insure_detail = commentsEdit.getText().toString();//垫付详情
		String insure_other_info = payOtherEdit.getText().toString();//其它事项
		String username = null;
		
		UserInfo userInfo = SessionStore.loadUserInfo(activity,username);
		if(userInfo!=null){
			CarInsureBean carInsureBean = userInfo.getCarInsureBean();
			carInsureBean.setInsure_company(insure_company);
			carInsureBean.setService_mobile(service_mobile);
			carInsureBean.setInsure_num(insure_num);
			carInsureBean.setInsure_start_date(insure_start_date);
			carInsureBean.setInsure_end_date(insure_end_date);
			carInsureBean.setPay_person_name(pay_person_name);
			carInsureBean.setPay_person_mobile(pay_person_mobile);
			carInsureBean.setInsure_detail(insure_detail);
			carInsureBean.setInsure_other_info(insure_other_info);
			SessionStore.saveUserInfo(activity, userInfo.getUsername(), userInfo);
		}
	}
	
	
	
	// 填充保险信息，返回是否填充成功
	public boolean fillInsuranceInfo() {
		// Returns true only when checkInput passes and a car id comes from carId or the session;
		// hasSaved is already true even when the missing-car-id branch returns false.
		boolean isSuccess = false;
		if(checkInput()){
			hasSaved = true;
			if (insuranceInfo == null)
				insuranceInfo = new BInsuranceinfo();
			
			// The local named username holds the session car id and is used only when carId is
			// null.
			String username = SessionStore.getSessionCarId();
			if(carId!=null){
				insuranceInfo.setAutomobile(new BAutomobile(carId));
			}else if(username==null ||username.equals(""))
				return isSuccess;
			else{
				insuranceInfo.setAutomobile(new BAutomobile(username));
			}
			
			insuranceInfo.setInsuranceunumber(FormatUtil.nullToEmptyText(insuranceNumEdit
					.getText()));
			insuranceInfo.setInsurancecorp(FormatUtil.nullToEmptyText(insuranceCompanyEdit
					.getText()));
			
			insuranceInfo.setOperatortel(FormatUtil.nullToEmptyText(payMobileEdit.getText()));
			insuranceInfo.setOperatorname(FormatUtil.nullToEmptyText(payNameEdit.getText()));
			insuranceInfo.setServicetel(FormatUtil.nullToEmptyText(serviceTelEdit.getText()));
			insuranceInfo.setComments(FormatUtil.nullToEmptyText(commentsEdit.getText()));
			
			// Dates are parsed with FormatUtil.dateFormat; if the start date fails to parse,
			// neither date is set, but the method still returns true.
			try {
				Date beginDate = startDateEdit.getText() != null ? FormatUtil.dateFormat
						.parse(startDateEdit.getText().toString()) : null;
				insuranceInfo.setBegindate(beginDate);
				Date endDate = endDateEdit.getText() != null ? FormatUtil.dateFormat
						.parse(endDateEdit.getText().toString()) : null;
				insuranceInfo.setEnddate(endDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			isSuccess = true;
		}
		return isSuccess;
		
	}

	/**
	 * Checks company, policy number, start date and end date in that order and toasts only the
	 * first empty one; it then checks the trimmed dates, their order and the optional service
	 * phone.
	 */
	private boolean checkInput() {
		boolean isSuccess = false;
		if (FormatUtil.anyEmpty(new Object[]{insuranceCompanyEdit.getText()})) {
			Toast.makeText(activity, "请输入车险投保公司名称",
					Toast.LENGTH_LONG).show();
		} else if (FormatUtil.anyEmpty(new Object[]{insuranceNumEdit.getText()})) {
			Toast.makeText(activity, "请输入车辆保单号码",
					Toast.LENGTH_LONG).show();
		} else if (FormatUtil.anyEmpty(new Object[]{startDateEdit.getText()})) {
			Toast.makeText(activity, "请输入保单生效日期",
					Toast.LENGTH_LONG).show();
		} else if (FormatUtil.anyEmpty(new Object[]{endDateEdit.getText()})) {
			Toast.makeText(activity, "请输入保单到期日期",
					Toast.LENGTH_LONG).show();
		} else {
			String date1= startDateEdit.getText().toString().trim();
			String date2 = endDateEdit.getText().toString().trim();
			// The XOR is true when exactly one trimmed date is blank; when both are blank, the
			// date-order check is skipped.
			if(date1.equals("") ^ date2.equals("") ){
				if(date1.equals("")){
					SessionStore.showToast(activity,"请输入保单生效日期",3000).show();
				}else{
					SessionStore.showToast(activity,"请输入保单到期日期",3000).show();
				}
				return isSuccess;
			}
				
			// Both dates parse as yyyy-MM-dd. after() is strict, so equal start and end dates
			// pass; a parse failure is only printed and validation continues.
			if(!date1.equals("") ){
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date d1 = sf.parse(date1);
					Date d2 = sf.parse(date2);
					if(d1.after(d2)){
						SessionStore.showToast(activity,"选择日期范围有误，请确保保单到期日期大于保单生效日期！",Toast.LENGTH_LONG).show();
						return isSuccess;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// The service phone is optional: empty text skips the check, and a bad value moves
			// focus to the field before returning false.
			String servicemobile = serviceTelEdit.getText().toString();
			if(!servicemobile.equals("")){
				if(!isValidPhone(servicemobile)){
					SessionStore.showToast(activity,"电话格式有误！",3000).show();
					serviceTelEdit.requestFocus();
					return isSuccess;
				}
				
			}

			
			isSuccess = true;
		}
		

		return isSuccess;
	}
	
	/**
	 * p1 accepts exactly 8 digits, optionally after 3–4 digits, 3–4 digits and a hyphen, or one
	 * whitespace character: "010-12345678" and "12345678" match, "1234567" does not. p2 accepts 9
	 * followed by four digits, e.g. "91234".
	 */
	public static boolean isValidPhone (String phone) { 
		Pattern p1 = null,p2 = null;
		Matcher m1 = null, m2 = null;
		boolean b = false;    
		p1 = Pattern.compile("^((\\d{3,4})|\\d{3,4}-|\\s)?\\d{8}$");  // 验证带区号的
		p2 = Pattern.compile("^9\\d{4}$");  // 验证小灵通
		m1 = p1.matcher(phone);
		m2 = p2.matcher(phone);
		b = m1.matches() || m2.matches();
		return b;  
	}

	@Override
	public void onStop() {
		// With a current carId, a runnable starts only if validated data was filled. Without one,
		// the session car id is required, and the choice below does not look at hasSaved.
		if (carId != null){
			if(hasSaved) {//如果有修改数据,则需要保存
				if(autoSubmit) {
					new Thread(new InsureQueryRunnable(this)).start();
				}else{
					String userName = SessionStore.getSessionCarId();
					String saveinfo = SessionStore.getInsuranceId();
					// In the non-auto branch, InsureFetchRunnable runs only when no insurance id
					// is stored, otherwise nothing is sent.
					if(null==saveinfo || saveinfo.equals("")) {
						new Thread(new InsureFetchRunnable(this, userName)).start();
					}
				}
			}
		} else {
			String userName = SessionStore.getSessionCarId();
			if (userName == null || userName.equals("")) {
					SessionStore.showToast(activity, "保存失败,请检查您是否添加车辆", Toast.LENGTH_LONG)
							.show();
					// Called here because the early return skips the call at the end; Fragment
					// requires super.onStop on every path.
					super.onStop();
					return;
			}
			String saveinfo  = SessionStore.getInsuranceId();
			// No stored insurance id means a new record is created; otherwise InsureFetchRunnable
			// runs.
			if(null==saveinfo || saveinfo.equals(""))
				new Thread(new InsureCreateRunnable(this, userName)).start();
			else  
				new Thread(new InsureFetchRunnable(this, userName)).start();
			
		}
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(
			      R.layout.fragment_car_insure_info, container, false);
		// The activity is kept for toasts and SessionStore calls made later from callbacks.
		activity = getActivity();
		carId = SessionStore.getCurrentCarId(activity);
		
		insuranceCompanyEdit = (HytEditText) layout
				.findViewById(R.id.cs_et_insure_company);
		serviceTelEdit = (HytEditText) layout.findViewById(R.id.cs_et_servicemobile);
		insuranceNumEdit = (HytEditText) layout.findViewById(R.id.cs_et_insurancenum);
		
		startDateEdit = (HytEditText) layout.findViewById(R.id.cs_et_startdate);
		endDateEdit = (HytEditText) layout.findViewById(R.id.cs_et_enddate);
		
		payNameEdit = (HytEditText) layout.findViewById(R.id.cs_et_payname);
		payMobileEdit = (HytEditText) layout.findViewById(R.id.cs_et_paymobile);
		commentsEdit = (HytEditText) layout.findViewById(R.id.cs_et_paydetail);
		payOtherEdit = (HytEditText) layout.findViewById(R.id.cs_et_payother);
		
		// Both date fields open their pickers through listeners that receive this fragment.
		startDateEdit.setOnClickListener(new StartDateClickListener(this));
		endDateEdit.setOnClickListener(new EndDateClickListener(this));
		return layout;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Created here, after the activity is attached, because ResultHandler needs it.
		progressDialog = new ResultHandler(activity);
		progressDialog.callback = this;
		
		//从session中获取当前车辆编号.
		carId = SessionStore.getCurrentCarId(activity);
		String sessionCarId = SessionStore.getSessionCarId();
		// A current car id starts the load task. Otherwise the query task runs with the session
		// car id, and with neither id nothing is fetched, so the fields keep their session values.
		if (carId != null){
			new Thread(new CarInsureInfoLoadTask(this)).start();
		} else{
			if(sessionCarId == null || sessionCarId.equals(""))
				return;
			else
				new Thread(new CarInsureInfoQueryTask(this,sessionCarId)).start();
		}	
	}
	
	@Override
	public void dismissDialog() {

	}

	@Override
	public void fillFields(Object result) {
		if (insuranceInfo != null) {
			endDateEdit.setText(insuranceInfo.getEnddate() != null ? FormatUtil.dateFormat.format(insuranceInfo.getEnddate()) : "");
			insuranceNumEdit.setText(FormatUtil.nullToEmptyText(insuranceInfo.getInsuranceunumber()));
			
			insuranceCompanyEdit.setText(FormatUtil.nullToEmptyText(insuranceInfo.getInsurancecorp()));
			commentsEdit.setText(FormatUtil.nullToEmpty(insuranceInfo.getComments()));
			payMobileEdit.setText(FormatUtil.nullToEmptyText(insuranceInfo.getOperatortel()));
			payNameEdit.setText(FormatUtil.nullToEmptyText(insuranceInfo.getOperatorname()));
			serviceTelEdit.setText(FormatUtil.nullToEmptyText(insuranceInfo.getServicetel()));
			startDateEdit.setText(insuranceInfo.getBegindate() != null ? FormatUtil.dateFormat
					.format(insuranceInfo.getBegindate()) : "");
		}
	}
}
