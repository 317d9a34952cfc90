// Stand-in for the Facebook SDK's CallbackManager (com.facebook): routes an activity result to the
// handler registered for its request code (LoginManager registers one for LOGIN_REQUEST_CODE).
package com.facebook;

import android.content.Intent;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public interface CallbackManager {
  int LOGIN_REQUEST_CODE = 64206;
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  class Factory {
    public static CallbackManager create() { return new Impl(); }
  }

  class Impl implements CallbackManager {
    private final Map<Integer, BiConsumer<Integer, Intent>> handlers = new HashMap<>();

    /** Registers what handles results for requestCode: it gets (resultCode, data). */
    public void registerCallback(int requestCode, BiConsumer<Integer, Intent> handler) {
      handlers.put(requestCode, handler);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      BiConsumer<Integer, Intent> handler = handlers.get(requestCode);
      if (handler == null) return false;
      handler.accept(resultCode, data);
      return true;
    }
  }
}
