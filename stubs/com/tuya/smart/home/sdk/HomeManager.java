// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the logged-in user's homes.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import java.util.ArrayList;
import java.util.List;

public final class HomeManager {
  HomeManager() {}

  public void queryHomeList(ITuyaGetHomeListCallback callback) {
    Cloud.call(() -> {
      List<HomeBean> list = new ArrayList<>();
      Cloud.homesOf(Cloud.login()).forEach(h -> list.add(h.bean()));
      return list;
    }, callback::onSuccess, callback::onError);
  }

  /** Creates a home owned by the user (homeStatus 1 accepted, role 2 owner); rooms are not kept. */
  public void createHome(String name, double lon, double lat, String geoName, List<String> rooms, ITuyaHomeResultCallback callback) {
    Cloud.call(() -> {
      Cloud.Account owner = Cloud.login();
      HomeBean bean = new HomeBean();
      bean.homeId = 1000 + Cloud.next();
      bean.name = Cloud.need(name, "home name");
      bean.lon = lon;
      bean.lat = lat;
      bean.geoName = geoName;
      bean.homeStatus = 1;
      bean.role = 2;
      Cloud.homes.put(bean.homeId, new Cloud.Home(bean, owner));
      return bean;
    }, callback::onSuccess, callback::onError);
  }
}
