// Stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.opensdk.modelbase): a request to the
// WeChat app, carried as Intent extras (KEY_TYPE plus the fields).
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
  public static final String KEY_TYPE = "wx_req_type";
  public abstract int getType();

  public void toBundle(Bundle bundle) {
    bundle.putInt(KEY_TYPE, getType());
  }

  public void fromBundle(Bundle bundle) {
  }
}
