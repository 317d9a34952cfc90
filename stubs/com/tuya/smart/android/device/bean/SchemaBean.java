// Stand-in for the IoT cloud SDK (com.tuya.smart.*): one dp of a product schema (type "bool", "value" or "string").
package com.tuya.smart.android.device.bean;

public class SchemaBean {
  public String id;
  public String code;
  public String type;
}
