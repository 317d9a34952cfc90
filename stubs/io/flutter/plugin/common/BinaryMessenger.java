// Stand-in for Flutter's engine messenger (io.flutter.*): no engine runs here.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Carries encoded messages between named channels of the host and of Dart. */
public interface BinaryMessenger {
  void send(String channel, ByteBuffer message);

  void send(String channel, ByteBuffer message, BinaryReply callback);

  void setMessageHandler(String channel, BinaryMessageHandler handler);

  interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
  }

  interface BinaryReply {
    void reply(ByteBuffer reply);
  }
}
