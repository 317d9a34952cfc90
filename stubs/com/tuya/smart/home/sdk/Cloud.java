// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the in-memory state of the cloud that all
// the stand-in managers share, and the rules they have in common. Nothing here is persisted.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.ble.api.LeScanResponse;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.FeedbackMsgBean;
import com.tuya.smart.home.sdk.bean.FeedbackTalkBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.push.PushType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

final class Cloud {
  private Cloud() {}

  /** A refused call: code and message go to the callback's error method. */
  static final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final String code;

    Fail(String code, String message) {
      super(message);
      this.code = code;
    }
  }

  static final class Account {
    final User user = new User();
    String password;
    String third;
    boolean push;
    boolean dnd;
    final Map<PushType, Boolean> pushByType = new HashMap<>();
    final List<DeviceAlarmNotDisturbVO> rules = new ArrayList<>();
    final List<MessageBean> messages = new ArrayList<>();
    final List<Talk> talks = new ArrayList<>(); // most recently active first
  }

  record Talk(FeedbackTalkBean bean, List<FeedbackMsgBean> msgs) {}

  record Home(HomeBean bean, Account owner) {}

  record Log(String dpId, String value, long ts) {}

  record Dev(DeviceBean bean, long homeId, ScanDeviceBean scan, List<Log> history) {}

  record Firmware(String version, String desc, int upgradeType) {}

  record Product(String name, String icon, List<SchemaBean> schema, Map<Integer, Firmware> firmware) {}

  static final Random RND = new Random();
  static long seq;
  static final List<Account> accounts = new ArrayList<>();
  static Account current;
  static final Map<String, String> codes = new HashMap<>(); // purpose|account -> code
  static final Map<String, String> lastCodes = new HashMap<>(); // account -> code
  static final Map<Long, Home> homes = new LinkedHashMap<>();
  static final Map<String, Dev> devices = new LinkedHashMap<>();
  static final Map<String, Product> products = new HashMap<>();
  static final List<ScanDeviceBean> range = new ArrayList<>();
  static LeScanResponse scanner;
  static final Map<String, Long> tokens = new HashMap<>(); // pairing token -> home id
  static final Set<String> pushTokens = new LinkedHashSet<>();
  static final Map<String, Map<Integer, String>> versions = new HashMap<>(); // uuid -> type -> version
  static final Map<String, List<IDevListener>> listeners = new HashMap<>();

  static void reset() {
    seq = 0;
    current = null;
    scanner = null;
    accounts.clear();
    codes.clear();
    lastCodes.clear();
    homes.clear();
    devices.clear();
    products.clear();
    range.clear();
    tokens.clear();
    pushTokens.clear();
    versions.clear();
    listeners.clear();
  }

  // --- running calls

  static void run(Runnable body, Runnable ok, BiConsumer<String, String> error) {
    try {
      body.run();
    } catch (Fail f) {
      error.accept(f.code, f.getMessage());
      return;
    }
    ok.run();
  }

  static <T> void call(Supplier<T> body, Consumer<T> ok, BiConsumer<String, String> error) {
    T value;
    try {
      value = body.get();
    } catch (Fail f) {
      error.accept(f.code, f.getMessage());
      return;
    }
    ok.accept(value);
  }

  static void check(boolean ok, String code, String message) {
    if (!ok) {
      throw new Fail(code, message);
    }
  }

  static String need(String value, String what) {
    check(value != null && !value.isEmpty(), "PARAM_EMPTY", what + " is empty");
    return value;
  }

  static <T> T checked(T value) {
    check(value != null, "PARAM_EMPTY", "a parameter is null");
    return value;
  }

  static long next() {
    return ++seq;
  }

  static String hex() {
    return Long.toHexString(RND.nextLong() & Long.MAX_VALUE);
  }

  // --- accounts and codes

  static Account login() {
    check(current != null, "USER_NOT_LOGIN", "not logged in");
    return current;
  }

  static Account find(Predicate<Account> test) {
    return accounts.stream().filter(test).findFirst().orElse(null);
  }

  /** The account of a phone number (with its country code) or, when it has '@', of an email. */
  static Account byName(String countryCode, String name) {
    if (name == null || name.isEmpty()) {
      return null;
    }
    return name.contains("@")
        ? find(a -> name.equalsIgnoreCase(a.user.email))
        : find(a -> name.equals(a.user.mobile) && String.valueOf(countryCode).equals(a.user.phoneCode));
  }

  static Account newAccount(String countryCode, String mobile, String email, int regFrom) {
    Account a = new Account();
    a.user.uid = "u" + next() + hex().substring(0, 6);
    a.user.phoneCode = countryCode;
    a.user.mobile = mobile;
    a.user.email = email;
    a.user.username = mobile.isEmpty() ? email : mobile;
    a.user.regFrom = regFrom;
    a.user.timezoneId = TimeZone.getDefault().getID();
    accounts.add(a);
    return a;
  }

  static User loginAs(Account a) {
    a.user.sid = "s" + hex();
    current = a;
    return a.user;
  }

  /**
   * The code is only stored, under purpose plus account and under the account alone, and nothing
   * goes out by SMS or email as with the real service.
   */
  static void sendCode(String purpose, String account) {
    String code = String.format("%06d", RND.nextInt(1_000_000));
    codes.put(purpose + "|" + account, code);
    lastCodes.put(account, code);
  }

  /** Uses up the code sent to the account for the purpose; fails when it is not that code. */
  static void takeCode(String purpose, String account, String code) {
    String key = purpose + "|" + account;
    check(code != null && code.equals(codes.get(key)), "INVALID_CODE", "wrong or expired verification code");
    codes.remove(key);
  }

  static void cancel(Account a) {
    for (Home h : new ArrayList<>(homes.values())) {
      if (h.owner() == a) {
        devicesOf(h.bean().homeId).forEach(Cloud::removeDev);
        homes.remove(h.bean().homeId);
      }
    }
    accounts.remove(a);
    current = null;
  }

  // --- homes and devices

  static List<Home> homesOf(Account a) {
    List<Home> out = new ArrayList<>();
    homes.values().stream().filter(h -> h.owner() == a).forEach(out::add);
    return out;
  }

  static Home home(long homeId) {
    Home h = homes.get(homeId);
    check(h != null && h.owner() == login(), "HOME_NOT_FOUND", "no home " + homeId);
    return h;
  }

  static List<Dev> devicesOf(long homeId) {
    List<Dev> out = new ArrayList<>();
    devices.values().stream().filter(d -> d.homeId() == homeId).forEach(out::add);
    return out;
  }

  /** The device, when it is in a home of the logged-in user; else null. */
  static Dev findDev(String devId) {
    Dev d = devId == null ? null : devices.get(devId);
    return d != null && current != null && homes.get(d.homeId()).owner() == current ? d : null;
  }

  static Dev dev(String devId) {
    Dev d = findDev(devId);
    check(d != null, "DEVICE_NOT_FOUND", "no device " + devId);
    return d;
  }

  static void notify(String devId, Consumer<IDevListener> event) {
    new ArrayList<>(listeners.getOrDefault(devId, List.of())).forEach(event);
  }

  static void removeDev(Dev d) {
    String id = d.bean().devId;
    devices.remove(id);
    notify(id, l -> l.onRemoved(id));
    listeners.remove(id);
  }

  static void putInRange(ScanDeviceBean device) {
    range.removeIf(b -> b.uuid.equals(device.uuid));
    range.add(device);
    if (scanner != null) {
      scanner.onResult(device);
    }
  }

  /**
   * Pairs a device in radio range into the home that the token was issued for. A null homeId
   * takes the token's home, a null uuid the first device in range.
   */
  static DeviceBean pair(String token, Long homeId, String ssid, String uuid) {
    Long tokenHome = token == null ? null : tokens.get(token);
    check(tokenHome != null && (homeId == null || tokenHome.equals(homeId)), "INVALID_TOKEN", "invalid pairing token");
    Home home = homes.get(tokenHome);
    check(home != null, "HOME_NOT_FOUND", "no home " + tokenHome);
    need(ssid, "ssid");
    ScanDeviceBean scan = range.stream().filter(b -> uuid == null || b.uuid.equals(uuid)).findFirst().orElse(null);
    check(scan != null, "DEVICE_NOT_FOUND", "no device in range" + (uuid == null ? "" : " with uuid " + uuid));
    Product p = products.get(scan.productId);
    check(p != null, "PRODUCT_NOT_FOUND", "unknown product " + scan.productId);
    range.remove(scan);
    DeviceBean d = new DeviceBean();
    d.devId = "d" + next() + hex().substring(0, 8);
    d.name = p.name();
    d.iconUrl = p.icon();
    d.productId = scan.productId;
    d.mac = scan.mac;
    d.timezoneId = home.owner().user.timezoneId;
    d.isOnline = true;
    d.dps = defaults(p.schema());
    d.schemaMap = new LinkedHashMap<>();
    p.schema().forEach(s -> d.schemaMap.put(s.id, s));
    devices.put(d.devId, new Dev(d, tokenHome, scan, new ArrayList<>()));
    return d;
  }

  static Map<String, Object> defaults(List<SchemaBean> schema) {
    Map<String, Object> dps = new LinkedHashMap<>();
    for (SchemaBean s : schema) {
      dps.put(s.id, switch (s.type) {
        case "bool" -> false;
        case "value" -> 0;
        case "string" -> "";
        // Schema types other than these three throw in this stub, although the IoT platform also
        // defines enum, bitmap and raw data points.
        default -> throw new IllegalArgumentException("schema type must be bool, value or string: " + s.type);
      });
    }
    return dps;
  }

  // --- lists

  static <T> List<T> page(List<T> all, long offset, long limit) {
    int from = (int) Math.min(Math.max(offset, 0), all.size());
    int to = (int) Math.min(from + Math.max(limit, 0), all.size());
    return new ArrayList<>(all.subList(from, to));
  }

  /** -1, 0 or 1 as dotted version a is older than, equal to or newer than b. */
  static int compareVersions(String a, String b) {
    String[] x = a.split("\\.");
    String[] y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
      if (c != 0) {
        return c;
      }
    }
    return 0;
  }
}
