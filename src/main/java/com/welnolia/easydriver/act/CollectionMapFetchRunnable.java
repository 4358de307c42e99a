/*
 * Fetches the location reports for one drive, named by the intent extras, and posts them to the
 * activity's location handler. A found list goes as message 291; any failure goes as 292.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BGisreport;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.GisreportRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class CollectionMapFetchRunnable implements Runnable {

	final CollectionMapAct activity;

	CollectionMapFetchRunnable(CollectionMapAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GisreportRequest request = new GisreportRequest();
		String driveturnId = activity.getIntent().getStringExtra("driveturnid");
		String dateStr = activity.getIntent().getStringExtra("reportdate");
		Date exemptionDate = null;
		try {
			exemptionDate = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" ).parse( dateStr ); 
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If the report date could not be parsed, the query uses the current time instead.
		if (exemptionDate == null) {
			exemptionDate = new Date();
		}
		int resultCode = request.findGisreportAndSpeedStyle(activity.mapTitle, driveturnId, exemptionDate);
		Message msg = new Message();
		// Failure is the default, so 291 and the list are sent only for result code 1 with
		// errorNum 1 and a non-empty list.
		msg.what = 292;
		if (resultCode == 1) {
			ResultBean<BGisreport> resultBean = request.parseList(BGisreport.class);
			if (resultBean != null && resultBean.getErrorNum() == 1 && resultBean.getRet().size() > 0) {
				msg.obj = resultBean.getRet();
				msg.what = 291;
			}
		}
		activity.locationHandler.sendMessage(msg);
	}
}
