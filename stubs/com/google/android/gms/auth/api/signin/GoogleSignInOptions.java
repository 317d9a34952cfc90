// Stand-in for Google sign-in's GoogleSignInOptions (com.google.android.gms.auth.api.signin): keeps the
// server client id an id token is asked for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);
  private final String serverClientId;
  private GoogleSignInOptions(String serverClientId) { this.serverClientId = serverClientId; }
  public String getServerClientId() { return serverClientId; }

  public static class Builder {
    private String serverClientId;
    public Builder(GoogleSignInOptions base) { serverClientId = base.serverClientId; }
    public Builder requestIdToken(String clientId) { serverClientId = clientId; return this; }
    public Builder requestEmail() { return this; }
    public GoogleSignInOptions build() { return new GoogleSignInOptions(serverClientId); }
  }
}
