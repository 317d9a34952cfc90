// Stand-in for the IoT cloud SDK (com.tuya.smart.*): answer of a user call.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

public interface ILoginCallback {
  void onSuccess(User user);

  void onError(String code, String error);
}
