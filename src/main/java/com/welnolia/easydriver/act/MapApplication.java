/*
 * Sets up the process-wide SDKs before any activity runs: the map SDK first, then
 * FrontiaApplication, then the Testin crash agent. The agent is tagged with the stored username
 * when one is saved, and it gets a crash callback.
 */
package com.welnolia.easydriver.act;

import android.app.Application;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;
import com.testin.agent.TestinAgent;
import com.testin.agent.TestinUncaughtExceptionHandler;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

public class MapApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(this);

		FrontiaApplication.initFrontiaApplication(getApplicationContext());

		// Testin
		TestinAgent.init(this);
		UserInfo userinfo = SessionStore.loadUserInfo(MapApplication.this, "");
		if (userinfo != null) {
			String secId = userinfo.getUsername();
			// A missing or blank username is skipped, so crash reports stay untagged until a user
			// has been saved.
			if (secId != null && !"".equals(secId)) {
				TestinAgent.setUserInfo(secId);
			}
		}

		// 在TestinUncaughtExceptionHandler回调中处理"崩溃"后的逻辑
		TestinAgent
				.setTestinUncaughtExceptionHandler(new CrashReportHandler());

	}

	public class CrashReportHandler implements TestinUncaughtExceptionHandler {

		@Override
		public void testinUncaughtException() {
		}
	}
}
