// Stand-in for the IoT cloud SDK (com.tuya.smart.*): control of one device of the logged-in user.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

final class DeviceImpl implements ITuyaDevice {
  private final String devId;
  private IDevListener listener;

  DeviceImpl(String devId) {
    this.devId = devId;
  }

  /**
   * Sets the dps of a JSON object such as {"1":true}. Each dp must be in the schema with a value
   * of its type (bool: boolean, value: number, string: text). Every dp sent is recorded in the dp
   * history and reported to the device's listeners.
   */
  @Override
  public void publishDps(String dps, TYDevicePublishModeEnum mode, IResultCallback callback) {
    Cloud.run(() -> {
      Cloud.Dev d = Cloud.dev(devId);
      JSONObject in;
      try {
        in = new JSONObject(Cloud.need(dps, "dps"));
      } catch (JSONException e) {
        throw new Cloud.Fail("PARAM_INVALID", "dps are not a JSON object: " + dps);
      }
      Map<String, Object> sent = new LinkedHashMap<>();
      for (Iterator<String> it = in.keys(); it.hasNext(); ) {
        String id = it.next();
        SchemaBean s = d.bean().schemaMap.get(id);
        Cloud.check(s != null, "DP_NOT_FOUND", "no dp " + id + " in the schema");
        Object v = in.opt(id);
        Cloud.check(switch (s.type) {
          case "bool" -> v instanceof Boolean;
          case "value" -> v instanceof Number;
          default -> v instanceof String;
        }, "DP_VALUE_INVALID", "dp " + id + " takes a " + s.type + ", not " + v);
        sent.put(id, v);
      }
      Cloud.check(!sent.isEmpty(), "PARAM_EMPTY", "no dps");
      long now = System.currentTimeMillis();
      sent.forEach((id, v) -> {
        d.bean().dps.put(id, v);
        d.history().add(new Cloud.Log(id, String.valueOf(v), now));
      });
      String json = new JSONObject(sent).toString();
      Cloud.notify(devId, l -> l.onDpUpdate(devId, json));
    }, callback::onSuccess, callback::onError);
  }

  @Override
  public void renameDevice(String name, IResultCallback callback) {
    Cloud.run(() -> {
      Cloud.dev(devId).bean().name = Cloud.need(name, "name");
      Cloud.notify(devId, l -> l.onDevInfoUpdate(devId));
    }, callback::onSuccess, callback::onError);
  }

  @Override
  public void removeDevice(IResultCallback callback) {
    Cloud.run(() -> Cloud.removeDev(Cloud.dev(devId)), callback::onSuccess, callback::onError);
  }

  /** Removes the device and puts it back in radio range, unpaired; its dps start over. */
  @Override
  public void resetFactory(IResultCallback callback) {
    Cloud.run(() -> {
      Cloud.Dev d = Cloud.dev(devId);
      Cloud.removeDev(d);
      d.scan().isbind = false;
      Cloud.putInRange(d.scan());
    }, callback::onSuccess, callback::onError);
  }

  /** One listener per instance: registering again replaces this instance's listener. */
  @Override
  public void registerDevListener(IDevListener listener) {
    unRegisterDevListener();
    this.listener = listener;
    Cloud.listeners.computeIfAbsent(devId, k -> new ArrayList<>()).add(listener);
  }

  @Override
  public void unRegisterDevListener() {
    if (listener != null && Cloud.listeners.containsKey(devId)) {
      Cloud.listeners.get(devId).remove(listener);
    }
    listener = null;
  }
}
