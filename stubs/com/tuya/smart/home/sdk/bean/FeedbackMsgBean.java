// Stand-in for the IoT cloud SDK (com.tuya.smart.*): one feedback message (type 0 question, 1 answer).
package com.tuya.smart.home.sdk.bean;

public class FeedbackMsgBean {
  public long id;
  public String content;
  public int type;
  public long ctime;
  public String hdId;
  public int hdType;
}
