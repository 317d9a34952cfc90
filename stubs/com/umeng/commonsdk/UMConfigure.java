// Stand-in for the Umeng common SDK's UMConfigure (com.umeng.commonsdk): records the app key given
// to init, per application (a new Robolectric application counts as a new process).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
  public static final int DEVICE_TYPE_PHONE = 1;
  private static Context app;
  private static String appKey;

  public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
    app = appOf(context);
    appKey = key;
  }

  /** The app key init recorded for this context's application, or null before init. */
  public static String getAppKey(Context context) {
    return app != null && app == appOf(context) ? appKey : null;
  }

  public static Context appOf(Context context) {
    Context a = context.getApplicationContext();
    return a != null ? a : context;
  }
}
