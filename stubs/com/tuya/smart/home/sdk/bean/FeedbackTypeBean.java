// Stand-in for the IoT cloud SDK (com.tuya.smart.*): something feedback can be about (hdType 0 app, 1 device).
package com.tuya.smart.home.sdk.bean;

public class FeedbackTypeBean {
  public String hdId;
  public int hdType;
  public String title;
}
