// Stand-in for Google sign-in's GoogleSignInAccount (com.google.android.gms.auth.api.signin).
package com.google.android.gms.auth.api.signin;

/**
 * Keeps only the ID token.
 */
public class GoogleSignInAccount {
  private final String idToken;
  public GoogleSignInAccount(String idToken) { this.idToken = idToken; }
  public String getIdToken() { return idToken; }
}
