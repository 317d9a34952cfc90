// Stand-in for the IoT cloud SDK (com.tuya.smart.*): one message to the user.
package com.tuya.smart.sdk.bean.message;

public class MessageBean {
  public String id;
  public String msgTypeContent;
  public String dateTime;
  public String icon;
  public boolean hasNotRead;
  public String msgSrcId;
  public int alarmType;
  public int msgType;
  public long homeId;
  public String homeName;
  public long time;
}
