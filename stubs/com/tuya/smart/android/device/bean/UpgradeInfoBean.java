// Stand-in for the IoT cloud SDK (com.tuya.smart.*): firmware state of one module of a device.
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean {
  public int type;
  public String typeDesc;
  public String currentVersion;
  public String version;
  public int upgradeType;
  public String desc;
}
