// Stand-in for the IoT cloud SDK (com.tuya.smart.*): a group of feedback targets.
package com.tuya.smart.home.sdk.bean;

import java.util.List;

public class FeedbackTypeRespBean {
  public String type;
  public List<FeedbackTypeBean> list;
}
