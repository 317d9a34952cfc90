/*
 * Exposes a native message and feedback API to Flutter over eight named BasicMessageChannels,
 * converting between Java model objects and the maps that cross each channel. SmartMessages.setup
 * registers one handler per channel. Each handler unpacks the positional argument list, calls the
 * supplied SmartMessages implementation, and answers through a Result callback with a map that
 * holds either "result" or "error". SmartMessagesCodec carries the seven model classes as a
 * one-byte tag followed by the model's toMap output, and rebuilds them through the matching
 * fromMap. setup must run on the messenger before Flutter calls any channel, and calling it with a
 * null api removes every handler.
 */
package com.selnorel.zen;

import android.util.Log;

import androidx.annotation.NonNull;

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

/**
 * Holder for the nested model classes, the codec, the callback interface and the channel wiring;
 * none of the shown code creates an instance of it.
 */
public class SmartMessage {
  /// 枚举
  public enum SmartFeedbackType {
    /**
     * The index given to each constant is what goes over the channel, and
     * SmartFeedbackModel.fromMap reads it back as a position in values(). Each index must
     * therefore equal its declaration position, as question 0 and answer 1 do; reordering or
     * inserting constants would decode to the wrong type.
     */
    question(0),
    answer(1),
    ;
    /**
     * Read directly by SmartFeedbackModel.toMap, which the enclosing class can do despite the
     * private modifier; it has no getter.
     */
    private int index;
    private SmartFeedbackType(final int index) {
      this.index = index;
    }
  }

  /**
   * One message entry as carried to Flutter: text fields, a read flag and three numeric fields
   * held as Long.
   */
  public static class SmartMessageListModel {
    private String msgId;

    public String getMsgId() {
      return msgId;
    }

    public void setMsgId(@NonNull String setterArg) {
      msgId = setterArg;
    }

    private String msgTypeContent;

    public String getMsgTypeContent() {
      return msgTypeContent;
    }

    public void setMsgTypeContent(@NonNull String setterArg) {
      msgTypeContent = setterArg;
    }

    private String dateTime;

    public String getDateTime() {
      return dateTime;
    }

    public void setDateTime(@NonNull String setterArg) {
      dateTime = setterArg;
    }

    
    private String icon;

    public String getIcon() {
      return icon;
    }

    public void setIcon(@NonNull String setterArg) {
      icon = setterArg;
    }

    private Boolean hasNotRead;

    public Boolean getHasNotRead() {
      return hasNotRead;
    }

    public void setHasNotRead(@NonNull Boolean setterArg) {
      hasNotRead = setterArg;
    }

    private String msgSrcId;

    public String getMsgSrcId() {
      return msgSrcId;
    }

    public void setMsgSrcId(@NonNull String setterArg) {
      msgSrcId = setterArg;
    }

    private Long alarmType;

    public Long getAlarmType() {
      return alarmType;
    }

    public void setAlarmType(@NonNull Long setterArg) {
      alarmType = setterArg;
    }

    private Long msgType;

    public Long getMsgType() {
      return msgType;
    }

    public void setMsgType(@NonNull Long setterArg) {
      msgType = setterArg;
    }

    private Long homeID;

    public Long getHomeID() {
      return homeID;
    }

    public void setHomeID(@NonNull Long setterArg) {
      homeID = setterArg;
    }

    private String homeName;

    public String getHomeName() {
      return homeName;
    }

    public void setHomeName(@NonNull String setterArg) {
      homeName = setterArg;
    }

    /**
     * The key strings here are the wire contract: fromMap reads the same keys, so renaming one on
     * either side turns that field into null after a round trip. Null fields are stored as null
     * values rather than left out.
     */
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("msgId", msgId);
      toMapResult.put("msgTypeContent", msgTypeContent);
      toMapResult.put("dateTime", dateTime);
      toMapResult.put("icon", icon);
      toMapResult.put("hasNotRead", hasNotRead);
      toMapResult.put("msgSrcId", msgSrcId);
      toMapResult.put("alarmType", alarmType);
      toMapResult.put("msgType", msgType);
      toMapResult.put("homeID", homeID);
      toMapResult.put("homeName", homeName);
      return toMapResult;
    }

