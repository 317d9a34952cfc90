// Stand-in for the IoT cloud SDK (com.tuya.smart.*): control of one paired device.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

public interface ITuyaDevice {
  void publishDps(String dps, TYDevicePublishModeEnum mode, IResultCallback callback);

  void renameDevice(String name, IResultCallback callback);

  void removeDevice(IResultCallback callback);

  void resetFactory(IResultCallback callback);

  void registerDevListener(IDevListener listener);

  void unRegisterDevListener();
}
