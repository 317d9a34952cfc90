// Stand-in for the IoT cloud SDK (com.tuya.smart.*): a home (homeStatus 1 accepted, role 2 owner).
package com.tuya.smart.home.sdk.bean;

public class HomeBean {
  public long homeId;
  public String name;
  public String background;
  public int homeStatus;
  public String geoName;
  public double lat;
  public double lon;
  public String inviteName;
  public int role;
}
