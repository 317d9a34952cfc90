// Stand-in for the IoT cloud SDK (com.tuya.smart.*): push registration and the user's push switches
// (all off until set).
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushStatusBean;
import com.tuya.smart.sdk.bean.push.PushType;

public final class PushManager {
  PushManager() {}

  /** Records the phone's push token; needs no login. */
  public void registerDevice(String token, String provider, IResultCallback callback) {
    Cloud.run(() -> Cloud.pushTokens.add(Cloud.need(token, "token")), callback::onSuccess, callback::onError);
  }

  /** Answers true once the switch is set. */
  public void setPushStatus(boolean open, ITuyaDataCallback<Boolean> callback) {
    Cloud.call(() -> Cloud.login().push = open, x -> callback.onSuccess(true), callback::onError);
  }

  public void getPushStatus(ITuyaResultCallback<PushStatusBean> callback) {
    Cloud.call(() -> {
      PushStatusBean bean = new PushStatusBean();
      bean.isPushEnable = Cloud.login().push ? "1" : "0";
      return bean;
    }, callback::onSuccess, callback::onError);
  }

  /** Answers true once the switch is set. */
  public void setPushStatusByType(PushType type, boolean open, ITuyaDataCallback<Boolean> callback) {
    Cloud.call(() -> Cloud.login().pushByType.put(Cloud.checked(type), open), x -> callback.onSuccess(true), callback::onError);
  }

  public void getPushStatusByType(PushType type, ITuyaDataCallback<Boolean> callback) {
    Cloud.call(() -> Cloud.login().pushByType.getOrDefault(Cloud.checked(type), false), callback::onSuccess, callback::onError);
  }
}
