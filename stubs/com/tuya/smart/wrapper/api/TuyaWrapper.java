// Stand-in for the IoT cloud SDK (com.tuya.smart.*): login hooks of the UI wrapper; nothing to do
// here.
package com.tuya.smart.wrapper.api;

import android.content.Context;

public final class TuyaWrapper {
  private TuyaWrapper() {}

  public static void onLogin() {}

  public static void onLogout(Context context) {}
}
