// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the push switch ("1" on, "0" off).
package com.tuya.smart.sdk.bean.push;

public class PushStatusBean {
  public String isPushEnable;
}
