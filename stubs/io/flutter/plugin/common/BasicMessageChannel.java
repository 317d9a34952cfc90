// Stand-in for Flutter's BasicMessageChannel (io.flutter.*): encodes with its codec and sends
// through the messenger under its name.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
  private final BinaryMessenger messenger;
  private final String name;
  private final MessageCodec<T> codec;

  public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public interface MessageHandler<T> {
    void onMessage(T message, Reply<T> reply);
  }

  public interface Reply<T> {
    void reply(T reply);
  }

  public void send(T message) {
    send(message, null);
  }

  public void send(T message, Reply<T> callback) {
    messenger.send(name, codec.encodeMessage(message),
        callback == null ? null : bytes -> callback.reply(codec.decodeMessage(bytes)));
  }

  public void setMessageHandler(MessageHandler<T> handler) {
    if (handler == null) {
      messenger.setMessageHandler(name, null);
      return;
    }
    // An exception thrown by the handler or codec here reaches the messenger in this stub, unlike
    // Flutter, which catches it, logs it and replies null.
    messenger.setMessageHandler(name, (bytes, binaryReply) ->
        handler.onMessage(codec.decodeMessage(bytes), reply -> binaryReply.reply(codec.encodeMessage(reply))));
  }
}
