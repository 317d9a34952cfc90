// Stand-in for the NetEase one-tap login SDK's QuickLoginTokenListener (com.netease.nis.quicklogin.listener).
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener {
  public abstract void onGetTokenSuccess(String ydToken, String accessCode);
  public abstract void onGetTokenError(String ydToken, String msg);
}
