// Stand-in for the IoT cloud SDK (com.tuya.smart.*): answer of a call without data.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
  void onSuccess();

  void onError(String code, String error);
}
