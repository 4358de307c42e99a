/*
 * Loads OBD statistics for the fragment's car, sums oil and mileage over every returned record,
 * and posts one Message to fragment.resultHandler. arg1 is the request result, arg2 the error
 * number when the request returned 1, and obj holds the summed record or null.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import com.welnolia.easydriver.bean.BObdstat;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.ObdStatRequest;

import java.util.ArrayList;

class FuelStatLoader implements Runnable {
	final FuleFeeFragment fragment;
	FuelStatLoader(FuleFeeFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void run() {
		loadObdStats();
	}
	
	private void loadObdStats() {
		ObdStatRequest request=new ObdStatRequest();
		int reportObdStat = request.reportObdStat(fragment. autoMobile.getAutoid(), null);
		Message msg=new Message();
		if(reportObdStat==1){
			ResultBean<BObdstat> resultBean = request.parseList(BObdstat.class);
			int errorNum = resultBean.getErrorNum();
			if(errorNum==1){
				if(resultBean.getRet()!=null && resultBean.getRet().size()>0){
					// The loop reassigns temStat, so the totals are written into the last record
					// of the list in place of its own values; records with 3.0 and 5.0 oil send
					// one record holding 8.0.
					BObdstat temStat=new BObdstat();
					double totalOil=0.0d;
					double totalMlie=0.0d;
					ArrayList<BObdstat> ret = resultBean.getRet();
					for(int i=0;i<ret.size();i++){
						temStat = ret.get(i);
						totalOil+=temStat.getOilbyturn();
						totalMlie+=temStat.getMilbyturn();
					}
					temStat.setOilbyturn(totalOil);
					temStat.setMilbyturn(totalMlie);
					msg.obj = temStat;
				}else{
					msg.obj =  null;
				}
			}
			msg.arg2 = errorNum;
		}
		msg.arg1 = reportObdStat;
		msg.setTarget(fragment.resultHandler);
		msg.sendToTarget();
	}
}
