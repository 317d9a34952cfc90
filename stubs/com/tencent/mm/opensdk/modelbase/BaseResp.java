// Stand-in for the WeChat open SDK's BaseResp (com.tencent.mm.opensdk.modelbase): the WeChat app's
// answer, carried back as Intent extras (KEY_TYPE plus the fields).
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
  public static final String KEY_TYPE = "wx_resp_type";
  public int errCode;

  public interface ErrCode {
    int ERR_OK = 0;
    int ERR_USER_CANCEL = -2;
    int ERR_AUTH_DENIED = -4;
  }

  public abstract int getType();

  public void toBundle(Bundle bundle) {
    bundle.putInt(KEY_TYPE, getType());
    bundle.putInt("wx_resp_err_code", errCode);
  }

  public void fromBundle(Bundle bundle) {
    errCode = bundle.getInt("wx_resp_err_code");
  }
}
