// Stand-in for the IoT cloud SDK (com.tuya.smart.*): one home of the user.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

public interface ITuyaHome {
  void getHomeDetail(ITuyaHomeResultCallback callback);
}
