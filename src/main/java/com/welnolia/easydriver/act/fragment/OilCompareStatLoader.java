/*
 * Fetches OBD statistics for fragment.car, adds up oil and mileage across the records, and
 * delivers one Message to fragment.resultHandler. arg1 carries the reportObdStat result; arg2 the
 * server error number, set only when that result is 1; obj is the summed record, or null when
 * nothing came back.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import com.welnolia.easydriver.bean.BObdstat;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.ObdStatRequest;

import java.util.ArrayList;

class OilCompareStatLoader implements Runnable {
	final OilCompareFragement fragment;
	OilCompareStatLoader(OilCompareFragement fragement){
		this.fragment=fragement;
	}
	
	@Override
	public void run() {
		loadObdStats();
	}
	
	private void loadObdStats() {
		ObdStatRequest request=new ObdStatRequest();
		int reportObdStat = request.reportObdStat(fragment. car.getAutoid(), null);
		Message msg=new Message();
		if(reportObdStat==1){
			ResultBean<BObdstat> resultBean = request.parseList(BObdstat.class);
			int errorNum = resultBean.getErrorNum();
			if(errorNum==1){
				if(resultBean.getRet()!=null && resultBean.getRet().size()>0){
					// The loop reassigns temStat, so the sums overwrite the last returned record
					// rather than this new one; records with 2.5 and 4.0 mileage yield one holding
					// 6.5.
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
