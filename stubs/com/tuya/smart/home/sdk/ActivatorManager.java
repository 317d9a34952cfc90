// Stand-in for the IoT cloud SDK (com.tuya.smart.*): pairing tokens, product look-up, and pairing
// of devices in radio range, by BLE + Wi-Fi (multi-mode) or by AP mode.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.bean.ConfigProductInfoBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.IMultiModeActivatorListener;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.MultiModeActivatorBean;

public final class ActivatorManager {
  ActivatorManager() {}

  /** Issues a token that pairs devices into one of the user's homes. */
  public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
    Cloud.call(() -> {
      Cloud.home(homeId);
      String token = "t" + Cloud.hex();
      Cloud.tokens.put(token, homeId);
      return token;
    }, callback::onSuccess, callback::onFailure);
  }

  public void getActivatorDeviceInfo(String productId, String uuid, String mac, ITuyaDataCallback<ConfigProductInfoBean> callback) {
    Cloud.call(() -> {
      Cloud.Product p = Cloud.products.get(productId);
      Cloud.check(p != null, "PRODUCT_NOT_FOUND", "unknown product " + productId);
      ConfigProductInfoBean info = new ConfigProductInfoBean();
      info.name = p.name();
      info.icon = p.icon();
      return info;
    }, callback::onSuccess, callback::onError);
  }

  public MultiModeActivator newMultiModeActivator() {
    return new MultiModeActivator();
  }

  /** AP mode: start() pairs the first device in range into the home of the builder's token. */
  public ITuyaActivator newActivator(ActivatorBuilder builder) {
    return new ITuyaActivator() {
      private boolean destroyed;

      @Override
      public void start() {
        ITuyaSmartActivatorListener l = builder.listener;
        DeviceBean d;
        try {
          Cloud.check(!destroyed, "ACTIVATOR_DESTROYED", "this activator was destroyed");
          d = Cloud.pair(builder.token, null, builder.ssid, null);
        } catch (Cloud.Fail f) {
          if (l != null) {
            l.onError(f.code, f.getMessage());
          }
          return;
        }
        if (l != null) {
          l.onStep("device_bind_success", d.devId);
          l.onActiveSuccess(d);
        }
      }

      @Override
      public void stop() {}

      @Override
      public void onDestroy() {
        destroyed = true;
      }
    };
  }

  /** BLE + Wi-Fi pairing of the device with bean.uuid. Failures answer code -1. */
  public static final class MultiModeActivator {
    MultiModeActivator() {}

    public void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
      DeviceBean d;
      try {
        d = Cloud.pair(Cloud.checked(bean).token, bean.homeId, bean.ssid, Cloud.need(bean.uuid, "uuid"));
      } catch (Cloud.Fail f) {
        listener.onFailure(-1, f.code + ": " + f.getMessage(), null);
        return;
      }
      listener.onSuccess(d);
    }

    /** Pairing finishes inside startActivator, so there is never anything to stop. */
    public void stopActivator(String uuid) {}
  }
}
