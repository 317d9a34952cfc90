// Stand-in for the IoT cloud SDK (com.tuya.smart.*): firmware upgrade of one device. A device has
// module type 0 and each type its product has a release for; every module starts at 1.0.0.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

final class OtaImpl implements ITuyaOta {
  private static final String[] TYPES = {"Wi-Fi module", "Bluetooth module", "GPRS module", "Zigbee module"};
  static final int UPGRADING = 2;

  private final String devId;
  private IOtaListener listener;

  OtaImpl(String devId) {
    this.devId = devId;
  }

  static List<UpgradeInfoBean> info(Cloud.Dev d) {
    Cloud.Product p = Cloud.products.get(d.bean().productId);
    TreeSet<Integer> types = new TreeSet<>(p.firmware().keySet());
    types.add(0);
    List<UpgradeInfoBean> out = new ArrayList<>();
    for (int type : types) {
      Cloud.Firmware f = p.firmware().get(type);
      UpgradeInfoBean u = new UpgradeInfoBean();
      u.type = type;
      u.typeDesc = type < TYPES.length ? TYPES[type] : type == 9 ? "MCU" : "Module " + type;
      u.currentVersion = Cloud.versions.getOrDefault(d.scan().uuid, new HashMap<>()).getOrDefault(type, "1.0.0");
      u.version = f == null ? u.currentVersion : f.version();
      u.upgradeType = f == null ? 0 : f.upgradeType();
      u.desc = f == null ? "" : f.desc();
      out.add(u);
    }
    return out;
  }

  @Override
  public void getOtaInfo(IGetOtaInfoCallback callback) {
    Cloud.call(() -> info(Cloud.dev(devId)), callback::onSuccess, callback::onFailure);
  }

  @Override
  public void setOtaListener(IOtaListener listener) {
    this.listener = listener;
  }

  /**
   * Upgrades every module with a newer release: onStatusChanged(2 upgrading), onProgress 25..100,
   * onSuccess. With nothing newer (or no such device), onFailure for type 0.
   */
  @Override
  public void startOta() {
    IOtaListener l = listener;
    Cloud.Dev d = Cloud.findDev(devId);
    if (d == null) {
      if (l != null) {
        l.onFailure(0, "DEVICE_NOT_FOUND", "no device " + devId);
      }
      return;
    }
    boolean any = false;
    for (UpgradeInfoBean u : info(d)) {
      if (Cloud.compareVersions(u.version, u.currentVersion) <= 0) {
        continue;
      }
      any = true;
      if (l != null) {
        l.onStatusChanged(UPGRADING, u.type);
        for (int p = 25; p < 100; p += 25) {
          l.onProgress(u.type, p);
        }
      }
      Cloud.versions.computeIfAbsent(d.scan().uuid, k -> new HashMap<>()).put(u.type, u.version);
      if (l != null) {
        l.onProgress(u.type, 100);
        l.onSuccess(u.type);
      }
    }
    if (!any && l != null) {
      l.onFailure(0, "NO_UPGRADE", "the firmware is up to date");
    }
  }

  /** Releases the instance: its listener hears nothing more. */
  @Override
  public void onDestroy() {
    listener = null;
  }
}
