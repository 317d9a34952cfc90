// Stand-in for the IoT cloud SDK (com.tuya.smart.*): not part of the SDK. The example and the
// tests use it to play the world's part: products, devices in radio range, firmware releases,
// messages, feedback answers, and reading the codes a user would receive.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.message.MessageBean;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class TuyaCloud {
  private TuyaCloud() {}

  /** Forgets everything: accounts, login, codes, homes, devices, range, products, tokens. */
  public static void reset() {
    Cloud.reset();
  }

  /** The last verification code sent to a phone number or email (as passed in), or null. */
  public static String lastCode(String account) {
    return Cloud.lastCodes.get(account);
  }

  /** Registers a product; each schema dp has type "bool", "value" or "string". */
  public static void addProduct(String productId, String name, String icon, List<SchemaBean> schema) {
    Cloud.defaults(schema);
    Cloud.products.put(productId, new Cloud.Product(name, icon, List.copyOf(schema), new HashMap<>()));
  }

  /** Puts an unpaired device in radio range; a running scan reports it at once. */
  public static void putInRange(ScanDeviceBean device) {
    if (device.uuid == null) {
      throw new IllegalArgumentException("a device in range needs a uuid");
    }
    device.isbind = false;
    Cloud.putInRange(device);
  }

  /** Releases a firmware version of one module type of a product. */
  public static void releaseFirmware(String productId, int type, String version, String desc, int upgradeType) {
    Cloud.Product p = Cloud.products.get(productId);
    if (p == null) {
      throw new IllegalArgumentException("unknown product " + productId);
    }
    p.firmware().put(type, new Cloud.Firmware(version, desc, upgradeType));
  }

  /**
   * Sends a message to the owner of message.homeId, or to the logged-in user when no home has
   * that id. Missing id, time, dateTime and homeName are filled in.
   */
  public static void postMessage(MessageBean message) {
    Cloud.Home home = Cloud.homes.get(message.homeId);
    Cloud.Account to = home != null ? home.owner() : Cloud.current;
    if (to == null) {
      throw new IllegalStateException("nobody to send the message to: no such home and no login");
    }
    if (message.id == null) {
      message.id = "m" + Cloud.next();
    }
    if (message.time == 0) {
      message.time = System.currentTimeMillis();
    }
    if (message.dateTime == null) {
      message.dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(message.time));
    }
    if (message.homeName == null && home != null) {
      message.homeName = home.bean().name;
    }
    to.messages.add(message);
  }

  /** Answers the logged-in user's feedback talk about (hdId, hdType). */
  public static void answerFeedback(String hdId, int hdType, String content) {
    Cloud.Account a = Cloud.current;
    if (a == null || FeedbackImpl.talk(a, hdId, hdType) == null) {
      throw new IllegalStateException("the logged-in user has no feedback about " + hdId + "/" + hdType);
    }
    FeedbackImpl.add(a, hdId, hdType, null, content, 1);
  }

  /** The push tokens that registerDevice recorded, oldest first. */
  public static List<String> pushTokens() {
    return new ArrayList<>(Cloud.pushTokens);
  }
}
