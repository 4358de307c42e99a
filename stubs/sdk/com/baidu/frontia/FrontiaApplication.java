/* Stand-in for the Baidu Frontia SDK's FrontiaApplication: an Application that keeps the context
 * given to initFrontiaApplication (its own onCreate passes itself). */
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

public class FrontiaApplication extends Application {
	private static volatile Context initContext;

	@Override
	public void onCreate() {
		super.onCreate();
		initFrontiaApplication(this);
	}

	public static void initFrontiaApplication(Context context) {
		// Only the context is kept, and nothing is initialised with it.
		initContext = context;
	}
}
