/*
 * Defines the account and login data exchanged with Dart, the codecs that carry it, and channel
 * bindings in both directions. UserApi.setup registers one handler per UserApi method on
 * "dev.flutter.pigeon.UserApi.<method>". Each handler unpacks the argument list, calls the
 * implementation, and replies with a map holding "result" or "error". FlutterUserApi goes the
 * other way and sends calls to Dart on the FlutterUserApi channels. Models cross as tagged maps
 * made by toMap and fromMap, and enums cross as their int index.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Account messages, codecs and channel bindings shared with the Dart side. */
public class UserMessage {
  /**
   * Sent as index, which equals the declaration position: email travels as 2, and a received 2
   * decodes back to email.
   */
  public enum LoginType {
    phone(0),
    phoneSms(1),
    email(2),
    bindingPhone(3),
    bindingEmail(4);

    /**
     * Both toMap and the fromMap lookup into values() depend on this number matching the
     * constant's position, so a new constant goes at the end with the next number.
     */
    private int index;

    LoginType(final int index) {
      this.index = index;
    }
  }

  /**
   * Numbered on its own. Its bindingPhone and LoginType's bindingPhone both travel as 3, and only
   * the field they sit in tells them apart.
   */
  public enum CodeType {
    register(0),
    login(1),
    resetPassword(2),
    bindingPhone(3),
    bindingEmail(4);

    private int index;

    CodeType(final int index) {
      this.index = index;
    }
  }

  /**
   * Carried only by TuyaUserInfo.regType, where phone travels as 1.
   */
  public enum TYRegType {
    email(0),
    phone(1),
    other(2);

    private int index;

    TYRegType(final int index) {
      this.index = index;
    }
  }

  /**
   * Chosen by ThirdRequest.type, so a qq request travels as 3.
   */
  public enum ThirdLoginType {
    google(0),
    facebook(1),
    wechat(2),
    qq(3);

    private int index;

    ThirdLoginType(final int index) {
      this.index = index;
    }
  }

  /**
   * One shape serves login, resetPassword, register and binding. Fields a call does not use stay
   * null and are still sent as null entries.
   */
  public static class UserRequest {
    private LoginType type;

    public LoginType getType() {
      return type;
    }

    public void setType(LoginType setterArg) {
      this.type = setterArg;
    }

    private String countryCode;

    public String getCountryCode() {
      return countryCode;
    }

    public void setCountryCode(String setterArg) {
      this.countryCode = setterArg;
    }

    private String account;

    public String getAccount() {
      return account;
    }

    public void setAccount(String setterArg) {
      this.account = setterArg;
    }

    private String code;

    public String getCode() {
      return code;
    }

    public void setCode(String setterArg) {
      this.code = setterArg;
    }

    private String password;

    public String getPassword() {
      return password;
    }

    public void setPassword(String setterArg) {
      this.password = setterArg;
    }

    private String changedPassword;

    public String getChangedPassword() {
      return changedPassword;
    }

    public void setChangedPassword(String setterArg) {
      this.changedPassword = setterArg;
    }

    /**
     * Builds the map the codec writes after tag 133, with keys that match the field names.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      // Every key is written even when its value is null, so fromMap finds each key. A missing key
      // would read as null anyway.
      map.put("type", type == null ? null : type.index);
      map.put("countryCode", countryCode);
      map.put("account", account);
      map.put("code", code);
      map.put("password", password);
      map.put("changedPassword", changedPassword);
      return map;
    }

    /**
     * Reads the map that follows tag 133, casting each string field and looking the enum up by
     * position.
     */
    static UserRequest fromMap(Map<String, Object> map) {
      UserRequest fromMapResult = new UserRequest();
      Object type = map.get("type");
      // The int picks the constant by position: 0 is phone, 4 is bindingEmail, and 5 or more
      // throws ArrayIndexOutOfBoundsException.
      fromMapResult.type = type == null ? null : LoginType.values()[(int)type];
      fromMapResult.countryCode = (String)map.get("countryCode");
      fromMapResult.account = (String)map.get("account");
      fromMapResult.code = (String)map.get("code");
      fromMapResult.password = (String)map.get("password");
      fromMapResult.changedPassword = (String)map.get("changedPassword");
      return fromMapResult;
    }
  }

