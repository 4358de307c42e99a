/*
 * Screen that shows a user's driving scores and turns raw sub-scores into Chinese rating and
 * advice text. onCreate binds the score views, loads the stored user info, then starts a
 * background TravelStatsThread if the network is up, with a loading dialog shown. The text
 * builders are pure functions of their arguments: each scales a raw score to a percentage string
 * and picks one of several advice texts by threshold. The throttle, brake and turn builders share
 * the same format, a score line followed by a tab-indented suggestion.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

/**
 * 
 *易驾通专家
 */
public class YJTTravelAct extends BaseActivity{

	TextView nameView;
	UserInfo userInfo;
	private TextView titleView;// 标题
	//** 综合得分 */
	TextView synthesisView;
	//** 急转弯 */
	TextView takeSuddenTurnScoreView;
	//** 突然减速得分 */
	TextView decelerationScoreView;
	//** 急加速得分 */
	TextView accelerationScoreView;
	//** 其他得分 */
	TextView otherScoreView;
	//** 内容显示布局 */
	LinearLayout showLayout;
	/**
	 * A Handler built with no looper binds to the thread constructing the activity, so messages
	 * posted from the background thread run there.
	 */
	Handler handler=new TravelStatsHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjt_travel);
		// 标题
        titleView=(TextView) findViewById(R.id.tv_name);
        titleView.setText("易驾通专家");
		
        nameView=(TextView) findViewById(R.id.name);
        synthesisView=(TextView) findViewById(R.id.dan_synthesis);
        takeSuddenTurnScoreView=(TextView) findViewById(R.id.takeSuddenTurn_score);
        decelerationScoreView=(TextView) findViewById(R.id.deceleration_score);
        accelerationScoreView=(TextView) findViewById(R.id.acceleration_score);
        otherScoreView=(TextView) findViewById(R.id.other_score);
        showLayout=(LinearLayout) findViewById(R.id.show_layout);
        userInfo=SessionStore.loadUserInfo(this, "");
        
        // Runs last, after every view field is bound.
        checkNetworkAndLoad();
	}
	
	/**
	 * 检查网络，执行后台获取服务器数据
	 */
	private void checkNetworkAndLoad() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// The dialog is shown only when a request is actually started. Without a network just
			// a toast appears.
			loadingDialog.show();
			new TravelStatsThread(this).start();
		} else {
			SessionStore.showToast(this, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 
	 * @param overall 综合得分
	 * @param stageNum 专业级别
	 * @param professional 不大于4时为业余级别
	 * @return 级别及综合得分文字
	 */
	final String buildScoreText(final double overall,int stageNum,int professional){
		// The overall score is divided by 15; for example, 1200 gives 80.00.
		double temp=overall/15;
    	// 开始显示类型
        String stageStr="";
        // Amateur is chosen by professional alone. Any value of 4 or less, including zero or
        // negatives, falls to the default amateur first dan. Above 4, the level comes from
        // stageNum, so professional 6 with stageNum 3 gives professional third dan. A stageNum
        // outside 1 to 9 also gives amateur first dan.
        if(professional<=4){//表明是业余
        	switch (professional) {
			case 1:
				stageStr="业余一段";
				break;
			case 2:
				stageStr="业余二段";
				break;
			case 3:
				stageStr="业余三段";
				break;
			case 4:
				stageStr="业余四段";
				break;
			default:
				stageStr="业余一段";
				break;
			}
        }else{//表明是专业
        	switch (stageNum) {
			case 1:
				stageStr="专业一段";
				break;
			case 2:
				stageStr="专业二段";
				break;
			case 3:
				stageStr="专业三段";
				break;
			case 4:
				stageStr="专业四段";
				break;
			case 5:
				stageStr="专业五段";
				break;
			case 6:
				stageStr="专业六段";
				break;
			case 7:
				stageStr="专业七段";
				break;
			case 8:
				stageStr="专业八段";
				break;
			case 9:
				stageStr="专业九段";
				break;
			default:
				stageStr="业余一段";
				break;
			}
        }
        // The level and the score are joined with a CRLF line break.
        String temp1=stageStr+"\r\n";
        temp1+="综合得分："+String.format("%.2f", temp)+"分";
        return temp1;
	}
	
	/**
	 * 油门（急加速）分析
	 * @return 得分及建议
	 */
	String getThrottleAdvice(double personalTotalScore){
		String temp="";
		// The raw maximum is taken as 75; for example, 45 gives 60.00分.
		String rescoreString = String.format("%.2f", (personalTotalScore/75*100));
		String scoreString = rescoreString+"分";
		String suggestString = "";
		// The cut-offs 30, 40, 60 and 70 are 40%, about 53%, 80% and about 93% of 75, the same
		// proportions used for brake and turn. They are tested on the raw score, not on the
		// rescaled one.
		if(personalTotalScore<30){
			suggestString="急踩油门次数太过于频繁了，这种行为不仅会加速发动机磨损，还会加大耗油，所以您在行驶过程中还是要尽量平稳驾驶，并可以对路况进行预见，避免过多的猛踩油门。";
		}else if(personalTotalScore<40){
			suggestString="急踩油门次数比较频繁，这种行为对发动机磨损及油耗损失都会产生不利影响，所以您在行驶过程中还是要尽量平稳驾驶，并可以对路况进行预见，避免过多的猛踩油门。";
		}else if(personalTotalScore<60){
			suggestString="油门控制还算平稳，急加速次数不算多，为了发动机的保养及缩减油耗，请您在行驶过程中多注意路况，提高对道路的预见性，急加油门的次数一定还会减少哦。";
		}else if(personalTotalScore<70){
			suggestString="油门控制的很平稳哦，您基本可以掌握当前路况，极少出现急加油门的情况，对发动机的保养及节省油耗都非常有利哦！请您再接再厉，多提高预见性，您还可以做的更好。";
		}else{
			suggestString="油门的控制水平很棒哦，基本可以合理预见前方路况，对发动机的保养及节省油耗都非常有利，希望您继续保持这个水平哦。";
		}
		temp+=scoreString+"\r\n";
		temp+="\t\t"+suggestString;
		return temp;
	}
	
	/**
	 * 刹车分析
	 * @return 得分及建议
	 */
	final String getBrakeAdvice(double personalTotalScore){
		String temp="";
		// The raw maximum is 225, with cut-offs 90, 120, 180 and 210. For example, 150 shows
		// 66.67分 and gets the third advice.
		String rescoreString = String.format("%.2f", (personalTotalScore/225*100));
		String scoreString = rescoreString+"分";
		String suggestString = "";
		if(personalTotalScore<90){
			suggestString="急踩刹车过于频繁，过多急刹会加速刹车片及轮胎的磨损，您在行驶过程中还需提高驾驶的平稳性，并可对突发事件进行预见，避免过多的急刹。";
		}else if(personalTotalScore<120){
			suggestString="急踩刹车比较频繁，过多急刹对刹车片及轮胎的磨损都会产生不利影响，您在行驶过程中还需提高驾驶的平稳性，并可对突发事件进行预见，避免过多的急刹。";
		}else if(personalTotalScore<180){
			suggestString="刹车控制的还不错哦，急刹次数很少，为了刹车片及轮胎的保养，请在行驶过程中增强道路预见性，急刹车的次数一定还会减少。";
		}else if(personalTotalScore<210){
			suggestString="刹车控制的很平稳哦，对当前路况把握的很好，极少发生急刹车的情况，这样的习惯对刹车片及轮胎的保养都非常有利，希望您能继续保持这个好习惯哦。";
		}else{
			suggestString="刹车的控制水平很棒哦，基本可以合理预见前方路况，对刹车片及轮胎的保养都非常有利，希望您继续保持这个水平哦。";
		}
		temp+=scoreString+"\r\n";
		temp+="\t\t"+suggestString;
		return temp;
	}
	
	/**
	 * 转弯分析
	 * @param personalTotalScore
	 * @return 得分及建议
	 */
	final String getTurnAdvice(double personalTotalScore){
		String temp="";
		// The raw maximum is 300, with cut-offs 120, 160, 240 and 280. For example, 200 shows
		// 66.67分 and gets the third advice.
		String rescoreString = String.format("%.2f", (personalTotalScore/300*100));
		String scoreString = rescoreString+"分";
		String suggestString = "";
		if(personalTotalScore<120){
			suggestString="急转弯过于频繁，存在较大的安全隐患，请在行驶过程中，多注意道路情况，尽量对前方路况进行预见，避免转弯过急而带来不必要的风险。";
		}else if(personalTotalScore<160){
			suggestString="急转弯比较频繁，存在一定的安全隐患，请在行驶过程中，多注意道路情况，尽量对前方路况进行预见，避免转弯过急而带来不必要的风险。";
		}else if(personalTotalScore<240){
			suggestString="转弯还算平稳，为了避免在行驶过程中由于转弯过急而带来的不必要的风险，请在行驶过程中多注意路况，尽量对前方路况进行预见，您一定会避免更多的急转弯发生。";
		}else if(personalTotalScore<280){
			suggestString="转弯控制的很平稳，您在转弯过程中基本可以掌握当前路况，这样做避免了很多由于转弯过急而带来的风险，再接再厉，您还可以做的更好。";
		}
		else{
			suggestString="您对转弯的控制水平非常棒，您在驾车过程中基本可以预见前方路况，非常平稳，能够避免很多急转弯的发生，希望您继续保持这个良好的驾车习惯哦。";
		}
		temp+=scoreString+"\r\n";
		temp+="\t\t"+suggestString;
		return temp;
	}
	
	/**
	 * 驾驶习惯 分析
	 * 
	 * @param continuousDriving
	 * @param nightDriving
	 * @return 驾驶习惯建议
	 */
	final String getDrivingHabitAdvice(int continuousDriving,int nightDriving){
		String temp="\t\t";
		String suggestionAgainstLongTimeTravel="您有"+continuousDriving+"次连续驾驶的情况，"
				+ "长时间连续行车后，驾驶人会产生生理机能和心理机能的失调，从而出现驾驶技能下降的现象。"
				+ "所以为了您的行车安全，请您养成良好的驾驶习惯，尽量不要出现连续驾驶的情况";
		String suggestionAgainstNightTravel="您有"+nightDriving+"次夜间开车，夜间道路预见性差，且经常受对面车灯强光照射会使驾驶员炫目，更主要的是夜间行车很容易出现疲劳驾驶的情况，所以为了您的行车安全，尽量要避免夜间开车";
		// Only zero and positive counts reach the first three branches. A negative count, for
		// example -1 with 0, fails all three and gets the combined warning with the negative
		// number in the text.
		if(continuousDriving==0&&nightDriving==0){
			temp+="另外，您从来没有过连续驾驶和夜间行车的行为，这个习惯非常不错，请继续保持哦。";
		}else if(continuousDriving>0&&nightDriving==0){
			temp+="另外，您没有夜间行车的情况，这个习惯非常不错，希望您可以保持哦";
			temp+="；但是"+suggestionAgainstLongTimeTravel+"。";
		}else if(continuousDriving==0&&nightDriving>0){
			temp+="另外，您没有长时间的连续驾驶，这是个非常好的驾驶习惯哦，希望可以保持";
			temp+="；但是"+suggestionAgainstNightTravel+"。";
		}else{
			temp+="另外，"+suggestionAgainstLongTimeTravel+"；并且"+suggestionAgainstNightTravel+"。";
		}
		return temp;
	}
	
	/**
	 * 总结语
	 * @return 总结语文字
	 */
	final String getClosingMessage(){
		// Uses the same CRLF and double-tab layout as the other builders, so the texts can be
		// placed one after another.
		String temp="希望易驾通能帮助您尽可能形成良好的驾车习惯，对您的安全驾驶和爱车的保养都是非常有利！\r\n";
		temp+="\t\t祝您驾车愉快！";
		return temp;
	}
}
