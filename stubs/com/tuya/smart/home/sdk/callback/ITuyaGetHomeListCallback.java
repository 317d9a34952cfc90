// Stand-in for the IoT cloud SDK (com.tuya.smart.*): answer with the user's homes.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;
import java.util.List;

public interface ITuyaGetHomeListCallback {
  void onSuccess(List<HomeBean> homes);

  void onError(String errorCode, String error);
}
