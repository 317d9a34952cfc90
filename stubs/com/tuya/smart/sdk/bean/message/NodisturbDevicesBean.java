// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the devices of one home, for do-not-disturb rules.
package com.tuya.smart.sdk.bean.message;

import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.List;

public class NodisturbDevicesBean {
  public long homeId;
  public String homeName;
  public List<DeviceBean> devices;
}
