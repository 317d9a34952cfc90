// Stand-in for the IoT cloud SDK (com.tuya.smart.*): what an AP-mode pairing needs.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

/**
 * Each setter stores its argument in the matching public field as given and returns this so calls
 * chain, and no setter checks its value.
 */
public class ActivatorBuilder {
  public Context context;
  public String ssid;
  public String password;
  public ActivatorModelEnum activatorModel;
  public long timeOut;
  public String token;
  public ITuyaSmartActivatorListener listener;

  public ActivatorBuilder setContext(Context context) {
    this.context = context;
    return this;
  }

  public ActivatorBuilder setSsid(String ssid) {
    this.ssid = ssid;
    return this;
  }

  public ActivatorBuilder setPassword(String password) {
    this.password = password;
    return this;
  }

  public ActivatorBuilder setActivatorModel(ActivatorModelEnum model) {
    this.activatorModel = model;
    return this;
  }

  public ActivatorBuilder setTimeOut(long seconds) {
    this.timeOut = seconds;
    return this;
  }

  public ActivatorBuilder setToken(String token) {
    this.token = token;
    return this;
  }

  public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
    this.listener = listener;
    return this;
  }
}
