/*
 * Drives the car self-check screen from handler messages. Each 291 message carries a batch of
 * CheckCarBean results, which are sorted by the first letter of their code and added as rows to
 * the activity's fault list while the progress bar advances. A 292 message ends the check: it
 * fills the five group texts and icons, writes a dated summary, scores the car and starts the star
 * animation chain run by StarAnim1Listener to StarAnim4Listener.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.CheckCarBean;
import com.welnolia.easydriver.request.SessionStore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CheckCarHandler extends Handler {
	final CheckCarActivity activity;
	CheckCarHandler(CheckCarActivity activity){
		this.activity=activity;
	}
	 @Override
	 public void handleMessage(Message msg) {
		 int resultCode = msg.what;
		 // 291: 检查项结果
		 if (resultCode == 291) {
			 @SuppressWarnings("unchecked")
			List<CheckCarBean> carBeans = (List<CheckCarBean>)msg.obj;
			// The list is emptied before each batch is added, so only the latest batch's rows stay
			// in it.
			if(activity.faultDetailList != null && !activity.faultDetailList.isEmpty()){
				activity.faultDetailList.clear();
			}
			showCheckItems(carBeans);
		 }
		 // 292: 检查完成
		 if(resultCode == 292){
			 activity.innerLayout.clearAnimation();
			 activity.carInfoResultText.setText("车辆检查已完成");
			 
			 // faultCodeGroups needs at least five lists; index 0 to 4 go with the power, chassis,
			 // body, signal and others views they are passed to.
			 activity.showResultText(activity.powerFaultCountText,activity.powerResultText,activity.faultCodeGroups.get(0).size());
			 activity.showResultText(activity.chasisFaultCountText,activity.chasisResultText,activity.faultCodeGroups.get(1).size());
			 activity.showResultText(activity.bodyFaultCountText,activity.bodyResultText,activity.faultCodeGroups.get(2).size());
			 activity.showResultText(activity.signalFaultCountText,activity.signalResultText,activity.faultCodeGroups.get(3).size());
			 activity.showResultText(activity.othersFaultCountText,activity.othersResultText,activity.faultCodeGroups.get(4).size());
			 
			 activity.setStatusIcon(activity.chasisResultIcon,activity.faultCodeGroups.get(1).size());
			 activity.setStatusIcon(activity.powerResultIcon,activity.faultCodeGroups.get(0).size());
			 activity.setStatusIcon(activity.bodyResultIcon,activity.faultCodeGroups.get(2).size());
			 activity.setStatusIcon(activity.signalResultIcon,activity.faultCodeGroups.get(3).size());
			 activity.setStatusIcon(activity.othersResultIcon,activity.faultCodeGroups.get(4).size());

			 showCheckSummary(activity.detailText);
			 
			 // One point is lost per fault in groups 0 to 3; group 4 does not count. Example: 2
			 // power faults and 1 body fault give 100 - 2 - 0 - 1 - 0 = 97.
			 int score=100 
					 - activity.faultCodeGroups.get(0).size()
					 - activity.faultCodeGroups.get(1).size()
					 - activity.faultCodeGroups.get(2).size()
					 - activity.faultCodeGroups.get(3).size();
			 
			 animateRating(ratingFor(score));
			 activity.scoreText.setText(score+"");
			 activity.statusFontText.setText("分");
		 }
	 }
	 
	/**
	 * Shows a toast instead when the session has no current car. Calendar.MONTH counts from zero,
	 * hence the + 1; a null type name ends up printed as the text "null".
	 */
	private void showCheckSummary(TextView detailText) {
		 Calendar calendar = Calendar.getInstance();
		 int year = calendar.get(Calendar.YEAR);
		 int mon = calendar.get(Calendar.MONTH) + 1;
		 int day = calendar.get(Calendar.DATE);
		 BAutomobile currentCar = SessionStore.getCurrentCar(activity.activity);
		 if (currentCar == null) {
			SessionStore.showToast(activity.activity, "没有获取到当前车辆信息！", Toast.LENGTH_SHORT).show();
		 } else {
			String typename = currentCar.getAutotype().getAutotypename();
			detailText.setVisibility(View.VISIBLE);
			detailText.setText("在"+ year + "年" + mon + "月" + day + "日" +
					"，\"易驾通\"为您的 " + (typename != null ? typename.trim() : typename) +
					" 进行了车况自检。");
		 }
	}

	/**
	 * 100 or more gives 5 stars, 97 to 99 gives 4, and below 97 gives 3. Example: 97 gives 4 and
	 * 96 gives 3.
	 */
	private int ratingFor(int score) {
		 return score>=97 && score < 100 ? 4 : score <97 ? 3 : 5;
	 }

	/**
	 * Each listener starts the next star's animation when the previous one ends, as far as the
	 * star count allows. Stars 2 to 5 start 300 ms after their start call. bar5 gets no listener,
	 * so StarAnim4Listener finishes the chain.
	 */
	private void animateRating(int star) {
		Animation bar1 = AnimationUtils.loadAnimation(activity.activity, R.anim.car_check_ratingbar);
		Animation bar2 = AnimationUtils.loadAnimation(activity.activity, R.anim.car_check_ratingbar);
		Animation bar3 = AnimationUtils.loadAnimation(activity.activity, R.anim.car_check_ratingbar);
		Animation bar4 = AnimationUtils.loadAnimation(activity.activity, R.anim.car_check_ratingbar);
		Animation bar5 = AnimationUtils.loadAnimation(activity.activity, R.anim.car_check_ratingbar);
		
		bar2.setStartOffset(300);
		bar3.setStartOffset(300);
		bar4.setStartOffset(300);
		bar5.setStartOffset(300);
		
		activity.starImage1.startAnimation(bar1);
		
		bar1.setAnimationListener(new StarAnim1Listener(this,star,bar2));
		bar2.setAnimationListener(new StarAnim2Listener(this,star,bar3));
		bar3.setAnimationListener(new StarAnim3Listener(this,star,bar4));
		bar4.setAnimationListener(new StarAnim4Listener(this,star,bar5));
	}

	 /**
	  * The code's first letter picks the icon and progress text: P power, U signal, C chassis, B
	  * body, and anything else gets the others icon with empty text. Each row holds the icon under
	  * "left" and the code plus description, joined by a tab, under "right". index grows by one
	  * per bean and drives the progress bar.
	  */
	 private void showCheckItems(List<CheckCarBean> resultList){
		 int length=resultList.size();
		 for(int i=0;i<length;i++){
			CheckCarBean bean = resultList.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			String title=bean.getC();
			String text = bean.getD();
			int icon=0;
			String findText = "";
			// title must not be null, since startsWith is called on it.
			if(title.startsWith("P")){
				icon = R.drawable.cxz_condition_index_icon_power;
				findText = "正在检查动力系统...";
			}else if(title.startsWith("U")){
				icon = R.drawable.cxz_condition_index_icon_signal;
				findText = "正在检查信号系统...";
			}else if(title.startsWith("C")){
				icon = R.drawable.cxz_condition_index_icon_car_chasis;
				findText = "正在检查底盘系统...";
			}else if(title.startsWith("B")){
				icon =R.drawable.cxz_condition_index_icon_car_body;
				findText = "正在检查车身系统...";
			}else{
				icon =R.drawable.cxz_condition_index_icon_others;
			}
			activity.index++;
			activity.checkWordShowText.setText(findText);
			activity.progressBar.setProgress(activity.index);
			activity.carInfoResultText.setText(findText);
			
			map.put("left", icon);
			map.put("right", title+"\t"+text);
			activity.faultDetailList.add(map);
		 }
		 // The first batch creates and attaches the adapter and shows the start prompt; later
		 // batches refresh it and call sendPageMessages with checkCarBeans.
		 if(activity.checkCarAdapter == null){
			 String[] keys={"left","right"};
			 int[] ids = {R.id.iv_cc_item_left,R.id.tv_cc_item_right};
			 activity.checkCarAdapter = new SimpleAdapter(activity.activity, activity.faultDetailList, R.layout.car_check_list_item,keys , ids);
			 activity.checkCarListView.setAdapter(activity.checkCarAdapter);
			 activity.carInfoResultText.setText("<-----点击开始 车辆检查");
		 }else{
			 activity.checkCarAdapter.notifyDataSetChanged();
			 activity.sendPageMessages(activity.checkCarBeans);
		 }
	 }
 }
