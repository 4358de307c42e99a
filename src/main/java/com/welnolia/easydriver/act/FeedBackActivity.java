/*
 * Collects user feedback under four tabs, three sharing a free-text form and one showing a
 * car-type form, and sends it as a FeedBack object. The chosen tab sets the feedback type from 0
 * to 3, whether an email is required, and which scroll view is visible. clickSendBtn builds and
 * checks the content and email, and reports each error by sending a type constant as a message
 * code to handler. submitFeedback then stamps the date and starts SubmitFeedbackThread.
 * postFeedback sends a body to a URL by HTTP POST and returns the status code.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.FeedBack;
import com.welnolia.easydriver.bean.User;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.view.HytEditText;
import com.welnolia.easydriver.view.LoadingDialog;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity {

	private EditText feedbackEdit;
	private HytEditText emailEdit;
	LoadingDialog loadingDialog4;
	FeedBack feedback;

	private TextView suggestionBtn,errorBtn,helpBtn,carTypeBtn;
	private ScrollView feedbackScroll,carTypeScroll;
	private HytEditText carBrandEdit,carTypeEdit,productTimeEdit,outputVolumeEdit;
	private EditText commentEdit;
	
	/**
	 * True while the car-type form is shown. It starts from the intent extra showCarTypeFlag and
	 * changes with the tabs.
	 */
	boolean showCarType = false;
	
	/**
	 * The first three serve as message codes for handler: 1 for empty text, 2 for a missing email,
	 * 3 for an invalid email.
	 */
	private final int typeSuggestion = 1;
	private final int typeError = 2;
	private final int typeHelp = 3;
	private final int typeCarType = 4;
	
	private final int msgTooLong = 5;
	private final int msgSendFailed = 6;
	
	final String serverUrl = ServerConfig.backupActionUrl;
	// 新增反馈action
	private final String addFeedbackAction = "addFeedback";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		showCarType = this.getIntent().getBooleanExtra("showCarTypeFlag", false);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_name)).setText("用户反馈");
		feedbackEdit = (EditText) findViewById(R.id.feedback_et);
		emailEdit = (HytEditText) findViewById(R.id.feedback_email_et);
		feedbackEdit.requestFocus();
		
		feedbackScroll = (ScrollView) findViewById(R.id.feedback_sv);
		carTypeScroll= (ScrollView) findViewById(R.id.feedback_sv2);
		
		suggestionBtn = (TextView) findViewById(R.id.suggestion_btn);
		errorBtn = (TextView) findViewById(R.id.error_btn);
		helpBtn = (TextView) findViewById(R.id.help_btn);
		carTypeBtn = (TextView) findViewById(R.id.car_type_btn);
		
		carBrandEdit = (HytEditText) findViewById(R.id.car_brand_et);
		carTypeEdit = (HytEditText) findViewById(R.id.car_type_et);
		productTimeEdit = (HytEditText) findViewById(R.id.product_time_et);
		outputVolumeEdit = (HytEditText) findViewById(R.id.output_volume_et);
		commentEdit = (EditText) findViewById(R.id.comment_et);
		feedback = new FeedBack();
		String userId = SessionStore.loadUserInfo(activity,null).getUserId();
		User user=new User();
		user.setUserid(userId);
		feedback.setUser(user);
		
		if(showCarType){
			// The car-type form is feedback type 3, the same value the car-type tab sets.
			feedback.setFeedbacktype(3);
			carTypeBtn.setSelected(true);
			feedbackScroll.setVisibility(View.GONE);
			carTypeScroll.setVisibility(View.VISIBLE);
			carBrandEdit.requestFocus();
		}
		else {
			feedback.setFeedbacktype(0);
			suggestionBtn.setSelected(true);
			feedbackScroll.setVisibility(View.VISIBLE);
			carTypeScroll.setVisibility(View.GONE);
			feedbackEdit.requestFocus();
		}

	}

	/**
	 * Only the suggestion tab leaves this true; the error, help and car-type tabs require an
	 * email. It also starts true when the screen opens on the car-type form, where clickSendBtn
	 * checks the email itself.
	 */
	boolean emailOptional = true;
	
	public void onFeedbackBtnClick(View v){
		// clearInputs runs while showCarType still holds the previous tab, so it clears the car
		// fields only when leaving the car-type form.
		resetTabs();
		clearInputs();
		switch(v.getId()){
		case R.id.suggestion_btn:
			showCarType = false;
			feedbackEdit.requestFocus();
			
			feedbackScroll.setVisibility(View.VISIBLE);
			carTypeScroll.setVisibility(View.GONE);
			emailOptional = true;
			feedback.setFeedbacktype(0);
			suggestionBtn.setSelected(true);
			break;
		case R.id.error_btn:
			showCarType = false;
			feedbackEdit.requestFocus();
			
			feedbackScroll.setVisibility(View.VISIBLE);
			carTypeScroll.setVisibility(View.GONE);
			emailOptional = false;
			feedback.setFeedbacktype(1);
			errorBtn.setSelected(true);
			break;
		case R.id.help_btn:
			showCarType = false;
			feedbackEdit.requestFocus();
			
			feedbackScroll.setVisibility(View.VISIBLE);
			carTypeScroll.setVisibility(View.GONE);
			emailOptional = false;
			feedback.setFeedbacktype(2);
			helpBtn.setSelected(true);
			break;
		case R.id.car_type_btn:
			showCarType = true;
			carBrandEdit.requestFocus();
			
			feedbackScroll.setVisibility(View.GONE);
			carTypeScroll.setVisibility(View.VISIBLE);
			emailOptional = false;
			feedback.setFeedbacktype(3);
			carTypeBtn.setSelected(true);
			
			// The car fields are cleared here as well, since clearInputs skipped them when the
			// previous tab was a text tab.
			carBrandEdit.setText("");
			carTypeEdit.setText("");
			productTimeEdit.setText("");
			outputVolumeEdit.setText("");
			commentEdit.setText("");
			break;
		}
	}

	private void resetTabs() {
		
		suggestionBtn.setSelected(false);
		errorBtn.setSelected(false);
		helpBtn.setSelected(false);
		carTypeBtn.setSelected(false);
		
	}

	/**
	 * Brand and model must be non-blank. The first one that fails shows a toast and the method
	 * returns false. Production time, volume and comment are optional.
	 */
	private boolean validateCarInfo() {
		boolean result = false;
		if(carBrandEdit.getText()==null){
			SessionStore.showToast(activity, "车辆品牌不能为空！",
					Toast.LENGTH_LONG).show();
		}else if(carBrandEdit.getText().toString().trim().equals("")){
			SessionStore.showToast(activity, "车辆品牌不能为空！",
					Toast.LENGTH_LONG).show();
		}else if(carTypeEdit.getText()==null){
			SessionStore.showToast(activity, "车辆型号不能为空！",
					Toast.LENGTH_LONG).show();
		}else if(carTypeEdit.getText().toString().trim().equals("")){
			SessionStore.showToast(activity, "车辆型号不能为空！",
					Toast.LENGTH_LONG).show();
		}else{
			result = true;
		}
		return result;
	}
	
	/** 点击发送 */
	public void clickSendBtn(View v) {
		String content = null;
		String email = emailEdit.getText().toString();
		
		if(showCarType){
			if(!validateCarInfo())return;
			
			String productTime = productTimeEdit.getText().toString().trim();
			String outputVolume = outputVolumeEdit.getText().toString().trim();
			String comment = commentEdit.getText().toString().trim();
			
			// Optional parts get a leading comma only when non-empty. With brand "A", model "B",
			// empty time, volume "1.6" and no comment, the content is "A,B,1.6".
			productTime = !productTime.equals("")?","+productTime:productTime;
			outputVolume = !outputVolume.equals("")?","+outputVolume:outputVolume;
			comment = !comment.equals("")?","+comment:comment;
			
			content = carBrandEdit.getText().toString().trim()
					+","+carTypeEdit.getText().toString().trim()
					+productTime
					+outputVolume
					+comment;
			String trimEmail = email.trim();
			// On the car-type form an email is always required, whatever emailOptional holds.
			if(trimEmail==null||trimEmail.equals("")){
				handler.sendEmptyMessage(typeError);
				return;
			}else if(!isValidEmail(email)){
				handler.sendEmptyMessage(typeHelp);
				return;
			}
		}else{
			content = feedbackEdit.getText().toString().trim();
			
			// Free text longer than 45 characters after trimming is refused before any other
			// check.
			if(content.length()>45){
				SessionStore.showToast(activity, "内容长度过长！",
						Toast.LENGTH_SHORT).show();
				
				return;
			}
			if (!validateInput(content, email)) {
				return;
			}
		}
		feedback.setContent(content);
		// The email is stored as typed, without trimming.
		feedback.setEmail(email);
		submitFeedback();
		
	}

	private void submitFeedback() {

		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(this, "当前网络不可用！", Toast.LENGTH_SHORT).show();
		} else {
			// The creation date is set only when the network is available, right before the thread
			// starts.
			Date now = new Date();
			feedback.setCreatedate(now);
			loadingDialog4 = LoadingDialog.create(activity);
			new SubmitFeedbackThread(this).start();
			

		}
	}

	/**
	 * Sends jsonFeedback as the POST body with 30-second connect and read timeouts and returns the
	 * HTTP status code. A malformed URL gives -1; any other I/O error is thrown as IOException.
	 */
	public int postFeedback(String serverUrl, String jsonFeedback)
			throws IOException {
		HttpURLConnection con;
		int resp_code = -1;
		try {
			con = (HttpURLConnection) new URL(serverUrl).openConnection();
			con.setDoOutput(true);
			con.setConnectTimeout(30000);
			con.setReadTimeout(30000);
			con.setRequestMethod("POST");
			
			// A PrintWriter without a charset encodes with the platform default.
			PrintWriter writer = new PrintWriter(con.getOutputStream());
			
			writer.print(jsonFeedback);
			writer.flush();
			writer.close();

			// getResponseCode completes the request and reads the status line.
			resp_code = con.getResponseCode();
			
		} catch (MalformedURLException e1) {
		}
		return resp_code;
	}

	/**
	 * Returns true only when the text is non-blank and the email meets the tab's rule; otherwise
	 * it sends one message to handler and returns false. A required email is compared untrimmed,
	 * so an email of only spaces passes the empty check, then fails in isValidEmail and sends
	 * typeHelp instead of typeError. An optional blank email passes.
	 */
	private boolean validateInput(String feedbackText, String email) {
		if (!isNotEmpty(feedbackText)) {
			handler.sendEmptyMessage(typeSuggestion);
		} else if (!emailOptional) {
			if (email == null || email.equals("")) {
				handler.sendEmptyMessage(typeError);
			} else if (!isValidEmail(email)) {
				handler.sendEmptyMessage(typeHelp);
			}else{
				return true;
			}
		}else{
			String trimEmail = email.trim();
			if(trimEmail==null || trimEmail.equals("")) {
				return true;
			}
			else if(!isValidEmail(email)){
				handler.sendEmptyMessage(typeHelp);
			}
			else{
				return true;
			}
		}
		return false;
	}

	private boolean isNotEmpty(String input) {
		return (input != null && !input.trim().equals(""));
	}

	private boolean isValidEmail(String email) {
		if (email == null || email.equals("")) {
			return false;
		}
		email = email.trim();
		Pattern p = Pattern
				.compile("^[a-zA-Z0-9]+(?:[a-zA-Z0-9]|(?:[-_.][a-zA-Z0-9]{2,})*[-_.][a-zA-Z0-9]+)@[-_]?[a-zA-Z0-9]+(?:[-_][a-zA-Z0-9]+)*[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$");
		Matcher m = p.matcher(email);
		return m.matches();
	}

	Handler handler = new FeedBackHandler(this);

	/**
	 * Always empties the text and email fields; the car-type fields are cleared only while
	 * showCarType is true.
	 */
	final void clearInputs() {
		feedbackEdit.setText("");
		emailEdit.setText("");
		if(showCarType){
			carBrandEdit.setText("");
			carTypeEdit.setText("");
			productTimeEdit.setText("");
			outputVolumeEdit.setText("");
			commentEdit.setText("");
			carBrandEdit.requestFocus();
		}
	}
}
