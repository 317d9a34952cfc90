// Stand-in for the Facebook SDK's LoginManager (com.facebook.login): logIn starts the login screen for
// result (action ACTION_LOGIN, permissions in EXTRA_PERMISSIONS, request code
// CallbackManager.LOGIN_REQUEST_CODE); whoever plays the user answers with an activity result:
// RESULT_OK + EXTRA_ACCESS_TOKEN -> onSuccess, RESULT_CANCELED -> onCancel, else onError(EXTRA_ERROR).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.ArrayList;

public class LoginManager {
  public static final String ACTION_LOGIN = "com.facebook.LOGIN";
  public static final String EXTRA_PERMISSIONS = "permissions";
  public static final String EXTRA_ACCESS_TOKEN = "access_token";
  public static final String EXTRA_ERROR = "error";
  private static final LoginManager INSTANCE = new LoginManager();
  public static LoginManager getInstance() { return INSTANCE; }

  public void logIn(Activity activity, LoginConfiguration config) {
    Intent intent = new Intent(ACTION_LOGIN)
        .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(config.getPermissions()));
    // Starts an activity for result with a plain action; the real LoginManager opens the Facebook
    // SDK's own login activity or a browser tab instead.
    activity.startActivityForResult(intent, CallbackManager.LOGIN_REQUEST_CODE);
  }

  public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
    ((CallbackManager.Impl) manager).registerCallback(CallbackManager.LOGIN_REQUEST_CODE, (resultCode, data) -> {
      String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
      if (resultCode == Activity.RESULT_OK && token != null && !token.isEmpty()) {
        callback.onSuccess(new LoginResult(new AccessToken(token)));
      } else if (resultCode == Activity.RESULT_CANCELED) {
        callback.onCancel();
      } else {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        callback.onError(new FacebookException(error != null ? error : "Login failed, result code " + resultCode));
      }
    });
  }
}
