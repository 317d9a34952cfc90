// Stand-in for the IoT cloud SDK (com.tuya.smart.*): an unpaired device heard over BLE.
package com.tuya.smart.android.ble.api;

public class ScanDeviceBean {
  public String uuid;
  public String productId;
  public String mac;
  public String address;
  public int flag;
  public int deviceType;
  public boolean isbind;
}
