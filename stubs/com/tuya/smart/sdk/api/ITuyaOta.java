// Stand-in for the IoT cloud SDK (com.tuya.smart.*): firmware upgrade of one device.
package com.tuya.smart.sdk.api;

public interface ITuyaOta {
  void getOtaInfo(IGetOtaInfoCallback callback);

  void setOtaListener(IOtaListener listener);

  void startOta();

  void onDestroy();
}
