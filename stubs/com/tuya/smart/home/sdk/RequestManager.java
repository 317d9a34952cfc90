// Stand-in for the IoT cloud SDK (com.tuya.smart.*): named cloud API calls that answer JSON text.
// Known names: tuya.m.user.username.change, tuya.m.country.list, tuya.m.smart.operate.all.log.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.Cloud.Account;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.json.JSONObject;

public final class RequestManager {
  RequestManager() {}

  private static final String[][] COUNTRIES = {
    {"1", "United States"}, {"44", "United Kingdom"}, {"49", "Germany"}, {"81", "Japan"}, {"86", "China"}, {"91", "India"},
  };

  /** Answers only String.class: the JSON text of the answer. */
  public <T> void requestWithApiName(String apiName, String version, Map<String, ?> postData, Class<T> clazz, ITuyaDataCallback<T> callback) {
    Cloud.call(() -> {
      Cloud.check(clazz == String.class, "PARAM_INVALID", "answers come only as String");
      Map<String, Object> data = postData == null ? Map.of() : new LinkedHashMap<>(postData);
      return clazz.cast(switch (String.valueOf(apiName)) {
        case "tuya.m.user.username.change" -> changeUsername(data);
        case "tuya.m.country.list" -> countries();
        case "tuya.m.smart.operate.all.log" -> operationLog(data);
        default -> throw new Cloud.Fail("API_NOT_FOUND", "unknown api " + apiName);
      });
    }, callback::onSuccess, callback::onError);
  }

  /** Moves the user to a new email (when it has '@') or phone, with the type-7 code sent to it. */
  private static String changeUsername(Map<String, Object> data) {
    Account a = Cloud.login();
    String countryCode = text(data.get("countryCode"));
    String name = Cloud.need(text(data.get("username")), "username");
    Cloud.check(Cloud.byName(countryCode, name) == null, "USER_EXISTS", "already used by an account");
    Cloud.takeCode("7", name, text(data.get("code")));
    if (name.contains("@")) {
      a.user.email = name;
    } else {
      a.user.mobile = name;
      a.user.phoneCode = countryCode;
    }
    return "true";
  }

  private static String countries() {
    List<Object> list = new ArrayList<>();
    for (String[] c : COUNTRIES) {
      list.add(Map.of("code", c[0], "name", c[1]));
    }
    return new JSONObject(Map.of("countries", list)).toString();
  }

  /**
   * {"dps":[{"dpId":n,"value":"..","timeStamp":ms}],"total":n}: the device's dp history for the
   * dp ids (comma-separated; blank means all) within startTime..endTime, newest first unless
   * sortType is ASC, total counted before paging by offset/limit.
   */
  private static String operationLog(Map<String, Object> data) {
    Cloud.Dev d = Cloud.dev(text(data.get("devId")));
    String ids = text(data.get("dpIds"));
    Set<String> wanted = new TreeSet<>();
    Arrays.stream(ids == null ? new String[0] : ids.split(",")).map(String::trim).filter(s -> !s.isEmpty()).forEach(wanted::add);
    long from = number(data, "startTime", Long.MIN_VALUE);
    long to = number(data, "endTime", Long.MAX_VALUE);
    List<Cloud.Log> hits = new ArrayList<>();
    for (int i = d.history().size() - 1; i >= 0; i--) {
      Cloud.Log l = d.history().get(i);
      if ((wanted.isEmpty() || wanted.contains(l.dpId())) && l.ts() >= from && l.ts() <= to) {
        hits.add(l);
      }
    }
    hits.sort((x, y) -> Long.compare(y.ts(), x.ts()));
    if ("ASC".equalsIgnoreCase(text(data.get("sortType")))) {
      Collections.reverse(hits);
    }
    List<Object> dps = new ArrayList<>();
    for (Cloud.Log l : Cloud.page(hits, number(data, "offset", null), number(data, "limit", null))) {
      Map<String, Object> o = new LinkedHashMap<>();
      o.put("dpId", l.dpId().matches("\\d{1,18}") ? (Object) Long.parseLong(l.dpId()) : l.dpId());
      o.put("value", l.value());
      o.put("timeStamp", l.ts());
      dps.add(o);
    }
    Map<String, Object> out = new LinkedHashMap<>();
    out.put("dps", dps);
    out.put("total", hits.size());
    return new JSONObject(out).toString();
  }

  private static String text(Object o) {
    return o == null ? null : String.valueOf(o);
  }

  /** A whole number given as a number or as text; missing or empty gives the fallback. */
  private static long number(Map<String, Object> data, String key, Long fallback) {
    String s = text(data.get(key));
    if (s == null || s.isEmpty()) {
      Cloud.check(fallback != null, "PARAM_EMPTY", key + " is empty");
      return fallback;
    }
    try {
      return Long.parseLong(s);
    } catch (NumberFormatException e) {
      throw new Cloud.Fail("PARAM_INVALID", key + " is not a whole number: " + s);
    }
  }
}
