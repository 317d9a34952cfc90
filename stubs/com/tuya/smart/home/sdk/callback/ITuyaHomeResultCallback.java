// Stand-in for the IoT cloud SDK (com.tuya.smart.*): answer with one home.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface ITuyaHomeResultCallback {
  void onSuccess(HomeBean bean);

  void onError(String errorCode, String errorMsg);
}
