// Stand-in for the IoT cloud SDK (com.tuya.smart.*): one feedback talk, with its latest message.
package com.tuya.smart.home.sdk.bean;

public class FeedbackTalkBean {
  public long id;
  public String hdId;
  public int hdType;
  public String title;
  public String content;
  public long ctime;
}
