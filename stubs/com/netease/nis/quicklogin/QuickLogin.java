// Stand-in for the NetEase one-tap login SDK's QuickLogin (com.netease.nis.quicklogin): one per
// application. The carrier's and the user's answers come from whoever plays them, through
// answerMobileNumber / failMobileNumber (for prefetchMobileNumber) and, while the one-tap page
// opened by onePass is showing, answerToken / failToken.
package com.netease.nis.quicklogin;

import android.content.Context;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
  private static QuickLogin instance;
  private final Context app;
  private UnifyUiConfig uiConfig;
  private QuickLoginPreMobileListener mobileListener;
  private QuickLoginTokenListener tokenListener;
  private boolean pageOpen;

  private QuickLogin(Context app) { this.app = app; }

  public static synchronized QuickLogin getInstance(Context context, String businessId) {
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (instance == null || instance.app != app) instance = new QuickLogin(app);
    return instance;
  }

  public void setUnifyUiConfig(UnifyUiConfig config) { uiConfig = config; }
  public UnifyUiConfig getUnifyUiConfig() { return uiConfig; }
  public void prefetchMobileNumber(QuickLoginPreMobileListener listener) { mobileListener = listener; }

  public void onePass(QuickLoginTokenListener listener) { tokenListener = listener; pageOpen = true; }
  public void quitActivity() { pageOpen = false; tokenListener = null; }
  public boolean isPageOpen() { return pageOpen; }

  /** The carrier answers the pending prefetch with a token and the masked number. */
  public void answerMobileNumber(String ydToken, String maskedMobile) {
    takeMobileListener().onGetMobileNumberSuccess(ydToken, maskedMobile);
  }

  public void failMobileNumber(String msg) { takeMobileListener().onGetMobileNumberError("", msg); }

  /** The user taps the login button on the open page and the carrier grants an access code. */
  public void answerToken(String ydToken, String accessCode) {
    openPageListener().onGetTokenSuccess(ydToken, accessCode);
  }

  public void failToken(String msg) { openPageListener().onGetTokenError("", msg); }

  private QuickLoginPreMobileListener takeMobileListener() {
    QuickLoginPreMobileListener l = mobileListener;
    if (l == null) throw new IllegalStateException("no prefetchMobileNumber is pending");
    mobileListener = null;
    return l;
  }

  private QuickLoginTokenListener openPageListener() {
    if (!pageOpen || tokenListener == null) throw new IllegalStateException("the one-tap page is not open");
    return tokenListener;
  }
}
