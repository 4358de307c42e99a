/*
 * An application class that only hands startup to its FrontiaApplication base.
 */
package com.welnolia.easydriver.push;

import com.baidu.frontia.FrontiaApplication;

public class DemoApplication extends FrontiaApplication {

  @Override
  public void onCreate() {
    super.onCreate();
  }
}
