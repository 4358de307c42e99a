/*
 * Queries one day's oil and mileage trips for activity.userId and posts the result through
 * activity.handler. The day's bounds come from formatting the date with FormatUtil's day-start and
 * day-end patterns and parsing the strings back with activity.parseDate. The message stays 16
 * unless the request returns 1, parsing reports error number 1 and at least one trip comes back;
 * in that case it becomes 17 with the ResultBean in obj.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.QueryParam;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.bean.bussinessbean.TraceSimpleBean;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.request.GisOilMileRequest;

import java.util.Date;

/**
 * 行程查询线程
 */
class TraceQueryTask implements Runnable {
	private final Date date;
	private final DrivingTraceInfoActivity activity;

	TraceQueryTask(DrivingTraceInfoActivity activity, Date date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public void run() {
		GisOilMileRequest req = new GisOilMileRequest();
		Message msg = activity.handler.obtainMessage();
		msg.what = 16;

		String sTimeStr = FormatUtil.dayStartFormat.format(date);
		String eTimeStr = FormatUtil.dayEndFormat.format(date);
		Date sDate = activity.parseDate(sTimeStr);
		Date eDate = activity.parseDate(eTimeStr);
		QueryParam queryParams = new QueryParam();
		queryParams.setBeginDate(sDate);
		queryParams.setEndDate(eDate);
		queryParams.setAutoid(activity.userId);
		int result = req.findOilMileByDateRange(queryParams);
		ResultBean<TraceSimpleBean> aBean;
		if (result == 1) {
			aBean = req.parseList(TraceSimpleBean.class);
			if (aBean.getErrorNum() == 1 && aBean.getRet() != null
					&& aBean.getRet().size() > 0) {// 把查询的数据放入Message的obj属性中，以便在Handler中读取
				msg.obj = aBean;
				msg.what = 17;
			}
		}
		activity.handler.sendMessage(msg);
	}
}
