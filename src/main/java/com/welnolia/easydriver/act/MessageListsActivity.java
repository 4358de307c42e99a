package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.welnolia.easydriver.bean.BMessageinfo;
import com.welnolia.easydriver.bean.bussinessbean.MessageBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.util.List;

/**
 * Eight message categories, each with a row, an on/off toggle and an unread count; toggles are
 * persisted in the session's MessageBean.
 */
public class MessageListsActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout dianhuoqidongLayout;
	private RelativeLayout cheliangguzhangLayout;
	private RelativeLayout cheliangbaoyangLayout;
	private RelativeLayout cheliangchaosuLayout;
	private RelativeLayout dianpingdidianyaLayout;
	private RelativeLayout shebeiduandianLayout;
	private RelativeLayout baoxiandaoqiLayout;
	private RelativeLayout cheliangnianshenLayout;
	
	private ToggleButton dianhuoqidongToggle;
	private ToggleButton cheliangguzhangToggle;
	private ToggleButton cheliangbaoyangToggle;
	private ToggleButton cheliangchaosuToggle;
	private ToggleButton dianpingdidianyaToggle;
	private ToggleButton shebeiduandianToggle;
	private ToggleButton baoxiandaoqiToggle;
	private ToggleButton cheliangnianshenToggle;
	
	private TextView dianhuoqidongCount;
	private TextView cheliangguzhangCount;
	private TextView cheliangbaoyangCount;
	private TextView cheliangchaosuCount;
	private TextView dianpingdidianyaCount;
	private TextView shebeiduandianCount;
	private TextView baoxiandaoqiCount;
	private TextView cheliangnianshenCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagelist);
		TextView titleView=(TextView) findViewById(R.id.tv_name);
		titleView.setText("消息提醒");
		initViews();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Toggle states are written back whenever the screen leaves the foreground.
		saveSettings();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Settings load before counts are refreshed; both re-read the stored session, so changes
		// made elsewhere show on return.
		loadSettings();
		refreshCounts();
		
	}

	
	private void initViews()
	{
		dianhuoqidongLayout=(RelativeLayout)findViewById(R.id.relat_dianhuoqidong);
		cheliangguzhangLayout=(RelativeLayout)findViewById(R.id.relat_cheliangguzhang);
		cheliangbaoyangLayout=(RelativeLayout)findViewById(R.id.relat_cheliangbaoyang);
		cheliangchaosuLayout=(RelativeLayout)findViewById(R.id.relat_cheliangchaosu);
		dianpingdidianyaLayout=(RelativeLayout)findViewById(R.id.relat_dianpingdidianya);
		shebeiduandianLayout=(RelativeLayout)findViewById(R.id.relat_shebeiduandian);
		baoxiandaoqiLayout=(RelativeLayout)findViewById(R.id.relat_baoxiandaoqi);
		cheliangnianshenLayout=(RelativeLayout)findViewById(R.id.relat_cheliangnianshen);
		dianhuoqidongLayout.setOnClickListener(this);
		cheliangguzhangLayout.setOnClickListener(this);
		cheliangbaoyangLayout.setOnClickListener(this);
		cheliangchaosuLayout.setOnClickListener(this);
		dianpingdidianyaLayout.setOnClickListener(this);
		shebeiduandianLayout.setOnClickListener(this);
		baoxiandaoqiLayout.setOnClickListener(this);
		cheliangnianshenLayout.setOnClickListener(this);
		
		dianhuoqidongToggle=(ToggleButton)findViewById(R.id.tb_dianhuoqidong);
		cheliangguzhangToggle=(ToggleButton)findViewById(R.id.tb_cheliangguzhang);
		cheliangbaoyangToggle=(ToggleButton)findViewById(R.id.tb_cheliangbaoyang);
		cheliangchaosuToggle=(ToggleButton)findViewById(R.id.tb_cheliangchaosu);
		dianpingdidianyaToggle=(ToggleButton)findViewById(R.id.tb_dianpingdidianya);
		shebeiduandianToggle=(ToggleButton)findViewById(R.id.tb_shebeiduandian);
		baoxiandaoqiToggle=(ToggleButton)findViewById(R.id.tb_baoxiandaoqi);
		cheliangnianshenToggle=(ToggleButton)findViewById(R.id.tb_cheliangnianshen);
		dianhuoqidongToggle.setOnClickListener(this);
		cheliangguzhangToggle.setOnClickListener(this);
		cheliangbaoyangToggle.setOnClickListener(this);
		cheliangchaosuToggle.setOnClickListener(this);
		dianpingdidianyaToggle.setOnClickListener(this);
		shebeiduandianToggle.setOnClickListener(this);
		baoxiandaoqiToggle.setOnClickListener(this);
		cheliangnianshenToggle.setOnClickListener(this);
		
		dianhuoqidongCount=(TextView)findViewById(R.id.tv_dianhuoqidong_count);
		cheliangguzhangCount=(TextView)findViewById(R.id.tv_cheliangguzhang_count);
		cheliangbaoyangCount=(TextView)findViewById(R.id.tv_cheliangbaoyang_count);
		cheliangchaosuCount=(TextView)findViewById(R.id.tv_cheliangchaosu_count);
		dianpingdidianyaCount=(TextView)findViewById(R.id.tv_dianpingdidianya_count);
		shebeiduandianCount=(TextView)findViewById(R.id.tv_shebeiduandian_count);
		baoxiandaoqiCount=(TextView)findViewById(R.id.tv_baoxiandaoqi_count);
		cheliangnianshenCount=(TextView)findViewById(R.id.tv_cheliangnianshen_count);
		refreshCounts();

	}
	
	
	/***
	 * This method must only be executed after {@link #initViews()},
	 * otherwise an NPE occurs.*/
	private void loadSettings()
	{
		UserInfo userInfo=SessionStore.loadUserInfo(activity, null);
			if(userInfo!=null){
				MessageBean messageBean=userInfo.getMb();
				// A user with no MessageBean gets a default one, which is then saved back so later
				// reads find one.
				if(messageBean==null){
					messageBean=new MessageBean();
				}
				dianhuoqidongToggle.setChecked(messageBean.isDianhuoqidong());
				cheliangguzhangToggle.setChecked(messageBean.isCheliangguzhang());
				cheliangbaoyangToggle.setChecked(messageBean.isCheliangbaoyang());
				cheliangchaosuToggle.setChecked(messageBean.isCheliangchaosu());
				dianpingdidianyaToggle.setChecked(messageBean.isDianpingdidianya());
				shebeiduandianToggle.setChecked(messageBean.isShebeiduandian());
				baoxiandaoqiToggle.setChecked(messageBean.isBaoxiandaoqi());
				cheliangnianshenToggle.setChecked(messageBean.isCheliangnianshen());
				userInfo.setMb(messageBean);
				SessionStore.saveUserInfo(activity, userInfo.getUsername(), userInfo);
			}
	}
	
	private void saveSettings()
	{
		UserInfo userInfo=SessionStore.loadUserInfo(activity, null);
		if(userInfo!=null){
			MessageBean messageBean=userInfo.getMb();
			messageBean.setDianhuoqidong(dianhuoqidongToggle.isChecked());
			messageBean.setCheliangguzhang(cheliangguzhangToggle.isChecked());
			messageBean.setCheliangbaoyang(cheliangbaoyangToggle.isChecked());
			messageBean.setCheliangchaosu(cheliangchaosuToggle.isChecked());
			messageBean.setDianpingdidianya(dianpingdidianyaToggle.isChecked());
			messageBean.setShebeiduandian(shebeiduandianToggle.isChecked());
			messageBean.setBaoxiandaoqi(baoxiandaoqiToggle.isChecked());
			messageBean.setCheliangnianshen(cheliangnianshenToggle.isChecked());
			userInfo.setMb(messageBean);
			SessionStore.saveUserInfo(MessageListsActivity.this, userInfo.getUsername(), userInfo);
		}
	}
	
	
	
	@Override
	public void onClick(View v)
	{
		int id=v.getId();
		UserInfo userInfo=SessionStore.loadUserInfo(activity, null);
		// Without a current car, no detail screen opens for any row or toggle.
		if(userInfo.getCurrent_Car()==null){
			SessionStore.showToast(activity, "暂无消息提醒信息", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent=null;
			switch (id) {
			case R.id.relat_dianhuoqidong:
			{
				// The detail screen opens only when this type has at least one stored message; the
				// flag equals the index showType uses for the title.
				if(countByType(0)!=0){
				intent=new Intent(activity, MessageDetailActivity.class);
				intent.putExtra("flag", 0);//0,1,2,3,4,5,6,7
				startActivity(intent);
				}
				break;
			}
			case R.id.relat_cheliangguzhang:
			{
				if(countByType(1)!=0){
				intent=new Intent(activity, MessageDetailActivity.class);
				intent.putExtra("flag", 1);//0,1,2,3,4,5,6,7
				startActivity(intent);
				}
				break;
			}	
			case R.id.relat_cheliangbaoyang:
			{
				if(countByType(2)!=0){
				intent=new Intent(activity, MessageDetailActivity.class);
				intent.putExtra("flag", 2);//0,1,2,3,4,5,6,7
				startActivity(intent);
				}
				break;
			}
			case R.id.relat_cheliangchaosu:
			{
				if(countByType(3)!=0){
				intent=new Intent(activity, MessageDetailActivity.class);
				intent.putExtra("flag", 3);//0,1,2,3,4,5,6,7
				startActivity(intent);
				}
				break;
			}
			case R.id.relat_dianpingdidianya:
			{
				if(countByType(4)!=0){
				intent=new Intent(activity, MessageDetailActivity.class);
				intent.putExtra("flag", 4);//0,1,2,3,4,5,6,7
				startActivity(intent);
				}
				break;
			}
			case R.id.relat_shebeiduandian:
			{
				if(countByType(5)!=0){
				intent=new Intent(activity, MessageDetailActivity.class);
				intent.putExtra("flag", 5);//0,1,2,3,4,5,6,7
				startActivity(intent);
				}
				break;
			}
			case R.id.relat_baoxiandaoqi:
			{
				if(countByType(6)!=0){
				intent=new Intent(activity, MessageDetailActivity.class);
				intent.putExtra("flag", 6);//0,1,2,3,4,5,6,7
				startActivity(intent);
				}
				break;
			}	
			case R.id.relat_cheliangnianshen:
			{
				if(countByType(7)!=0){
				intent=new Intent(activity, MessageDetailActivity.class);
				intent.putExtra("flag", 7);//0,1,2,3,4,5,6,7
				startActivity(intent);
				}
				break;
			}	
			default:
				break;
			}
		}
	}
	
	private void refreshCounts(){
		setCountText(dianhuoqidongCount, countByType(0));
		setCountText(cheliangguzhangCount, countByType(1));
		setCountText(cheliangbaoyangCount, countByType(2));
		setCountText(cheliangchaosuCount, countByType(3));
		setCountText(dianpingdidianyaCount, countByType(4));
		setCountText(shebeiduandianCount, countByType(5));
		setCountText(baoxiandaoqiCount, countByType(6));
		setCountText(cheliangnianshenCount, countByType(7));
	}
	
	
	private void setCountText(TextView textView,int count){
		// A zero count leaves the view untouched, so it keeps whatever text and visibility it
		// already had.
		if(!(count==0)){
			textView.setText(new StringBuilder().append(count).toString());
			textView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Counts stored messages whose type equals the given code; the session is reloaded on every
	 * call, so refreshCounts loads it eight times.
	 */
	private int countByType(int type){
		int count=0;
		UserInfo userInfo=SessionStore.loadUserInfo(activity, null);
		if(userInfo!=null){
			List<BMessageinfo> bMessageinfos=userInfo.getSave2spMessages();
			if(bMessageinfos!=null&&(!bMessageinfos.isEmpty())){
				for(BMessageinfo bMessageinfo:bMessageinfos){
					// Null entries in the stored list are skipped rather than counted.
					if(bMessageinfo!=null){
						if(bMessageinfo.getMessagetype()==type){
						count++;
						}
					}
				} 
			}
		}
		return count;
	}
}
