// Stand-in for the IoT cloud SDK (com.tuya.smart.*): name and icon of a product.
package com.tuya.smart.home.sdk.bean;

public class ConfigProductInfoBean {
  public String name;
  public String icon;
}