    /**
     * A key that is absent or mapped to null leaves the field null. A value of the wrong type
     * throws ClassCastException; inside a channel handler that is caught and sent back as an error
     * reply.
     */
    static SmartMessageListModel fromMap(Map<String, Object> map) {
      SmartMessageListModel fromMapResult = new SmartMessageListModel();
      Object msgId = map.get("msgId");
      fromMapResult.msgId = (String) msgId;
      Object msgTypeContent = map.get("msgTypeContent");
      fromMapResult.msgTypeContent = (String) msgTypeContent;
      Object dateTime = map.get("dateTime");
      fromMapResult.dateTime = (String) dateTime;
      Object icon = map.get("icon");
      fromMapResult.icon = (String) icon;
      Object hasNotRead = map.get("hasNotRead");
      fromMapResult.hasNotRead = (Boolean) hasNotRead;
      Object msgSrcId = map.get("msgSrcId");
      fromMapResult.msgSrcId = (String) msgSrcId;
      Object alarmType = map.get("alarmType");
      // The codec decodes small whole numbers as Integer and larger ones as Long, so both are
      // accepted. In the conditional, both branches are unboxed to long and boxed again as Long:
      // an incoming Integer 5 becomes Long 5L. The null check must come first because unboxing
      // null would throw.
      fromMapResult.alarmType = (alarmType == null) ? null : ((alarmType instanceof Integer) ? (Integer) alarmType : (Long) alarmType);
      Object msgType = map.get("msgType");
      fromMapResult.msgType = (msgType == null) ? null : ((msgType instanceof Integer) ? (Integer) msgType : (Long) msgType);
      Object homeID = map.get("homeID");
      fromMapResult.homeID = (homeID == null) ? null : ((homeID instanceof Integer) ? (Integer) homeID : (Long) homeID);
      Object homeName = map.get("homeName");
      fromMapResult.homeName = (String) homeName;
      return fromMapResult;
    }
    /**
     * Fluent alternative to the setters; each set method returns the same builder so that calls
     * can be chained before build().
     */
    public static class Builder {
      private String msgId;

      private String msgTypeContent;

      private String dateTime;

      private String icon;

      private Boolean hasNotRead;

      private String msgSrcId;

      private Long alarmType;

      private Long msgType;

      private Long homeID;

      private String homeName;

      public Builder setMsgId(@NonNull String setterArg) {
        this.msgId = setterArg;
        return this;
      }

      public Builder setMsgTypeContent(@NonNull String setterArg) {
        this.msgTypeContent = setterArg;
        return this;
      }

      public Builder setDateTime(@NonNull String setterArg) {
        this.dateTime = setterArg;
        return this;
      }

      public Builder setIcon(@NonNull String setterArg) {
        this.icon = setterArg;
        return this;
      }

      public Builder setHasNotRead(@NonNull Boolean setterArg) {
        this.hasNotRead = setterArg;
        return this;
      }

      public Builder setMsgSrcId(@NonNull String setterArg) {
        this.msgSrcId = setterArg;
        return this;
      }

      public Builder setAlarmType(@NonNull Long setterArg) {
        this.alarmType = setterArg;
        return this;
      }

      public Builder setMsgType(@NonNull Long setterArg) {
        this.msgType = setterArg;
        return this;
      }

      public Builder setHomeID(@NonNull Long setterArg) {
        this.homeID = setterArg;
        return this;
      }

      public Builder setHomeName(@NonNull String setterArg) {
        this.homeName = setterArg;
        return this;
      }