  /** code 0 means success; failures usually carry -1. */
  public static class UserResponse {
    private Long code;

    public Long getCode() {
      return code;
    }

    public void setCode(Long setterArg) {
      this.code = setterArg;
    }

    private String message;

    public String getMessage() {
      return message;
    }

    public void setMessage(String setterArg) {
      this.message = setterArg;
    }

    /**
     * code and message travel under their own names; a response with neither set sends two null
     * entries.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("code", code);
      map.put("message", message);
      return map;
    }

    /**
     * The inverse of toMap for tag 134: code is widened to Long when needed, and message is a
     * plain cast.
     */
    static UserResponse fromMap(Map<String, Object> map) {
      UserResponse fromMapResult = new UserResponse();
      Object code = map.get("code");
      // Example: code 0 arrives as Integer 0 and code -1 as Integer -1, and the ternary unboxes
      // them to long, giving Long 0 and Long -1. A value beyond the int range arrives as Long and
      // is cast directly.
      fromMapResult.code = (code == null) ? null : ((code instanceof Integer) ? (Integer)code : (Long)code);
      fromMapResult.message = (String)map.get("message");
      return fromMapResult;
    }
  }

  /**
   * Argument of sendVerifyCode. In the example run it carries CodeType.register, with the account
   * name as userName.
   */
  public static class VerifyCodeRequest {
    private CodeType type;

    public CodeType getType() {
      return type;
    }

    public void setType(CodeType setterArg) {
      this.type = setterArg;
    }

    private String countryCode;

    public String getCountryCode() {
      return countryCode;
    }

    public void setCountryCode(String setterArg) {
      this.countryCode = setterArg;
    }

    private String userName;

    public String getUserName() {
      return userName;
    }

    public void setUserName(String setterArg) {
      this.userName = setterArg;
    }

    /**
     * Written after tag 135. type goes out as its CodeType index, so resetPassword is sent as 2.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("type", type == null ? null : type.index);
      map.put("countryCode", countryCode);
      map.put("userName", userName);
      return map;
    }

    /**
     * A register type arrives as 0 and maps back through CodeType.values(); the two strings are
     * plain casts.
     */
    static VerifyCodeRequest fromMap(Map<String, Object> map) {
      VerifyCodeRequest fromMapResult = new VerifyCodeRequest();
      Object type = map.get("type");
      fromMapResult.type = type == null ? null : CodeType.values()[(int)type];
      fromMapResult.countryCode = (String)map.get("countryCode");
      fromMapResult.userName = (String)map.get("userName");
      return fromMapResult;
    }
  }

  /**
   * Returned by the synchronous isLogin handler. isLogin may be null, and Dart then receives a
   * null entry.
   */
  public static class LoginResult {
    private Boolean isLogin;

    public Boolean getIsLogin() {
      return isLogin;
    }

    public void setIsLogin(Boolean setterArg) {
      this.isLogin = setterArg;
    }

    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("isLogin", isLogin);
      return map;
    }

