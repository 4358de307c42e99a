/*
 * Applies a day's trace query result to DrivingTraceInfoActivity. Code 17 replaces the contents of
 * activity.traces and creates or refreshes the list adapter, 18 only closes the loading dialog,
 * and any other code empties the list and shows a no-trip toast. The adapter holds activity.traces
 * itself, so clearing or refilling that list and then calling notifyDataSetChanged is enough to
 * update the rows.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.bean.bussinessbean.TraceSimpleBean;
import com.welnolia.easydriver.request.SessionStore;

/**
 * 行程查询响应
 */
class TraceQueryHandler extends Handler {
	private final DrivingTraceInfoActivity activity;

	TraceQueryHandler(DrivingTraceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		if (msg.what == 17) {
			ResultBean<TraceSimpleBean> aBean = (ResultBean<TraceSimpleBean>) msg.obj;
			activity.traces.clear();
			activity.traces.addAll(aBean.getRet());
			Log.d("mapDebug", "轨迹查询 adapterData size = " + aBean.getRet().size());
			// Reading element 0 relies on TraceQueryTask sending 17 only with a non-empty list.
			Log.d("mapDebug", "里程：" + aBean.getRet().get(0).getTotalmil()
					+ "油耗：" + aBean.getRet().get(0).getTotaloil());
			double oilPercent = 0.0;
			if (activity.autoFeature != null) {
				oilPercent = activity.autoFeature.getOilpercent();
			}
			// A factor reported as 0, or a missing autoFeature, becomes 1.0, so the displayed fuel
			// equals the reported oil.
			if (oilPercent == 0) {
				oilPercent = 1.0d;// 对oilpercent做处理，如果后台返回有0的数据，直接按1.0处理
			}
			if (activity.adapter == null) {
				activity.adapter = new TraceListAdapter(activity,
						R.layout.new_list_item_trace, activity.traces,
						oilPercent);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			if (activity.adapter != null) {
				activity.adapter.setSelectedDate(activity.selectedDate);
			}
		} else if (msg.what != 18) {
			if (activity.adapter != null) {
				activity.traces.clear();
				activity.adapter.notifyDataSetChanged();
			}

			SessionStore.showToast(activity, "没有查询到该日的行程信息",
					Toast.LENGTH_SHORT).show();
			return;
		}
	}

}
