// Stand-in for the IoT cloud SDK (com.tuya.smart.*): a paired device.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;
import java.util.Map;

public class DeviceBean {
  public String devId;
  public String name;
  public String iconUrl;
  public String productId;
  public String mac;
  public String ip;
  public String timezoneId;
  public int ability;
  public Boolean isOnline;
  public Map<String, Object> dps;
  public Map<String, SchemaBean> schemaMap;
}
