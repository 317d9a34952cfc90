// Stand-in for the NetEase one-tap login SDK's QuickLoginPreMobileListener (com.netease.nis.quicklogin.listener).
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener {
  public abstract void onGetMobileNumberSuccess(String ydToken, String mobileNumber);
  public abstract void onGetMobileNumberError(String ydToken, String msg);
}
