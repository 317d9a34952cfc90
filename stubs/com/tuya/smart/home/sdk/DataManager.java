// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the devices of the logged-in user's homes.
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.List;

public final class DataManager {
  DataManager() {}

  /** The devices of a home of the logged-in user; empty for any other home. */
  public List<DeviceBean> getHomeDeviceList(long homeId) {
    List<DeviceBean> list = new ArrayList<>();
    Cloud.Home h = Cloud.homes.get(homeId);
    if (h != null && h.owner() == Cloud.current) {
      Cloud.devicesOf(homeId).forEach(d -> list.add(d.bean()));
    }
    return list;
  }

  /** The device, or null when it is not in a home of the logged-in user. */
  public DeviceBean getDeviceBean(String devId) {
    Cloud.Dev d = Cloud.findDev(devId);
    return d == null ? null : d.bean();
  }
}
