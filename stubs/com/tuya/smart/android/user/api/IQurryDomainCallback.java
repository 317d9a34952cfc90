// Stand-in for the IoT cloud SDK (com.tuya.smart.*): answer of a domain query.
package com.tuya.smart.android.user.api;

public interface IQurryDomainCallback {
  void onSuccess(String domain);

  void onError(String code, String error);
}
