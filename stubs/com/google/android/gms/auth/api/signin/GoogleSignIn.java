// Stand-in for Google sign-in's GoogleSignIn (com.google.android.gms.auth.api.signin): reads the
// answer the sign-in screen sent back: EXTRA_ID_TOKEN on success; otherwise an
// ApiException with EXTRA_STATUS_CODE (default 12501, cancelled).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
  public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
  public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
  public static final String EXTRA_ID_TOKEN = "idToken";
  public static final String EXTRA_STATUS_CODE = "statusCode";
  public static final int SIGN_IN_CANCELLED = 12501;

  public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
    return new GoogleSignInClient(options);
  }

  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    // Reads the id token from a plain string extra; the real library restores the whole sign-in
    // result, account and status, from the intent.
    String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
    if (idToken == null) {
      int code = data == null ? SIGN_IN_CANCELLED : data.getIntExtra(EXTRA_STATUS_CODE, SIGN_IN_CANCELLED);
      return Task.forException(new ApiException(code, "sign-in did not return an id token"));
    }
    return Task.forResult(new GoogleSignInAccount(idToken));
  }
}
