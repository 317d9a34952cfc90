// Stand-in for the IoT cloud SDK (com.tuya.smart.*): answer of a call with data.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {
  void onSuccess(T result);

  void onError(String errorCode, String errorMessage);
}
