/*
 * Applies ranking load results on the handler's thread: it dismisses the loading dialog, empties
 * the shared rankings list, refills it for what 1, and refreshes the adapter in every case.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.RankingBean;
import com.welnolia.easydriver.request.SessionStore;

import java.util.List;

class RankingHandler extends Handler {
	final RankingFragment fragment;
	RankingHandler(RankingFragment fragment){
		this.fragment=fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		fragment. loadingDialog.dismiss();
		// Clearing first means what 0 (empty result) and -1 (failure, with a long toast) both end
		// with an empty list on screen.
		fragment. rankings.clear();
		switch (msg.what) {
		case 1:
			List<RankingBean> list = (List<RankingBean>) msg.obj;
			for (RankingBean rankingBean : list) {
					fragment. rankings.add(rankingBean);
			}
			break;
		case 0:
			break;
		case -1:
			 SessionStore.showToast(fragment. getActivity(),"网络访问失败，请稍后重试！", Toast.LENGTH_LONG).show();
			break;
		}
		fragment. adapter.notifyDataSetChanged();
	}

}
