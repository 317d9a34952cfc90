// Stand-in for the IoT cloud SDK (com.tuya.smart.*): receives each device a BLE scan finds.
package com.tuya.smart.android.ble.api;

public interface LeScanResponse {
  void onResult(ScanDeviceBean device);
}
