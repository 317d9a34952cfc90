// Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi): sendReq starts an
// activity in the WeChat app (package WECHAT_PACKAGE, action ACTION_REQUEST; extras: the request's
// toBundle, EXTRA_APP_ID, EXTRA_CALLER_PACKAGE); handleIntent reads the answer the WeChat app sent
// back (a BaseResp's toBundle in the extras) and hands it to the handler.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {
  public static final String WECHAT_PACKAGE = "com.tencent.mm";
  public static final String ACTION_REQUEST = "com.tencent.mm.opensdk.REQUEST";
  public static final String EXTRA_APP_ID = "wx_app_id";
  public static final String EXTRA_CALLER_PACKAGE = "wx_caller_package";

  /**
   * checkSignature is ignored in this stub, while the WeChat SDK uses it to decide whether to
   * verify the signature of the installed WeChat app.
   */
  public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
    return new Api(context, appId);
  }

  private static class Api implements IWXAPI {
    private final Context context;
    private String appId;

    Api(Context context, String appId) { this.context = context; this.appId = appId; }

    @Override public boolean registerApp(String id) { appId = id; return true; }

    @Override
    public boolean isWXAppInstalled() {
      try {
        context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        return true;
      } catch (PackageManager.NameNotFoundException e) {
        return false;
      }
    }

    @Override
    public boolean sendReq(BaseReq req) {
      if (req == null || !isWXAppInstalled()) return false;
      Bundle extras = new Bundle();
      req.toBundle(extras);
      Intent intent = new Intent(ACTION_REQUEST).setPackage(WECHAT_PACKAGE).putExtras(extras)
          .putExtra(EXTRA_APP_ID, appId).putExtra(EXTRA_CALLER_PACKAGE, context.getPackageName());
      if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
      Bundle extras = intent == null ? null : intent.getExtras();
      if (extras == null || handler == null) return false;
      // Only sign-in answers reach the handler here, and other command types give false, whereas
      // the WeChat SDK also decodes share, payment and other responses.
      if (extras.getInt(BaseResp.KEY_TYPE, 0) != ConstantsAPI.COMMAND_SENDAUTH) return false;
      handler.onResp(new SendAuth.Resp(extras));
      return true;
    }
  }
}
