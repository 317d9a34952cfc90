// Stand-in for the Facebook SDK's LoginConfiguration (com.facebook.login): the permissions asked for.
package com.facebook.login;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoginConfiguration {
  private final List<String> permissions;
  public LoginConfiguration(Collection<String> permissions) { this.permissions = new ArrayList<>(permissions); }
  public List<String> getPermissions() { return permissions; }
}
