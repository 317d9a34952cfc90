// Stand-in for the Facebook SDK entry point (com.facebook.FacebookSdk): keeps the application context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
  private static Context applicationContext;

  public static synchronized void sdkInitialize(Context context) {
    Context app = context.getApplicationContext();
    applicationContext = app != null ? app : context;
  }

  public static synchronized Context getApplicationContext() {
    if (applicationContext == null) throw new FacebookException("FacebookSdk.sdkInitialize has not been called");
    return applicationContext;
  }
}