    /**
     * Tag 129: a missing isLogin key and a null value both read as null.
     */
    static LoginResult fromMap(Map<String, Object> map) {
      LoginResult fromMapResult = new LoginResult();
      fromMapResult.isLogin = (Boolean)map.get("isLogin");
      return fromMapResult;
    }
  }

  /**
   * Returned directly by getUserInfo. Its ten string fields pass through unchanged, and only
   * userType and regType need converting on the way in.
   */
  public static class TuyaUserInfo {
    private String countryCode;

    public String getCountryCode() {
      return countryCode;
    }

    public void setCountryCode(String setterArg) {
      this.countryCode = setterArg;
    }

    private String sid;

    public String getSid() {
      return sid;
    }

    public void setSid(String setterArg) {
      this.sid = setterArg;
    }

    private String uid;

    public String getUid() {
      return uid;
    }

    public void setUid(String setterArg) {
      this.uid = setterArg;
    }

    private String headIconUrl;

    public String getHeadIconUrl() {
      return headIconUrl;
    }

    public void setHeadIconUrl(String setterArg) {
      this.headIconUrl = setterArg;
    }

    private String nickName;

    public String getNickName() {
      return nickName;
    }

    public void setNickName(String setterArg) {
      this.nickName = setterArg;
    }

    private String userName;

    public String getUserName() {
      return userName;
    }

    public void setUserName(String setterArg) {
      this.userName = setterArg;
    }

    private String phoneNumber;

    public String getPhoneNumber() {
      return phoneNumber;
    }

    public void setPhoneNumber(String setterArg) {
      this.phoneNumber = setterArg;
    }

    private String regionCode;

    public String getRegionCode() {
      return regionCode;
    }

    public void setRegionCode(String setterArg) {
      this.regionCode = setterArg;
    }

    private String timezoneId;

    public String getTimezoneId() {
      return timezoneId;
    }

    public void setTimezoneId(String setterArg) {
      this.timezoneId = setterArg;
    }

    private String email;

    public String getEmail() {
      return email;
    }

    public void setEmail(String setterArg) {
      this.email = setterArg;
    }

    private Long userType;

    public Long getUserType() {
      return userType;
    }

    public void setUserType(Long setterArg) {
      this.userType = setterArg;
    }

    private TYRegType regType;

    public TYRegType getRegType() {
      return regType;
    }

    public void setRegType(TYRegType setterArg) {
      this.regType = setterArg;
    }

    /**
     * Writes all twelve fields under their own names after tag 132.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("countryCode", countryCode);
      map.put("sid", sid);
      map.put("uid", uid);
      map.put("headIconUrl", headIconUrl);
      map.put("nickName", nickName);
      map.put("userName", userName);
      map.put("phoneNumber", phoneNumber);
      map.put("regionCode", regionCode);
      map.put("timezoneId", timezoneId);
      map.put("email", email);
      map.put("userType", userType);
      // regType goes out as its index, so other is sent as 2.
      map.put("regType", regType == null ? null : regType.index);
      return map;
    }

    static TuyaUserInfo fromMap(Map<String, Object> map) {
      TuyaUserInfo fromMapResult = new TuyaUserInfo();
      fromMapResult.countryCode = (String)map.get("countryCode");
      fromMapResult.sid = (String)map.get("sid");
      fromMapResult.uid = (String)map.get("uid");
      fromMapResult.headIconUrl = (String)map.get("headIconUrl");
      fromMapResult.nickName = (String)map.get("nickName");
      fromMapResult.userName = (String)map.get("userName");
      fromMapResult.phoneNumber = (String)map.get("phoneNumber");
      fromMapResult.regionCode = (String)map.get("regionCode");
      fromMapResult.timezoneId = (String)map.get("timezoneId");
      fromMapResult.email = (String)map.get("email");
      Object userType = map.get("userType");
      // Widened the same way as the other Long fields, so an Integer userType becomes the equal
      // Long.
      fromMapResult.userType = (userType == null) ? null : ((userType instanceof Integer) ? (Integer)userType : (Long)userType);
      Object regType = map.get("regType");
      // Looks the value up by position, so 0 gives email and 3 throws.
      fromMapResult.regType = regType == null ? null : TYRegType.values()[(int)regType];
      return fromMapResult;
    }
  }

  /**
   * Argument of updateHeadIcon, holding only a path string.
   */
  public static class FileRequest {
    private String path;

    public String getPath() {
      return path;
    }

    public void setPath(String setterArg) {
      this.path = setterArg;
    }

    /**
     * Tag 128 carries this one-key map.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("path", path);
      return map;
    }

    static FileRequest fromMap(Map<String, Object> map) {
      FileRequest fromMapResult = new FileRequest();
      fromMapResult.path = (String)map.get("path");
      return fromMapResult;
    }
  }

  /**
   * Argument of thirdLogin: which provider to use, plus the country code.
   */
  public static class ThirdRequest {
    private ThirdLoginType type;

    public ThirdLoginType getType() {
      return type;
    }

    public void setType(ThirdLoginType setterArg) {
      this.type = setterArg;
    }

    private String countryCode;

    public String getCountryCode() {
      return countryCode;
    }

    public void setCountryCode(String setterArg) {
      this.countryCode = setterArg;
    }

    /**
     * Tag 131: the provider type as its index and the country code as a string.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("type", type == null ? null : type.index);
      map.put("countryCode", countryCode);
      return map;
    }

    static ThirdRequest fromMap(Map<String, Object> map) {
      ThirdRequest fromMapResult = new ThirdRequest();
      Object type = map.get("type");
      fromMapResult.type = type == null ? null : ThirdLoginType.values()[(int)type];
      fromMapResult.countryCode = (String)map.get("countryCode");
      return fromMapResult;
    }
  }

  /**
   * Result of quickGetNumber: a numeric code and a message with two token strings.
   */
  public static class QuickLoginResponse {
    private Long code;

    public Long getCode() {
      return code;
    }

    public void setCode(Long setterArg) {
      this.code = setterArg;
    }

    private String message;

    public String getMessage() {
      return message;
    }

    public void setMessage(String setterArg) {
      this.message = setterArg;
    }

    private String token;

    public String getToken() {
      return token;
    }

    public void setToken(String setterArg) {
      this.token = setterArg;
    }

    private String accessToken;

    public String getAccessToken() {
      return accessToken;
    }

    public void setAccessToken(String setterArg) {
      this.accessToken = setterArg;
    }

    /**
     * Tag 130 with four keys; any field left unset goes out as null.
     */
    Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>();
      map.put("code", code);
      map.put("message", message);
      map.put("token", token);
      map.put("accessToken", accessToken);
      return map;
    }

    static QuickLoginResponse fromMap(Map<String, Object> map) {
      QuickLoginResponse fromMapResult = new QuickLoginResponse();
      Object code = map.get("code");
      // As with UserResponse.code, an Integer is widened to Long and null stays null.
      fromMapResult.code = (code == null) ? null : ((code instanceof Integer) ? (Integer)code : (Long)code);
      fromMapResult.message = (String)map.get("message");
      fromMapResult.token = (String)map.get("token");
      fromMapResult.accessToken = (String)map.get("accessToken");
      return fromMapResult;
    }
  }

  /**
   * Each call of success or error sends one reply to Dart, so an implementation answers a message
   * by calling exactly one of them, once.
   */
  public interface Result<T> {
    void success(T result);
    void error(Throwable error);
  }

  /**
   * Adds no custom types. That fits FlutterUserApi, whose calls carry at most one String and need
   * only the standard encoding.
   */
  private static class FlutterUserApiCodec extends StandardMessageCodec {
    public static final FlutterUserApiCodec INSTANCE = new FlutterUserApiCodec();

    /**
     * The constructor is private, which leaves INSTANCE as the single codec object.
     */
    private FlutterUserApiCodec() {}
  }

  /**
   * Calls from the host into Dart. It keeps only the messenger and opens a new channel in each
   * method, so an instance holds no other state.
   */
  public static class FlutterUserApi {
    private final BinaryMessenger binaryMessenger;

    public FlutterUserApi(BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /**
     * Runs once Dart answers; each method here passes it null.
     */
    public interface Reply<T> {
      void reply(T reply);
    }

    /**
     * The example's Dart helper listens with this same codec, so both sides agree on the encoding.
     */
    static MessageCodec<Object> getCodec() {
      return FlutterUserApiCodec.INSTANCE;
    }

    /**
     * Sends msgArg as a one-element argument list. Whatever Dart replies is dropped, and
     * callback.reply gets null.
     */
    public void thirdLoginSuccess(String msgArg, Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterUserApi.thirdLoginSuccess", getCodec());
      channel.send(
          new ArrayList<Object>(Arrays.asList(msgArg)),
          channelReply -> {
            // The reply serves only as a signal that Dart has finished; its content is never
            // checked.
            callback.reply(null);
          });
    }

    /**
     * Takes no arguments, so the message is null rather than an empty list, and a Dart-side
     * listener gets no argument list at all.
     */
    public void loginWithOtherNumber(Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterUserApi.loginWithOtherNumber", getCodec());
      channel.send(
          null,
          channelReply -> {
            callback.reply(null);
          });
    }

    /**
     * Same shape as loginWithOtherNumber, on its own channel name.
     */
    public void bindingWithOtherNumber(Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterUserApi.bindingWithOtherNumber", getCodec());
      channel.send(
          null,
          channelReply -> {
            callback.reply(null);
          });
    }
  }

  // Tags follow the class names in alphabetical order and must match the Dart codec.
  private static class UserApiCodec extends StandardMessageCodec {
    /**
     * Shared by every UserApi channel, since getCodec returns this one instance.
     */
    public static final UserApiCodec INSTANCE = new UserApiCodec();

    /**
     * Tags run from 128 to 135, one per model class; any other type byte falls through to the
     * standard types.
     */
    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type) {
        // Java bytes are signed, so the case constants are written as (byte) casts: 128 reads as
        // -128, and 135 reads as -121.
        case (byte) 128:
          return FileRequest.fromMap((Map<String, Object>) readValue(buffer));

        case (byte) 129:
          return LoginResult.fromMap((Map<String, Object>) readValue(buffer));

        case (byte) 130:
          return QuickLoginResponse.fromMap((Map<String, Object>) readValue(buffer));

        case (byte) 131:
          return ThirdRequest.fromMap((Map<String, Object>) readValue(buffer));

        case (byte) 132:
          return TuyaUserInfo.fromMap((Map<String, Object>) readValue(buffer));

        case (byte) 133:
          // Example: a login call from Dart arrives with tag 133 and a map whose type key holds 2,
          // which gives a UserRequest of type email.
          return UserRequest.fromMap((Map<String, Object>) readValue(buffer));

        case (byte) 134:
          // Tag 134 brings back a UserResponse, the reply type most UserApi methods use.
          return UserResponse.fromMap((Map<String, Object>) readValue(buffer));

        case (byte) 135:
          return VerifyCodeRequest.fromMap((Map<String, Object>) readValue(buffer));

        default:
          return super.readValueOfType(type, buffer);
      }
    }

    /**
     * The classes share no supertype besides Object, so the order of the instanceof checks never
     * changes which tag a value gets.
     */
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof FileRequest) {
        // Each branch writes the tag byte first and then the model's map, the exact sequence
        // readValueOfType expects.
        stream.write(128);
        writeValue(stream, ((FileRequest) value).toMap());
      } else if (value instanceof LoginResult) {
        stream.write(129);
        writeValue(stream, ((LoginResult) value).toMap());
      } else if (value instanceof QuickLoginResponse) {
        stream.write(130);
        writeValue(stream, ((QuickLoginResponse) value).toMap());
      } else if (value instanceof ThirdRequest) {
        stream.write(131);
        writeValue(stream, ((ThirdRequest) value).toMap());
      } else if (value instanceof TuyaUserInfo) {
        stream.write(132);
        writeValue(stream, ((TuyaUserInfo) value).toMap());
      } else if (value instanceof UserRequest) {
        stream.write(133);
        writeValue(stream, ((UserRequest) value).toMap());
      } else if (value instanceof UserResponse) {
        // Example: a login reply {"result": UserResponse} is written with the map encoding, and
        // its value is written as the byte 134 followed by the response's two-key map.
        stream.write(134);
        writeValue(stream, ((UserResponse) value).toMap());
      } else if (value instanceof VerifyCodeRequest) {
        stream.write(135);
        writeValue(stream, ((VerifyCodeRequest) value).toMap());
      } else {
        // Strings, numbers, lists and maps go to the standard encoder, which calls back into this
        // method for their elements. That is how a UserResponse stored under "result" in a reply
        // map still gets tag 134.
        super.writeValue(stream, value);
      }
    }
  }

  /** Handler of messages from Flutter. Methods without a Result reply as soon as they return. */
  public interface UserApi {
    /**
     * setup uses it for every channel below, and the sending side must decode with the same tags.
     */
    static MessageCodec<Object> getCodec() {
      return UserApiCodec.INSTANCE;
    }
    void login(UserRequest paramsArg, Result<UserResponse> result);
    /**
     * isLogin, getUserInfo, change, quitApp and confirmPrivacyAgreement take no Result, so their
     * handlers build the reply from the return value or from the exception thrown.
     */
    LoginResult isLogin();
    void sendVerifyCode(VerifyCodeRequest paramsArg, Result<UserResponse> result);
    void resetPassword(UserRequest paramsArg, Result<UserResponse> result);
    void register(UserRequest paramsArg, Result<UserResponse> result);
    TuyaUserInfo getUserInfo();
    void update(String nickNameArg, Result<UserResponse> result);
    void updateHeadIcon(FileRequest paramsArg, Result<UserResponse> result);
    void updateTime(String zoneArg, Result<UserResponse> result);
    void binding(UserRequest paramsArg, Result<UserResponse> result);
    void loginOut(Result<UserResponse> result);
    void cancelAccount(Result<UserResponse> result);
    void getCountryList(Result<UserResponse> result);
    void change(String languageArg);
    void setMarketingPushStatusWithStatus(Boolean enableArg, Result<UserResponse> result);
    void getMarketingPushStatus(Result<Boolean> result);
    void getPushStatus(Result<Boolean> result);
    void setPushStatusWithStatus(Boolean enableArg, Result<UserResponse> result);
    void setPushNoDisturbSettingStatus(Boolean enableArg, Result<UserResponse> result);
    void getPushNoDisturbSettingStatus(Result<Boolean> result);
    void thirdLogin(ThirdRequest paramsArg, Result<UserResponse> result);
    void quickGetNumber(Boolean isLoginArg, Result<QuickLoginResponse> result);
    void shouldQuickLogin(Result<Boolean> result);
    void gotoHelpCenter(Result<Void> result);
    void hideNativeBar(Boolean hideArg, Result<Void> result);
    void isWechatInstalled(Result<Boolean> result);
    void quitApp();
    void confirmPrivacyAgreement();

    /** Sets up an instance of `UserApi` to handle messages through the `binaryMessenger`. */
    static void setup(BinaryMessenger binaryMessenger, UserApi api) {
      {
        // Each block binds one method. The channel name is the prefix plus "UserApi." plus the
        // method name, which is the name a Dart caller sends on.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.login", getCodec());
        // Passing a null api removes the handlers from all of these channels, one block at a time.
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Dart sends the arguments as a list in declaration order. A null message makes
              // args.get throw NullPointerException, and the catch below reports it as an error
              // reply.
              ArrayList<Object> args = (ArrayList<Object>) message;
              UserRequest paramsArg = (UserRequest) args.get(0);
              // Checked before the call so the implementation never sees a null request; the
              // thrown exception becomes an error whose code is NullPointerException.
              if (paramsArg == null) {
                throw new NullPointerException("paramsArg unexpectedly null.");
              }
              // No reply is sent here. It goes out when the implementation calls success or error,
              // which may happen after this handler returns.
              api.login(paramsArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
              // Only Error and RuntimeException are caught. Either one is reported in the same
              // wrapped map and sent at once.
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.isLogin", getCodec());
        // The isLogin channel reads no arguments at all.
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Synchronous: whatever isLogin returns, even null, is put under "result".
              LoginResult output = api.isLogin();
              wrapped.put("result", output);
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            // Exactly one reply leaves here, after either the result or the error has been put
            // into the map.
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.sendVerifyCode", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // If Dart sent something other than a VerifyCodeRequest, this cast throws
              // ClassCastException, a RuntimeException, so the caller gets an error reply instead.
              VerifyCodeRequest paramsArg = (VerifyCodeRequest) args.get(0);
              if (paramsArg == null) {
                throw new NullPointerException("paramsArg unexpectedly null.");
              }
              // Under the example's Dart helper, a reply that comes only after the main looper
              // goes idle makes call fail on a null reply.
              api.sendVerifyCode(paramsArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
              // A ClassCastException or NullPointerException from the lines above ends here and is
              // replied with the exception's simple name as code.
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.resetPassword", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              UserRequest paramsArg = (UserRequest) args.get(0);
              if (paramsArg == null) {
                throw new NullPointerException("paramsArg unexpectedly null.");
              }
              // resetPassword gets the same UserRequest shape as login; which of its fields count
              // is left to the implementation.
              api.resetPassword(paramsArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.register", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              UserRequest paramsArg = (UserRequest) args.get(0);
              if (paramsArg == null) {
                throw new NullPointerException("paramsArg unexpectedly null.");
              }
              // In the example run, register carries the code issued after the earlier
              // sendVerifyCode, so sendVerifyCode is called on the same account first.
              api.register(paramsArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.getUserInfo", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // The TuyaUserInfo that getUserInfo returns goes out with tag 132, and a null return
              // is sent as a null result.
              TuyaUserInfo output = api.getUserInfo();
              wrapped.put("result", output);
            } catch (Error | RuntimeException exception) {
              // Only a throw from getUserInfo lands here, and the reply then has "error" and no
              // "result" key.
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.update", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The nickname comes as a bare String argument, so it needs no custom tag.
              String nickNameArg = (String) args.get(0);
              if (nickNameArg == null) {
                throw new NullPointerException("nickNameArg unexpectedly null.");
              }
              api.update(nickNameArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.updateHeadIcon", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // A FileRequest arrives under tag 128 and is rebuilt by fromMap before this cast.
              FileRequest paramsArg = (FileRequest) args.get(0);
              if (paramsArg == null) {
                throw new NullPointerException("paramsArg unexpectedly null.");
              }
              api.updateHeadIcon(paramsArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.updateTime", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // The zone argument is a plain String and is rejected only when null.
              String zoneArg = (String) args.get(0);
              if (zoneArg == null) {
                throw new NullPointerException("zoneArg unexpectedly null.");
              }
              api.updateTime(zoneArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.binding", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              UserRequest paramsArg = (UserRequest) args.get(0);
              if (paramsArg == null) {
                throw new NullPointerException("paramsArg unexpectedly null.");
              }
              // binding takes the same UserRequest as login and, like it, replies through
              // Result<UserResponse>.
              api.binding(paramsArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.loginOut", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // loginOut takes no arguments, so the message is never read and may be null.
              api.loginOut(new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.cancelAccount", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Follows the same pattern as loginOut: no arguments, and the reply goes through the
              // Result.
              api.cancelAccount(new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.getCountryList", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // The country list comes back inside a UserResponse, not as a list of its own.
              api.getCountryList(new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.change", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              String languageArg = (String) args.get(0);
              if (languageArg == null) {
                throw new NullPointerException("languageArg unexpectedly null.");
              }
              // languageArg goes straight to change, and the reply map is filled right after.
              api.change(languageArg);
              // The key is present with a null value, so Dart sees a result entry rather than an
              // empty map.
              wrapped.put("result", null);
            } catch (Error | RuntimeException exception) {
              // A null languageArg ends here as an error reply whose code is NullPointerException.
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.setMarketingPushStatusWithStatus", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              // false is a valid value here; only a missing or null flag is rejected.
              Boolean enableArg = (Boolean) args.get(0);
              if (enableArg == null) {
                throw new NullPointerException("enableArg unexpectedly null.");
              }
              api.setMarketingPushStatusWithStatus(enableArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.getMarketingPushStatus", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // The answer is a bare Boolean, written with the standard encoding and no tag.
              api.getMarketingPushStatus(new Result<Boolean>() {
                @Override
                public void success(Boolean result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.getPushStatus", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Same reply shape as getMarketingPushStatus: a Boolean under "result".
              api.getPushStatus(new Result<Boolean>() {
                @Override
                public void success(Boolean result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.setPushStatusWithStatus", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              Boolean enableArg = (Boolean) args.get(0);
              if (enableArg == null) {
                throw new NullPointerException("enableArg unexpectedly null.");
              }
              // Unlike the getter, this setter answers with a UserResponse under tag 134.
              api.setPushStatusWithStatus(enableArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.setPushNoDisturbSettingStatus", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              Boolean enableArg = (Boolean) args.get(0);
              if (enableArg == null) {
                throw new NullPointerException("enableArg unexpectedly null.");
              }
              // enableArg, true or false, is passed to the implementation as it is.
              api.setPushNoDisturbSettingStatus(enableArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.getPushNoDisturbSettingStatus", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Reads back as a Boolean and pairs with setPushNoDisturbSettingStatus above.
              api.getPushNoDisturbSettingStatus(new Result<Boolean>() {
                @Override
                public void success(Boolean result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.thirdLogin", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              ThirdRequest paramsArg = (ThirdRequest) args.get(0);
              if (paramsArg == null) {
                throw new NullPointerException("paramsArg unexpectedly null.");
              }
              // A ThirdRequest of type google arrives as index 0. The implementation replies
              // through this Result whenever its sign-in flow ends.
              api.thirdLogin(paramsArg, new Result<UserResponse>() {
                @Override
                public void success(UserResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.quickGetNumber", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              Boolean isLoginArg = (Boolean) args.get(0);
              if (isLoginArg == null) {
                throw new NullPointerException("isLoginArg unexpectedly null.");
              }
              // isLoginArg is a Boolean flag, and the reply is a QuickLoginResponse written with
              // tag 130.
              api.quickGetNumber(isLoginArg, new Result<QuickLoginResponse>() {
                @Override
                public void success(QuickLoginResponse result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.shouldQuickLogin", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Answers with a Boolean only, through the Result.
              api.shouldQuickLogin(new Result<Boolean>() {
                @Override
                public void success(Boolean result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.gotoHelpCenter", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // success ignores its Void argument and stores null under "result".
              api.gotoHelpCenter(new Result<Void>() {
                @Override
                public void success(Void result) {
                  wrapped.put("result", null);
                  reply.reply(wrapped);
                }

                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.hideNativeBar", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              ArrayList<Object> args = (ArrayList<Object>) message;
              Boolean hideArg = (Boolean) args.get(0);
              if (hideArg == null) {
                throw new NullPointerException("hideArg unexpectedly null.");
              }
              // hideArg, true or false, is passed through, and the reply carries no value.
              api.hideNativeBar(hideArg, new Result<Void>() {
                @Override
                public void success(Void result) {
                  wrapped.put("result", null);
                  reply.reply(wrapped);
                }

                @Override
                public void error(Throwable error) {
                  wrapped.put("error", wrapError(error));
                  reply.reply(wrapped);
                }
              });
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.isWechatInstalled", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // The answer comes through the Result as a Boolean, so it may arrive after this
              // handler returns.
              api.isWechatInstalled(new Result<Boolean>() {
                @Override
                public void success(Boolean result) {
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
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.quitApp", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // The reply is sent only once quitApp returns; a throw becomes an error reply
              // instead.
              api.quitApp();
              wrapped.put("result", null);
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.UserApi.confirmPrivacyAgreement", getCodec());
        if (api != null) {
          channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
              // Runs with no arguments and replies with a null result once it returns.
              api.confirmPrivacyAgreement();
              wrapped.put("result", null);
            } catch (Error | RuntimeException exception) {
              wrapped.put("error", wrapError(exception));
            }
            reply.reply(wrapped);
          });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }

  /**
   * Same layout as HomeMessage's wrapError: message, code and details keys.
   */
  private static Map<String, Object> wrapError(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    // getSimpleName gives the bare class name, so a wrongly typed argument is reported as
    // ClassCastException.
    errorMap.put("code", exception.getClass().getSimpleName());
    // getCause() prints as null when there is no cause, followed by the full stack trace text.
    errorMap.put(
        "details", "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    return errorMap;
  }
}
