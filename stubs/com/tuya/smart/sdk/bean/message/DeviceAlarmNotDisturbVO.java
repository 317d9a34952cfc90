// Stand-in for the IoT cloud SDK (com.tuya.smart.*): one do-not-disturb rule.
package com.tuya.smart.sdk.bean.message;

public class DeviceAlarmNotDisturbVO {
  public long id;
  public String startTime;
  public String endTime;
  public String devIds;
  public String loops;
}
