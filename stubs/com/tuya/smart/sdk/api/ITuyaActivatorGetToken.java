// Stand-in for the IoT cloud SDK (com.tuya.smart.*): answer with a pairing token.
package com.tuya.smart.sdk.api;

public interface ITuyaActivatorGetToken {
  void onSuccess(String token);

  void onFailure(String errorCode, String errorMsg);
}
