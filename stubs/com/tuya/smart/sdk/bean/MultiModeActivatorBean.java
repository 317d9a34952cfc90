// Stand-in for the IoT cloud SDK (com.tuya.smart.*): what a BLE + Wi-Fi pairing needs.
package com.tuya.smart.sdk.bean;

public class MultiModeActivatorBean {
  public String devId;
  public String productId;
  public String uuid;
  public String mac;
  public String address;
  public int deviceType;
  public String ssid;
  public String pwd;
  public String token;
  public long homeId;
  public long timeout;
}
