// Stand-in for the IoT cloud SDK (com.tuya.smart.*): answer of a user call.
package com.tuya.smart.android.user.api;

public interface IBooleanCallback {
  void onSuccess();

  void onError(String code, String error);
}
