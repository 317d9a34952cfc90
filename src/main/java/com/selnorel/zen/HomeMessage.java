/*
 * Defines the home record exchanged with Dart, the codec that carries it over the standard message
 * format, and the host handler for the home list call. HomeApi.setup binds a handler to the
 * getHomeList channel. When Dart calls it, the handler asks the HomeApi implementation for the
 * list and answers through a Result callback. The reply is a map holding either "result" with the
 * list or "error" with the map built by wrapError. HomeApiCodec writes each HomeModel in that list
 * as tag 128 followed by its toMap form, and reads it back through fromMap.
 */
package com.selnorel.zen;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Home list messages, codec and channel binding shared with the Dart side. */
public class HomeMessage {
  /** Positions match HomeBean.homeStatus: 0 pending, 1 accepted, 2 rejected. */
  public enum TYHomeStatus {
    pending(0),
    accept(1),
    reject(2);

    /**
     * toMap sends this number and fromMap uses it as a position in values(), so it must equal the
     * constant's declaration position.
     */
    private int index;

    TYHomeStatus(final int index) {
      this.index = index;
    }
  }

  /**
   * Every field is a boxed type, so any of them may be null in both directions.
   */
  public static class HomeModel {
    private Long homeId;

    public Long getHomeId() {
      return homeId;
    }

    public void setHomeId(Long setterArg) {
      this.homeId = setterArg;
    }

    private String backgroundUrl;

    public String getBackgroundUrl() {
      return backgroundUrl;
    }

    public void setBackgroundUrl(String setterArg) {
      this.backgroundUrl = setterArg;
    }

    private TYHomeStatus dealStatus;

    public TYHomeStatus getDealStatus() {
      return dealStatus;
    }

    public void setDealStatus(TYHomeStatus setterArg) {
      this.dealStatus = setterArg;
    }

    private Long displayOrder;

    public Long getDisplayOrder() {
      return displayOrder;
    }

    public void setDisplayOrder(Long setterArg) {
      this.displayOrder = setterArg;
    }

    private String geoName;

    public String getGeoName() {
      return geoName;
    }

    public void setGeoName(String setterArg) {
      this.geoName = setterArg;
    }

    private Double latitude;

    public Double getLatitude() {
      return latitude;
    }

    public void setLatitude(Double setterArg) {
      this.latitude = setterArg;
    }

    private Double longitude;

    public Double getLongitude() {
      return longitude;
    }

    public void setLongitude(Double setterArg) {
      this.longitude = setterArg;
    }

    private String nickName;

    public String getNickName() {
      return nickName;
    }

    public void setNickName(String setterArg) {
      this.nickName = setterArg;
    }

    private String name;

    public String getName() {
      return name;
    }

    public void setName(String setterArg) {
      this.name = setterArg;
    }

    private Long role;

    public Long getRole() {
      return role;
    }

    public void setRole(Long setterArg) {
      this.role = setterArg;
    }

    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("homeId", homeId);
      map.put("backgroundUrl", backgroundUrl);
      // The enum travels as its index, and a null status is sent as null.
      map.put("dealStatus", dealStatus == null ? null : dealStatus.index);
      map.put("displayOrder", displayOrder);
      map.put("geoName", geoName);
      map.put("latitude", latitude);
      map.put("longitude", longitude);
      map.put("nickName", nickName);
      map.put("name", name);
      map.put("role", role);
      return map;
    }

    static HomeModel fromMap(Map<String, Object> map) {
      HomeModel fromMapResult = new HomeModel();
      Object homeId = map.get("homeId");
      // The standard codec decodes small whole numbers as Integer and larger ones as Long. The
      // ternary unboxes both to long, so an Integer 5 becomes Long 5. The null check comes first
      // because unboxing a null would throw.
      fromMapResult.homeId = (homeId == null) ? null : ((homeId instanceof Integer) ? (Integer)homeId : (Long)homeId);
      fromMapResult.backgroundUrl = (String)map.get("backgroundUrl");
      Object dealStatus = map.get("dealStatus");
      // Example: 1 yields accept. A number outside 0 to 2 throws ArrayIndexOutOfBoundsException.
      fromMapResult.dealStatus = dealStatus == null ? null : TYHomeStatus.values()[(int)dealStatus];
      Object displayOrder = map.get("displayOrder");
      fromMapResult.displayOrder = (displayOrder == null) ? null : ((displayOrder instanceof Integer) ? (Integer)displayOrder : (Long)displayOrder);
      fromMapResult.geoName = (String)map.get("geoName");
      // Doubles decode as Double, so a plain cast is enough here.
      fromMapResult.latitude = (Double)map.get("latitude");
      fromMapResult.longitude = (Double)map.get("longitude");
      fromMapResult.nickName = (String)map.get("nickName");
      fromMapResult.name = (String)map.get("name");
      Object role = map.get("role");
      fromMapResult.role = (role == null) ? null : ((role instanceof Integer) ? (Integer)role : (Long)role);
      return fromMapResult;
    }
  }

  public interface Result<T> {
    void success(T result);
    void error(Throwable error);
  }

  /**
   * Adds one custom type, tag 128, on top of the standard types.
   */
  private static class HomeApiCodec extends StandardMessageCodec {
    public static final HomeApiCodec INSTANCE = new HomeApiCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type) {
        // The tag is written as the int 128 but arrives as the signed byte -128, which is what
        // (byte) 128 equals.
        case (byte) 128:
          return HomeModel.fromMap((Map<String, Object>) readValue(buffer));

        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      // super.writeValue calls back into this method for list elements and map values. That is how
      // each HomeModel in the getHomeList result list lands here and gets its tag.
      if (value instanceof HomeModel) {
        stream.write(128);
        // The field map is written with the standard map encoding right after the tag, which is
        // the form case 128 reads back.
        writeValue(stream, ((HomeModel) value).toMap());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /** Handler of messages from Flutter. */
  public interface HomeApi {
    static MessageCodec<Object> getCodec() {
      return HomeApiCodec.INSTANCE;
    }
    void getHomeList(Result<List<HomeModel>> callback);

    /** Sets up an instance of `HomeApi` to handle messages through the `binaryMessenger`. */
    static void setup(BinaryMessenger binaryMessenger, HomeApi api) {
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.HomeApi.getHomeList", getCodec());
        // A null api removes any handler set earlier on this channel.
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // The reply is sent from the Result callback, so it may come after this handler
              // returns; the getHomeList implementation decides when.
              api.getHomeList(new Result<List<HomeModel>>() {
                @Override
                public void success(List<HomeModel> result) {
                  wrapped.put("result", result);
                  reply.reply(wrapped);
                }

                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
            } catch (Error | RuntimeException exception) {
              // A throw from getHomeList before it answers becomes a reply of the same error
              // shape.
              wrapped.put("error", wrapError(exception));
              reply.reply(wrapped);
            }
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }

  /**
   * Builds the error entry: toString as message, the simple class name as code (for example
   * NullPointerException), and the cause plus the full stack trace as details.
   */
  private static Map<String, Object> wrapError(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    errorMap.put(
        "details", "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    return errorMap;
  }
}