      public SmartMessageListModel build() {
        SmartMessageListModel build = new SmartMessageListModel();
        build.setMsgId(msgId);
        build.setMsgTypeContent(msgTypeContent);
        build.setDateTime(dateTime);
        build.setIcon(icon);
        build.setHasNotRead(hasNotRead);
        build.setMsgSrcId(msgSrcId);
        build.setAlarmType(alarmType);
        build.setMsgType(msgType);
        build.setHomeID(homeID);
        build.setHomeName(homeName);
        return build;
      }
    }
  }

  /**
   * Envelope for a message list reply: a numeric code, the entries and a text message.
   */
  public static class SmartMessageResponse {
    private Long code;

    public Long getCode() {
      return code;
    }

    public void setCode(@NonNull Long setterArg) {
      code = setterArg;
    }

    private List<SmartMessageListModel> list;

    public List<SmartMessageListModel> getList() {
      return list;
    }

    public void setList(@NonNull List<SmartMessageListModel> setterArg) {
      list = setterArg;
    }

    private String msg;

    public String getMsg() {
      return msg;
    }

    public void setMsg(@NonNull String setterArg) {
      msg = setterArg;
    }

    /**
     * The list is stored as model objects, not maps. When the codec writes this map, each element
     * passes through SmartMessagesCodec.writeValue again and gets its own tag and map.
     */
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("code", code);
      toMapResult.put("list", list);
      toMapResult.put("msg", msg);
      return toMapResult;
    }

    /**
     * The list arrives already decoded, because the codec turned each tagged element into a
     * SmartMessageListModel while reading the enclosing map. The cast is unchecked, so a list
     * holding anything else only fails later, when an element is used.
     */
    static SmartMessageResponse fromMap(Map<String, Object> map) {
      SmartMessageResponse fromMapResult = new SmartMessageResponse();
      Object code = map.get("code");
      // Same Integer-or-Long widening as in SmartMessageListModel.fromMap: a code of 200 decoded
      // as Integer comes out as Long 200L.
      fromMapResult.code = (code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code);
      Object list = map.get("list");
      fromMapResult.list = (List<SmartMessageListModel>) list;
      Object msg = map.get("msg");
      fromMapResult.msg = (String) msg;
      return fromMapResult;
    }
    /**
     * Chained setters for the three envelope fields; build() applies them in the same order as the
     * model's setters.
     */
    public static class Builder {
      private Long code;

      private List<SmartMessageListModel> list;

      private String msg;

      public Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      public Builder setList(@NonNull List<SmartMessageListModel> setterArg) {
        this.list = setterArg;
        return this;
      }

      public Builder setMsg(@NonNull String setterArg) {
        this.msg = setterArg;
        return this;
      }

      public SmartMessageResponse build() {
        SmartMessageResponse build = new SmartMessageResponse();
        build.setCode(code);
        build.setList(list);
        build.setMsg(msg);
        return build;
      }
    }
  }

  /**
   * One feedback entry with an id, its text, a question or answer type and a time string.
   */
  public static class SmartFeedbackModel {
    private Long uniqueId;

    public Long getUniqueId() {
      return uniqueId;
    }

    public void setUniqueId(@NonNull Long setterArg) {
      uniqueId = setterArg;
    }

    private String content;

    public String getContent() {
      return content;
    }

    public void setContent(@NonNull String setterArg) {
      content = setterArg;
    }

    private SmartFeedbackType type;

    public SmartFeedbackType getType() {
      return type;
    }

    public void setType(@NonNull SmartFeedbackType setterArg) {
      type = setterArg;
    }

    private String ctime;

    public String getCtime() {
      return ctime;
    }

    public void setCtime(@NonNull String setterArg) {
      ctime = setterArg;
    }

    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("uniqueId", uniqueId);
      toMapResult.put("content", content);
      // Sends the enum as its int index, so question travels as 0 and answer as 1; a null type is
      // sent as null.
      toMapResult.put("type", (type == null) ? null : type.index);
      toMapResult.put("ctime", ctime);
      return toMapResult;
    }

    static SmartFeedbackModel fromMap(Map<String, Object> map) {
      SmartFeedbackModel fromMapResult = new SmartFeedbackModel();
      Object uniqueId = map.get("uniqueId");
      fromMapResult.uniqueId = (uniqueId == null) ? null : ((uniqueId instanceof Integer) ? (Integer) uniqueId : (Long) uniqueId);
      Object content = map.get("content");
      fromMapResult.content = (String) content;
      Object type = map.get("type");
      // The cast unboxes an Integer; the result indexes values(), so 1 yields answer. An index
      // outside 0..1 throws ArrayIndexOutOfBoundsException, and a value decoded as Long fails the
      // cast.
      fromMapResult.type = type != null ? SmartFeedbackType.values()[(int) type] : null;
      Object ctime = map.get("ctime");
      fromMapResult.ctime = (String) ctime;
      return fromMapResult;
    }
    public static class Builder {
      private Long uniqueId;

      private String content;

      private SmartFeedbackType type;

      private String ctime;

      public Builder setUniqueId(@NonNull Long setterArg) {
        this.uniqueId = setterArg;
        return this;
      }

      public Builder setContent(@NonNull String setterArg) {
        this.content = setterArg;
        return this;
      }

      public Builder setType(@NonNull SmartFeedbackType setterArg) {
        this.type = setterArg;
        return this;
      }

      public Builder setCtime(@NonNull String setterArg) {
        this.ctime = setterArg;
        return this;
      }

      /**
       * Unset builder fields, including type, pass through as null because the setter annotations
       * are not enforced.
       */
      public SmartFeedbackModel build() {
        SmartFeedbackModel build = new SmartFeedbackModel();
        build.setUniqueId(uniqueId);
        build.setContent(content);
        build.setType(type);
        build.setCtime(ctime);
        return build;
      }
    }
  }

  /**
   * Envelope for feedback replies. getFeedbackTalkList, getFeedbackList and addFeedback all answer
   * with it.
   */
  public static class SmartFeedbackResponse {
    private Long code;

    public Long getCode() {
      return code;
    }

    public void setCode(@NonNull Long setterArg) {
      code = setterArg;
    }

    private List<SmartFeedbackModel> list;

    public List<SmartFeedbackModel> getList() {
      return list;
    }

    public void setList(@NonNull List<SmartFeedbackModel> setterArg) {
      list = setterArg;
    }

    private String msg;

    public String getMsg() {
      return msg;
    }

    public void setMsg(@NonNull String setterArg) {
      msg = setterArg;
    }

    /**
     * As with the other envelopes, the list elements stay model objects and are tagged one by one
     * when the codec writes them.
     */
    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("code", code);
      toMapResult.put("list", list);
      toMapResult.put("msg", msg);
      return toMapResult;
    }

    static SmartFeedbackResponse fromMap(Map<String, Object> map) {
      SmartFeedbackResponse fromMapResult = new SmartFeedbackResponse();
      Object code = map.get("code");
      fromMapResult.code = (code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code);
      Object list = map.get("list");
      // The elements were already turned into SmartFeedbackModel objects by the codec while it
      // read the map; this cast only relabels the list.
      fromMapResult.list = (List<SmartFeedbackModel>) list;
      Object msg = map.get("msg");
      fromMapResult.msg = (String) msg;
      return fromMapResult;
    }
    public static class Builder {
      private Long code;

      private List<SmartFeedbackModel> list;

      private String msg;

      public Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      public Builder setList(@NonNull List<SmartFeedbackModel> setterArg) {
        this.list = setterArg;
        return this;
      }

      public Builder setMsg(@NonNull String setterArg) {
        this.msg = setterArg;
        return this;
      }

      public SmartFeedbackResponse build() {
        SmartFeedbackResponse build = new SmartFeedbackResponse();
        build.setCode(code);
        build.setList(list);
        build.setMsg(msg);
        return build;
      }
    }
  }

  /**
   * Groups the feedback items under one text type; its list is filled with SmartFeedbackItemModel
   * objects decoded by the codec.
   */
  public static class SmartFeedbackTypeListModel {
    private String type;

    public String getType() {
      return type;
    }

    public void setType(@NonNull String setterArg) {
      type = setterArg;
    }

    private List<SmartFeedbackItemModel> list;

    public List<SmartFeedbackItemModel> getList() {
      return list;
    }

    public void setList(@NonNull List<SmartFeedbackItemModel> setterArg) {
      list = setterArg;
    }

    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("type", type);
      toMapResult.put("list", list);
      return toMapResult;
    }

    /**
     * Both fields are read with plain casts, so missing keys give null and mistyped values throw
     * ClassCastException.
     */
    static SmartFeedbackTypeListModel fromMap(Map<String, Object> map) {
      SmartFeedbackTypeListModel fromMapResult = new SmartFeedbackTypeListModel();
      Object type = map.get("type");
      fromMapResult.type = (String) type;
      Object list = map.get("list");
      fromMapResult.list = (List<SmartFeedbackItemModel>) list;
      return fromMapResult;
    }
    public static class Builder {
      private String type;

      private List<SmartFeedbackItemModel> list;

      public Builder setType(@NonNull String setterArg) {
        this.type = setterArg;
        return this;
      }

      public Builder setList(@NonNull List<SmartFeedbackItemModel> setterArg) {
        this.list = setterArg;
        return this;
      }

      public SmartFeedbackTypeListModel build() {
        SmartFeedbackTypeListModel build = new SmartFeedbackTypeListModel();
        build.setType(type);
        build.setList(list);
        return build;
      }
    }
  }

  /**
   * A single selectable feedback item. Its hdid and hdType are the same kinds of value that
   * getFeedbackList and addFeedback take as arguments.
   */
  public static class SmartFeedbackItemModel {
    private String hdid;

    public String getHdid() {
      return hdid;
    }

    public void setHdid(@NonNull String setterArg) {
      hdid = setterArg;
    }

    private Long hdType;

    public Long getHdType() {
      return hdType;
    }

    public void setHdType(@NonNull Long setterArg) {
      hdType = setterArg;
    }

    private String title;

    public String getTitle() {
      return title;
    }

    public void setTitle(@NonNull String setterArg) {
      title = setterArg;
    }

    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("hdid", hdid);
      toMapResult.put("hdType", hdType);
      toMapResult.put("title", title);
      return toMapResult;
    }

    static SmartFeedbackItemModel fromMap(Map<String, Object> map) {
      SmartFeedbackItemModel fromMapResult = new SmartFeedbackItemModel();
      Object hdid = map.get("hdid");
      fromMapResult.hdid = (String) hdid;
      Object hdType = map.get("hdType");
      // Widens Integer to Long the same way as the other numeric fields; a missing hdType stays
      // null.
      fromMapResult.hdType = (hdType == null) ? null : ((hdType instanceof Integer) ? (Integer) hdType : (Long) hdType);
      Object title = map.get("title");
      fromMapResult.title = (String) title;
      return fromMapResult;
    }
    public static class Builder {
      private String hdid;

      private Long hdType;

      private String title;

      public Builder setHdid(@NonNull String setterArg) {
        this.hdid = setterArg;
        return this;
      }

      public Builder setHdType(@NonNull Long setterArg) {
        this.hdType = setterArg;
        return this;
      }

      public Builder setTitle(@NonNull String setterArg) {
        this.title = setterArg;
        return this;
      }

      public SmartFeedbackItemModel build() {
        SmartFeedbackItemModel build = new SmartFeedbackItemModel();
        build.setHdid(hdid);
        build.setHdType(hdType);
        build.setTitle(title);
        return build;
      }
    }
  }

  /**
   * Envelope returned by getFeedbackTypeList, nesting two levels of models: a list of type groups,
   * each with its own item list.
   */
  public static class SmartFeedbackTypeListResponse {
    private Long code;

    public Long getCode() {
      return code;
    }

    public void setCode(@NonNull Long setterArg) {
      code = setterArg;
    }

    private List<SmartFeedbackTypeListModel> list;

    public List<SmartFeedbackTypeListModel> getList() {
      return list;
    }

    public void setList(@NonNull List<SmartFeedbackTypeListModel> setterArg) {
      list = setterArg;
    }

    private String msg;

    public String getMsg() {
      return msg;
    }

    public void setMsg(@NonNull String setterArg) {
      msg = setterArg;
    }

    Map<String, Object> toMap() {
      Map<String, Object> toMapResult = new HashMap<>();
      toMapResult.put("code", code);
      toMapResult.put("list", list);
      toMapResult.put("msg", msg);
      return toMapResult;
    }

    /**
     * Nested lists decode bottom-up in the codec, so by the time this runs each group and each of
     * its items is already a model object.
     */
    static SmartFeedbackTypeListResponse fromMap(Map<String, Object> map) {
      SmartFeedbackTypeListResponse fromMapResult = new SmartFeedbackTypeListResponse();
      Object code = map.get("code");
      fromMapResult.code = (code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code);
      Object list = map.get("list");
      fromMapResult.list = (List<SmartFeedbackTypeListModel>) list;
      Object msg = map.get("msg");
      fromMapResult.msg = (String) msg;
      return fromMapResult;
    }
    public static class Builder {
      private Long code;

      private List<SmartFeedbackTypeListModel> list;

      private String msg;

      public Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      public Builder setList(@NonNull List<SmartFeedbackTypeListModel> setterArg) {
        this.list = setterArg;
        return this;
      }

      public Builder setMsg(@NonNull String setterArg) {
        this.msg = setterArg;
        return this;
      }

      public SmartFeedbackTypeListResponse build() {
        SmartFeedbackTypeListResponse build = new SmartFeedbackTypeListResponse();
        build.setCode(code);
        build.setList(list);
        build.setMsg(msg);
        return build;
      }
    }
  }
  /** Asynchronous error handling return type for non-nullable API method returns. */
  public interface Result<T> {
    /**
     * In every channel handler below, calling success or error puts the value into the reply map
     * and sends the reply. Until one of them is called, Flutter gets no answer.
     */
    void success(T result);
    void error(@NonNull Throwable error);
  }

  /**
   * Extends the standard Flutter codec with seven custom type tags. readValueOfType and
   * writeValueOfType must use the same tag for each class, or values decode as the wrong model.
   */
  private static class SmartMessagesCodec extends StandardMessageCodec {
    /**
     * A single shared instance; the codec holds no per-call state, so all channels use it.
     */
    public static final SmartMessagesCodec INSTANCE = new SmartMessagesCodec();

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      // The tag byte has already been read by the base class. The body that follows is an ordinary
      // map written by the base codec, so readValue decodes it, including any nested tagged
      // models, before fromMap converts it.
      switch (type) {
        // The case labels cast to byte because Java bytes are signed and 128 and above do not fit
        // in a byte literal. 128 as a byte is -128, which is the value the buffer yields for the
        // written tag.
        case (byte)128:         
          return SmartFeedbackItemModel.fromMap((Map<String, Object>) readValue(buffer));
                
        case (byte)129:         
          return SmartFeedbackModel.fromMap((Map<String, Object>) readValue(buffer));
                
        case (byte)130:         
          return SmartFeedbackResponse.fromMap((Map<String, Object>) readValue(buffer));
                
        case (byte)131:         
          return SmartFeedbackTypeListModel.fromMap((Map<String, Object>) readValue(buffer));
                
        case (byte)132:         
          return SmartFeedbackTypeListResponse.fromMap((Map<String, Object>) readValue(buffer));
                
        case (byte)133:         
          return SmartMessageListModel.fromMap((Map<String, Object>) readValue(buffer));
                
        case (byte)134:         
          return SmartMessageResponse.fromMap((Map<String, Object>) readValue(buffer));
                
        // Every other tag is one of the standard types (null, numbers, strings, lists, maps and so
        // on) and is decoded by the base codec.
        default:        
          return super.readValueOfType(type, buffer);
        
      }
    }
    /**
     * Writes the tag byte, then the model's map, through this same method. Any nested models
     * inside that map's values or lists are therefore tagged recursively. The seven classes are
     * unrelated, so the order of the instanceof checks does not change the result.
     */
    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, @NonNull Object value) {
      if (value instanceof SmartFeedbackItemModel) {
        // stream.write takes an int and writes its low eight bits, so 128 goes out as the byte
        // that readValueOfType matches as (byte)128.
        stream.write(128);
        writeValue(stream, ((SmartFeedbackItemModel) value).toMap());
      } else 
      if (value instanceof SmartFeedbackModel) {
        stream.write(129);
        writeValue(stream, ((SmartFeedbackModel) value).toMap());
      } else 
      if (value instanceof SmartFeedbackResponse) {
        stream.write(130);
        writeValue(stream, ((SmartFeedbackResponse) value).toMap());
      } else 
      if (value instanceof SmartFeedbackTypeListModel) {
        stream.write(131);
        writeValue(stream, ((SmartFeedbackTypeListModel) value).toMap());
      } else 
      if (value instanceof SmartFeedbackTypeListResponse) {
        stream.write(132);
        writeValue(stream, ((SmartFeedbackTypeListResponse) value).toMap());
      } else 
      if (value instanceof SmartMessageListModel) {
        stream.write(133);
        writeValue(stream, ((SmartMessageListModel) value).toMap());
      } else 
      if (value instanceof SmartMessageResponse) {
        stream.write(134);
        writeValue(stream, ((SmartMessageResponse) value).toMap());
      } else 
{
        // Anything that is not one of the seven models is written by the base codec, which throws
        // IllegalArgumentException for types it does not support.
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface SmartMessages {
    /**
     * Each method answers through the Result it is given rather than by returning. The channel
     * reply is sent only when the implementation calls success or error, so it should call exactly
     * one of them once for each request.
     */
    void getSmartMessageList(@NonNull Result<SmartMessageResponse> result);
    /**
     * limitArg and offsetArg come from Flutter as whole numbers of any size and are passed on as
     * long.
     */
    void getSmartMessageListByPage(@NonNull Long limitArg, @NonNull Long offsetArg, @NonNull Result<SmartMessageResponse> result);
    void getSmartMessageListBByType(@NonNull Long msgTypeArg, @NonNull Long limitArg, @NonNull Long offsetArg, @NonNull Result<SmartMessageResponse> result);
    /**
     * Arguments are passed in the same order in which the handler reads them from the positional
     * list: msgType, msgSrcId, limit, offset.
     */
    void getSmartMessageListByMsgSrcId(@NonNull Long msgTypeArg, @NonNull String msgSrcIdArg, @NonNull Long limitArg, @NonNull Long offsetArg, @NonNull Result<SmartMessageResponse> result);
    void getFeedbackTalkList(@NonNull Result<SmartFeedbackResponse> result);
    void getFeedbackList(@NonNull String hdIdArg, @NonNull Long hdTypeArg, @NonNull Result<SmartFeedbackResponse> result);
    void getFeedbackTypeList(@NonNull Result<SmartFeedbackTypeListResponse> result);
    /**
     * contactArg is the fourth positional argument and, like the others, is rejected with an error
     * reply if it arrives null.
     */
    void addFeedback(@NonNull String contentArg, @NonNull String hdIdArg, @NonNull Long hdTypeArg, @NonNull String contactArg, @NonNull Result<SmartFeedbackResponse> result);

    /** The codec used by SmartMessages. */
    static MessageCodec<Object> getCodec() {
      // Both directions of every channel use this codec, so the Dart side must encode the same
      // tags for the same models.
      return SmartMessagesCodec.INSTANCE;
    }

    /** Sets up an instance of `SmartMessages` to handle messages through the `binaryMessenger`. */
    static void setup(BinaryMessenger binaryMessenger, SmartMessages api) {
      {
        // The channel name must match the one the Flutter side sends on, character for character;
        // a mismatch leaves calls unanswered rather than failing here.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.SmartMessages.getSmartMessageList", getCodec());
        // A null api unregisters the handler, so calling setup(messenger, null) detaches a
        // previous implementation from all eight channels.
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                // Fresh map for each incoming call. It ends up holding exactly one of "result" or
                // "error", whether it is filled by the callback or by the catch block.
                Map<String, Object> wrapped = new HashMap<>();
                try {
                  // The anonymous callback captures wrapped and reply, so the implementation may
                  // hold it and complete the call later, after this handler lambda has returned.
                  Result<SmartMessageResponse> resultCallback =
                      new Result<SmartMessageResponse>() {
                        public void success(SmartMessageResponse result) {
                          wrapped.put("result", result);
                          reply.reply(wrapped);
                        }

                        public void error(@NonNull Throwable error) {
                          wrapped.put("error", wrapError(error));
                          reply.reply(wrapped);
                        }
                      };

                  // This call takes no arguments, so the incoming message is ignored.
                  api.getSmartMessageList(resultCallback);
                } catch (Error | RuntimeException exception) {
                  wrapped.put("error", wrapError(exception));
                  reply.reply(wrapped);
                }
              });
        } else {
          // Passing null clears any handler registered earlier for this channel name.
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.SmartMessages.getSmartMessageListByPage",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                Map<String, Object> wrapped = new HashMap<>();
                try {
                  // Flutter sends the arguments as a list in declaration order; index 0 is limit
                  // and index 1 is offset.
                  ArrayList<Object> args = (ArrayList<Object>) message;
                  // Read as Number because the codec may produce an Integer or a Long depending on
                  // magnitude; an offset of 20 arrives as Integer 20 and is widened by longValue()
                  // to 20L.
                  Number limitArgArg = (Number) args.get(0);
                  if (limitArgArg == null) {
                    // Thrown on purpose: the NullPointerException falls into the catch below,
                    // which converts it into an error reply whose code is "NullPointerException".
                    throw new NullPointerException("limitArg unexpectedly null.");
                  }
                  Number offsetArgArg = (Number) args.get(1);
                  if (offsetArgArg == null) {
                    throw new NullPointerException("offsetArg unexpectedly null.");
                  }
                  Result<SmartMessageResponse> resultCallback =
                      new Result<SmartMessageResponse>() {
                        public void success(SmartMessageResponse result) {
                          wrapped.put("result", result);
                          reply.reply(wrapped);
                        }

                        public void error(@NonNull Throwable error) {
                          wrapped.put("error", wrapError(error));
                          reply.reply(wrapped);
                        }
                      };

                  // longValue() turns either boxed kind into the primitive long, which is then
                  // autoboxed to the Long the interface expects.
                  api.getSmartMessageListByPage(
                      limitArgArg.longValue(),
                      offsetArgArg.longValue(),
                      resultCallback);
                } catch (Error | RuntimeException exception) {
                  wrapped.put("error", wrapError(exception));
                  reply.reply(wrapped);
                }
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.SmartMessages.getSmartMessageListBByType",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                Map<String, Object> wrapped = new HashMap<>();
                try {
                  // Three positional arguments: message type, then limit, then offset, in that
                  // order.
                  ArrayList<Object> args = (ArrayList<Object>) message;
                  Number msgTypeArgArg = (Number) args.get(0);
                  if (msgTypeArgArg == null) {
                    throw new NullPointerException("msgTypeArg unexpectedly null.");
                  }
                  Number limitArgArg = (Number) args.get(1);
                  if (limitArgArg == null) {
                    throw new NullPointerException("limitArg unexpectedly null.");
                  }
                  Number offsetArgArg = (Number) args.get(2);
                  if (offsetArgArg == null) {
                    throw new NullPointerException("offsetArg unexpectedly null.");
                  }
                  Result<SmartMessageResponse> resultCallback =
                      new Result<SmartMessageResponse>() {
                        public void success(SmartMessageResponse result) {
                          wrapped.put("result", result);
                          reply.reply(wrapped);
                        }

                        public void error(@NonNull Throwable error) {
                          wrapped.put("error", wrapError(error));
                          reply.reply(wrapped);
                        }
                      };

                  // The three numbers are widened in the same order in which they were read from
                  // the list.
                  api.getSmartMessageListBByType(
                      msgTypeArgArg.longValue(),
                      limitArgArg.longValue(),
                      offsetArgArg.longValue(),
                      resultCallback);
                } catch (Error | RuntimeException exception) {
                  wrapped.put("error", wrapError(exception));
                  reply.reply(wrapped);
                }
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.SmartMessages.getSmartMessageListByMsgSrcId",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                Map<String, Object> wrapped = new HashMap<>();
                try {
                  // Four positional arguments; index 1 is a String, and the other three are
                  // numbers.
                  ArrayList<Object> args = (ArrayList<Object>) message;
                  Number msgTypeArgArg = (Number) args.get(0);
                  if (msgTypeArgArg == null) {
                    throw new NullPointerException("msgTypeArg unexpectedly null.");
                  }
                  // A non-string at index 1 throws ClassCastException, which the catch block also
                  // reports as an error reply.
                  String msgSrcIdArgArg = (String) args.get(1);
                  if (msgSrcIdArgArg == null) {
                    throw new NullPointerException("msgSrcIdArg unexpectedly null.");
                  }
                  Number limitArgArg = (Number) args.get(2);
                  if (limitArgArg == null) {
                    throw new NullPointerException("limitArg unexpectedly null.");
                  }
                  Number offsetArgArg = (Number) args.get(3);
                  if (offsetArgArg == null) {
                    throw new NullPointerException("offsetArg unexpectedly null.");
                  }
                  Result<SmartMessageResponse> resultCallback =
                      new Result<SmartMessageResponse>() {
                        public void success(SmartMessageResponse result) {
                          wrapped.put("result", result);
                          reply.reply(wrapped);
                        }

                        public void error(@NonNull Throwable error) {
                          wrapped.put("error", wrapError(error));
                          reply.reply(wrapped);
                        }
                      };

                  // Only the numeric arguments are converted; the String is passed through
                  // unchanged.
                  api.getSmartMessageListByMsgSrcId(
                      msgTypeArgArg.longValue(),
                      msgSrcIdArgArg,
                      limitArgArg.longValue(),
                      offsetArgArg.longValue(),
                      resultCallback);
                } catch (Error | RuntimeException exception) {
                  wrapped.put("error", wrapError(exception));
                  reply.reply(wrapped);
                }
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.SmartMessages.getFeedbackTalkList",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                Map<String, Object> wrapped = new HashMap<>();
                try {
                  Result<SmartFeedbackResponse> resultCallback =
                      new Result<SmartFeedbackResponse>() {
                        public void success(SmartFeedbackResponse result) {
                          wrapped.put("result", result);
                          reply.reply(wrapped);
                        }

                        public void error(@NonNull Throwable error) {
                          wrapped.put("error", wrapError(error));
                          reply.reply(wrapped);
                        }
                      };

                  // Like getSmartMessageList, this channel reads no arguments, and the reply's
                  // "result" holds a SmartFeedbackResponse.
                  api.getFeedbackTalkList(resultCallback);
                } catch (Error | RuntimeException exception) {
                  wrapped.put("error", wrapError(exception));
                  reply.reply(wrapped);
                }
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.SmartMessages.getFeedbackList", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                Map<String, Object> wrapped = new HashMap<>();
                try {
                  // Two positional arguments: the hdId string at index 0 and the numeric hdType at
                  // index 1.
                  ArrayList<Object> args = (ArrayList<Object>) message;
                  String hdIdArgArg = (String) args.get(0);
                  if (hdIdArgArg == null) {
                    throw new NullPointerException("hdIdArg unexpectedly null.");
                  }
                  Number hdTypeArgArg = (Number) args.get(1);
                  if (hdTypeArgArg == null) {
                    throw new NullPointerException("hdTypeArg unexpectedly null.");
                  }
                  Result<SmartFeedbackResponse> resultCallback =
                      new Result<SmartFeedbackResponse>() {
                        public void success(SmartFeedbackResponse result) {
                          wrapped.put("result", result);
                          reply.reply(wrapped);
                        }

                        public void error(@NonNull Throwable error) {
                          wrapped.put("error", wrapError(error));
                          reply.reply(wrapped);
                        }
                      };

                  // hdType is widened to long, so an Integer 3 from Flutter reaches the
                  // implementation as 3L.
                  api.getFeedbackList(
                      hdIdArgArg, hdTypeArgArg.longValue(), resultCallback);
                } catch (Error | RuntimeException exception) {
                  wrapped.put("error", wrapError(exception));
                  reply.reply(wrapped);
                }
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.SmartMessages.getFeedbackTypeList",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                Map<String, Object> wrapped = new HashMap<>();
                try {
                  // The reply's "result" is a SmartFeedbackTypeListResponse, which the codec
                  // writes with tag 132 along with its nested group and item models.
                  Result<SmartFeedbackTypeListResponse> resultCallback =
                      new Result<SmartFeedbackTypeListResponse>() {
                        public void success(SmartFeedbackTypeListResponse result) {
                          wrapped.put("result", result);
                          reply.reply(wrapped);
                        }

                        public void error(@NonNull Throwable error) {
                          wrapped.put("error", wrapError(error));
                          reply.reply(wrapped);
                        }
                      };

                  api.getFeedbackTypeList(resultCallback);
                } catch (Error | RuntimeException exception) {
                  wrapped.put("error", wrapError(exception));
                  reply.reply(wrapped);
                }
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.SmartMessages.addFeedback", getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                Map<String, Object> wrapped = new HashMap<>();
                try {
                  // Four positional arguments: content, hdId, hdType, contact. Each is
                  // null-checked in turn, so the first null one names itself in the error.
                  ArrayList<Object> args = (ArrayList<Object>) message;
                  String contentArgArg = (String) args.get(0);
                  if (contentArgArg == null) {
                    throw new NullPointerException("contentArg unexpectedly null.");
                  }
                  String hdIdArgArg = (String) args.get(1);
                  if (hdIdArgArg == null) {
                    throw new NullPointerException("hdIdArg unexpectedly null.");
                  }
                  Number hdTypeArgArg = (Number) args.get(2);
                  if (hdTypeArgArg == null) {
                    throw new NullPointerException("hdTypeArg unexpectedly null.");
                  }
                  String contactArgArg = (String) args.get(3);
                  if (contactArgArg == null) {
                    throw new NullPointerException("contactArg unexpectedly null.");
                  }
                  Result<SmartFeedbackResponse> resultCallback =
                      new Result<SmartFeedbackResponse>() {
                        public void success(SmartFeedbackResponse result) {
                          wrapped.put("result", result);
                          reply.reply(wrapped);
                        }

                        public void error(@NonNull Throwable error) {
                          wrapped.put("error", wrapError(error));
                          reply.reply(wrapped);
                        }
                      };

                  // Strings pass through as they are, and only hdType is converted from Number to
                  // long.
                  api.addFeedback(
                      contentArgArg,
                      hdIdArgArg,
                      hdTypeArgArg.longValue(),
                      contactArgArg,
                      resultCallback);
                } catch (Error | RuntimeException exception) {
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
   * Builds the error entry placed under "error" in a reply. For new IllegalStateException("busy")
   * the message is "java.lang.IllegalStateException: busy", the code is "IllegalStateException",
   * and the details begin "Cause: null, Stacktrace: " followed by the full stack trace text.
   */
  @NonNull
  private static Map<String, Object> wrapError(@NonNull Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    // String concatenation turns a missing cause into the text "null", so details is never null.
    errorMap.put(
        "details", "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    return errorMap;
  }
}
