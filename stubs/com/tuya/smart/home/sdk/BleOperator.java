// Stand-in for the IoT cloud SDK (com.tuya.smart.*): BLE scanning of the devices in radio range.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.ble.api.LeScanResponse;
import com.tuya.smart.android.ble.api.LeScanSetting;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import java.util.ArrayList;

public final class BleOperator {
  BleOperator() {}

  /** Reports each device in range now, and each one put in range until stopLeScan. */
  public void startLeScan(LeScanSetting setting, LeScanResponse response) {
    Cloud.scanner = response;
    for (ScanDeviceBean device : new ArrayList<>(Cloud.range)) {
      response.onResult(device);
    }
  }

  public void stopLeScan() {
    Cloud.scanner = null;
  }
}
