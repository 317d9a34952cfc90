// Stand-in for the Umeng push SDK's UmengMessageDeviceConfig (com.umeng.message.common): asks the
// system NotificationManager whether this app may post notifications.
package com.umeng.message.common;

import android.app.NotificationManager;
import android.content.Context;

public class UmengMessageDeviceConfig {
  public static String isNotificationEnabled(Context context) {
    NotificationManager nm = context.getSystemService(NotificationManager.class);
    return String.valueOf(nm != null && nm.areNotificationsEnabled());
  }
}
