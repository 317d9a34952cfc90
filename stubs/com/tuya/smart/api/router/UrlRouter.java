// Stand-in for the IoT cloud SDK (com.tuya.smart.*): opens an in-app page by route name, as a
// VIEW intent on tuyaSmart://<route>.
package com.tuya.smart.api.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlRouter {
  private UrlRouter() {}

  public static final class UrlBuilder {
    public final Context context;
    public final String route;

    UrlBuilder(Context context, String route) {
      this.context = context;
      this.route = route;
    }
  }

  public static UrlBuilder makeBuilder(Context context, String route) {
    return new UrlBuilder(context, route);
  }

  public static void execute(UrlBuilder builder) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tuyaSmart://" + builder.route));
    if (!(builder.context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    builder.context.startActivity(intent);
  }
}
