// Stand-in for the IoT cloud SDK (com.tuya.smart.*): progress and outcome of an AP pairing.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaSmartActivatorListener {
  void onError(String errorCode, String errorMsg);

  void onActiveSuccess(DeviceBean devResp);

  void onStep(String step, Object data);
}
