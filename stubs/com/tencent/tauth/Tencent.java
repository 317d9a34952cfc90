// Stand-in for the QQ connect SDK's Tencent (com.tencent.tauth): login starts the QQ login screen for
// result (action ACTION_LOGIN, extras EXTRA_APP_ID / EXTRA_SCOPE, request code REQUEST_LOGIN);
// onActivityResultData turns the screen's answer into listener calls: RESULT_OK -> onComplete(JSON
// with the "openid" / "access_token" extras present), RESULT_CANCELED -> onCancel(), anything else
// -> onError(UiError("code" int, "msg", "detail" extras)).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
  public static final int REQUEST_LOGIN = 11101;
  public static final String ACTION_LOGIN = "com.tencent.qq.LOGIN";
  public static final String EXTRA_APP_ID = "appid";
  public static final String EXTRA_SCOPE = "scope";
  private static IUiListener loginListener;
  private final String appId;
  private Tencent(String appId) { this.appId = appId; }
  public static Tencent createInstance(String appId, Context context) { return new Tencent(appId); }

  public int login(Activity activity, String scope, IUiListener listener) {
    loginListener = listener;
    Intent intent = new Intent(ACTION_LOGIN).putExtra(EXTRA_APP_ID, appId).putExtra(EXTRA_SCOPE, scope);
    activity.startActivityForResult(intent, REQUEST_LOGIN);
    return 0;
  }

  /** Delivers to the given listener, or, when it is null, to the one the last login kept. */
  public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    IUiListener target = listener != null ? listener : loginListener;
    if (requestCode != REQUEST_LOGIN || target == null) return false;
    loginListener = null;
    if (resultCode == Activity.RESULT_OK && data != null) {
      JSONObject json = new JSONObject();
      try {
        json.putOpt("openid", data.getStringExtra("openid")).putOpt("access_token", data.getStringExtra("access_token"));
      } catch (JSONException e) { throw new IllegalStateException(e); }
      target.onComplete(json);
    } else if (resultCode == Activity.RESULT_CANCELED) {
      target.onCancel();
    } else {
      target.onError(data == null ? new UiError(-1, "no result", null)
          : new UiError(data.getIntExtra("code", -1), data.getStringExtra("msg"), data.getStringExtra("detail")));
    }
    return true;
  }
}
