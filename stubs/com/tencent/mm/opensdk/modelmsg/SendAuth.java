// Stand-in for the WeChat open SDK's SendAuth (com.tencent.mm.opensdk.modelmsg): the sign-in request
// (scope, state) and the WeChat app's answer (code, state).
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Carries only scope and state in a sign-in request, and code and state in its answer, each passed
 * as a Bundle string; the WeChat SDK's answer also carries url, lang and country.
 */
public final class SendAuth {
  private SendAuth() {}

  public static class Req extends BaseReq {
    public String scope;
    public String state;
    public Req() {}
    public Req(Bundle bundle) { fromBundle(bundle); }
    @Override public int getType() { return ConstantsAPI.COMMAND_SENDAUTH; }

    @Override
    public void toBundle(Bundle bundle) {
      super.toBundle(bundle);
      bundle.putString("wx_auth_req_scope", scope);
      bundle.putString("wx_auth_req_state", state);
    }

    @Override
    public void fromBundle(Bundle bundle) {
      super.fromBundle(bundle);
      scope = bundle.getString("wx_auth_req_scope");
      state = bundle.getString("wx_auth_req_state");
    }
  }

  public static class Resp extends BaseResp {
    public String code;
    public String state;
    public Resp() {}
    public Resp(Bundle bundle) { fromBundle(bundle); }
    @Override public int getType() { return ConstantsAPI.COMMAND_SENDAUTH; }

    @Override
    public void toBundle(Bundle bundle) {
      super.toBundle(bundle);
      bundle.putString("wx_auth_resp_code", code);
      bundle.putString("wx_auth_resp_state", state);
    }

    @Override
    public void fromBundle(Bundle bundle) {
      super.fromBundle(bundle);
      code = bundle.getString("wx_auth_resp_code");
      state = bundle.getString("wx_auth_resp_state");
    }
  }
}
