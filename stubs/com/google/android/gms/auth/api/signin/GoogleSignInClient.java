// Stand-in for Google sign-in's GoogleSignInClient (com.google.android.gms.auth.api.signin): builds
// the sign-in screen intent (action GoogleSignIn.ACTION_SIGN_IN) that the app starts for result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
  private final GoogleSignInOptions options;
  GoogleSignInClient(GoogleSignInOptions options) { this.options = options; }

  public Intent getSignInIntent() {
    return new Intent(GoogleSignIn.ACTION_SIGN_IN)
        .putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.getServerClientId());
  }
}
