/*
 * Application subclass that runs the base application's setup and then starts crash reporting,
 * using an app id read from string resources.
 */
package com.belvalix.mobile.module.app;

import com.belvalix.mobile.libcommon.base.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Global entry class
 */

public class MyApplication extends BaseApplication {

  public boolean mIsLogin = false;

  @Override
  public void onCreate() {
    super.onCreate();
    initBugly();
  }

  private void initBugly() {
    String appId = getResources().getString(R.string.bugly_app_id);
    // The false argument turns off the crash reporter's debug mode.
    CrashReport.initCrashReport(getApplicationContext(), appId, false);
  }
}
