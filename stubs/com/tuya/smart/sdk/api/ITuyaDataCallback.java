// Stand-in for the IoT cloud SDK (com.tuya.smart.*): answer of a call with data.
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
  void onSuccess(T result);

  void onError(String errorCode, String errorMessage);
}
