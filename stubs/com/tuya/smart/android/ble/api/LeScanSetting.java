// Stand-in for the IoT cloud SDK (com.tuya.smart.*): settings of a BLE scan (kept, not acted on).
package com.tuya.smart.android.ble.api;

import java.util.ArrayList;
import java.util.List;

public class LeScanSetting {
  public final long timeout;
  public final List<ScanType> scanTypes;

  LeScanSetting(long timeout, List<ScanType> scanTypes) {
    this.timeout = timeout;
    this.scanTypes = scanTypes;
  }

  public static class Builder {
    private long timeout;
    private final List<ScanType> types = new ArrayList<>();

    public Builder setTimeout(long timeout) {
      this.timeout = timeout;
      return this;
    }

    public Builder addScanType(ScanType type) {
      types.add(type);
      return this;
    }

    public LeScanSetting build() {
      return new LeScanSetting(timeout, List.copyOf(types));
    }
  }
}
