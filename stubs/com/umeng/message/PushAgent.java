// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message): one per application; register
// answers at once with a device token derived from the app key and package name, and aliases are
// kept in a map (type -> alias) that tests read through getAliases().
package com.umeng.message;

import android.content.Context;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
  private static PushAgent instance;
  private final Context app;
  private final Map<String, String> aliases = new HashMap<>();
  private int notificationPlaySound;
  private String deviceToken;
  private PushAgent(Context app) { this.app = app; }

  public static synchronized PushAgent getInstance(Context context) {
    Context app = UMConfigure.appOf(context);
    if (instance == null || instance.app != app) instance = new PushAgent(app);
    return instance;
  }

  public int getNotificationPlaySound() { return notificationPlaySound; }
  public void setNotificationPlaySound(int value) { notificationPlaySound = value; }

  /** Fails before UMConfigure.init; otherwise the token is the same on every call. */
  public void register(UPushRegisterCallback callback) {
    String appKey = UMConfigure.getAppKey(app);
    if (appKey == null || appKey.isEmpty()) {
      callback.onFailure("-1", "UMConfigure.init has not been called with an app key");
      return;
    }
    String name = appKey + ":" + app.getPackageName();
    deviceToken = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    callback.onSuccess(deviceToken);
  }

  public void setAlias(String alias, String type, UPushAliasCallback callback) {
    if (deviceToken == null) {
      callback.onMessage(false, "not registered");
    } else if (alias == null || alias.isEmpty() || type == null || type.isEmpty()) {
      callback.onMessage(false, "alias and type must not be empty");
    } else {
      aliases.put(type, alias);
      callback.onMessage(true, "alias set");
    }
  }

  public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
    if (alias != null && alias.equals(aliases.get(type))) {
      aliases.remove(type);
      callback.onMessage(true, "alias deleted");
    } else {
      callback.onMessage(false, "alias not bound to this type");
    }
  }

  public Map<String, String> getAliases() { return new HashMap<>(aliases); }
}
