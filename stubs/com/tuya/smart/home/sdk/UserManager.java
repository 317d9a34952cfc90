// Stand-in for the IoT cloud SDK (com.tuya.smart.*): accounts, verification codes and login.
// Code types of sendVerifyCodeWithUserName: 1 register, 2 login, 3 reset password, 7 change the
// bound phone or email. Binding codes come from sendBindVerifyCode(WithEmail).
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.Cloud.Account;
import com.tuya.smart.sdk.api.IResultCallback;
import java.io.File;
import java.util.Arrays;
import java.util.TimeZone;

public final class UserManager {
  UserManager() {}

  public boolean isLogin() {
    return Cloud.current != null;
  }

  public User getUser() {
    return Cloud.current == null ? null : Cloud.current.user;
  }

  // --- codes

  public void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type, IResultCallback callback) {
    Cloud.run(() -> {
      Account a = Cloud.byName(countryCode, Cloud.need(userName, "user name"));
      switch (type) {
        case 1 -> Cloud.check(a == null, "USER_EXISTS", "account already exists");
        case 2 -> { }
        case 3 -> Cloud.check(a != null, "USER_NOT_EXISTS", "no such account");
        case 7 -> Cloud.check(Cloud.login() != null && a == null, "USER_EXISTS", "already used by an account");
        default -> throw new Cloud.Fail("INVALID_TYPE", "unknown code type " + type);
      }
      Cloud.sendCode(String.valueOf(type), userName);
    }, callback::onSuccess, callback::onError);
  }

  public void sendBindVerifyCode(String countryCode, String phone, IResultCallback callback) {
    bindCode(countryCode, phone, false, callback);
  }

  public void sendBindVerifyCodeWithEmail(String countryCode, String email, IResultCallback callback) {
    bindCode(countryCode, email, true, callback);
  }

  private void bindCode(String countryCode, String name, boolean email, IResultCallback callback) {
    Cloud.run(() -> {
      Cloud.login();
      Cloud.check(Cloud.need(name, email ? "email" : "phone").contains("@") == email, "PARAM_INVALID", "not " + (email ? "an email" : "a phone number") + ": " + name);
      Cloud.check(Cloud.byName(countryCode, name) == null, "USER_EXISTS", "already used by an account");
      Cloud.sendCode("bind", name);
    }, callback::onSuccess, callback::onError);
  }

  // --- register, login, reset

  public void registerAccountWithPhone(String countryCode, String phone, String password, String code, IRegisterCallback callback) {
    Cloud.call(() -> register(countryCode, phone, password, code, false), callback::onSuccess, callback::onError);
  }

  public void registerAccountWithEmail(String countryCode, String email, String password, String code, IRegisterCallback callback) {
    Cloud.call(() -> register(countryCode, email, password, code, true), callback::onSuccess, callback::onError);
  }

  private User register(String countryCode, String name, String password, String code, boolean email) {
    Cloud.need(password, "password");
    Cloud.check(Cloud.need(name, "user name").contains("@") == email, "PARAM_INVALID", "not " + (email ? "an email" : "a phone number") + ": " + name);
    Cloud.check(Cloud.byName(countryCode, name) == null, "USER_EXISTS", "account already exists");
    Cloud.takeCode("1", name, code);
    Account a = Cloud.newAccount(countryCode, email ? "" : name, email ? name : "", email ? 0 : 1);
    a.password = password;
    return Cloud.loginAs(a);
  }

  public void loginWithPhone(String countryCode, String phone, String code, ILoginCallback callback) {
    Cloud.call(() -> {
      Cloud.takeCode("2", Cloud.need(phone, "phone"), code);
      Account a = Cloud.byName(countryCode, phone);
      return Cloud.loginAs(a != null ? a : Cloud.newAccount(countryCode, phone, "", 1));
    }, callback::onSuccess, callback::onError);
  }

  public void loginWithPhonePassword(String countryCode, String phone, String password, ILoginCallback callback) {
    Cloud.call(() -> passwordLogin(Cloud.byName(countryCode, phone), password), callback::onSuccess, callback::onError);
  }

  public void loginWithEmail(String countryCode, String email, String password, ILoginCallback callback) {
    Cloud.call(() -> passwordLogin(Cloud.byName(countryCode, email), password), callback::onSuccess, callback::onError);
  }

  private User passwordLogin(Account a, String password) {
    Cloud.check(a != null, "USER_NOT_EXISTS", "no such account");
    Cloud.check(a.password != null && a.password.equals(password), "WRONG_PASSWORD", "wrong password");
    return Cloud.loginAs(a);
  }

  public void resetPhonePassword(String countryCode, String phone, String code, String newPassword, IResetPasswordCallback callback) {
    resetPassword(Cloud.byName(countryCode, phone), phone, code, newPassword, callback);
  }

  public void resetEmailPassword(String countryCode, String email, String code, String newPassword, IResetPasswordCallback callback) {
    resetPassword(Cloud.byName(countryCode, email), email, code, newPassword, callback);
  }

  private void resetPassword(Account a, String name, String code, String password, IResetPasswordCallback callback) {
    Cloud.run(() -> {
      Cloud.check(a != null, "USER_NOT_EXISTS", "no such account");
      Cloud.need(password, "password");
      Cloud.takeCode("3", name, code);
      a.password = password;
    }, callback::onSuccess, callback::onError);
  }

  // --- third-party login: an account per provider and id

  public void thirdLogin(String countryCode, String token, String type, ILoginCallback callback) {
    thirdParty(countryCode, type, token, token, callback);
  }

  public void loginByFacebook(String countryCode, String token, ILoginCallback callback) {
    thirdParty(countryCode, "fb", token, token, callback);
  }

  public void loginByWechat(String countryCode, String code, ILoginCallback callback) {
    thirdParty(countryCode, "wx", code, code, callback);
  }

  public void loginByQQ(String countryCode, String openId, String token, ILoginCallback callback) {
    thirdParty(countryCode, "qq", openId, token, callback);
  }

  private void thirdParty(String countryCode, String provider, String id, String token, ILoginCallback callback) {
    Cloud.call(() -> {
      String key = Cloud.need(provider, "login type") + ":" + Cloud.need(id, "id");
      Cloud.need(token, "token");
      Account a = Cloud.find(x -> key.equals(x.third));
      if (a == null) {
        a = Cloud.newAccount(countryCode, "", "", 2);
        a.third = key;
        a.user.username = key;
      }
      return Cloud.loginAs(a);
    }, callback::onSuccess, callback::onError);
  }

  // --- the logged-in user

  public void updateUserInfo(IResultCallback callback) {
    // Only checks that a user is logged in and reports success; the cloud SDK fetches the user's
    // details from the server instead, which this stub never does, so getUser() afterwards shows
    // only what was set locally.
    Cloud.run(Cloud::login, callback::onSuccess, callback::onError);
  }

  public void updateNickName(String nickName, IReNickNameCallback callback) {
    Cloud.run(() -> Cloud.login().user.nickName = Cloud.need(nickName, "nick name"), callback::onSuccess, callback::onError);
  }

  public void uploadUserAvatar(File file, IBooleanCallback callback) {
    Cloud.run(() -> {
      Account a = Cloud.login();
      Cloud.check(file != null && file.isFile(), "FILE_NOT_FOUND", "no such file: " + file);
      // The avatar is not uploaded anywhere: headPic becomes the file's local URI, whereas the
      // cloud SDK uploads the file and the user then carries a server address.
      a.user.headPic = file.toURI().toString();
    }, callback::onSuccess, callback::onError);
  }

  public void updateTimeZone(String timezoneId, IResultCallback callback) {
    Cloud.run(() -> {
      Account a = Cloud.login();
      Cloud.check(Arrays.asList(TimeZone.getAvailableIDs()).contains(timezoneId), "PARAM_INVALID", "unknown time zone " + timezoneId);
      a.user.timezoneId = timezoneId;
    }, callback::onSuccess, callback::onError);
  }

  public void bindMobile(String countryCode, String phone, String code, IResultCallback callback) {
    Cloud.run(() -> {
      Account a = Cloud.login();
      Cloud.takeCode("bind", Cloud.need(phone, "phone"), code);
      a.user.mobile = phone;
      a.user.phoneCode = countryCode;
    }, callback::onSuccess, callback::onError);
  }

  public void bindEmail(String countryCode, String email, String code, String sid, IResultCallback callback) {
    Cloud.run(() -> {
      Account a = Cloud.login();
      Cloud.check(a.user.sid.equals(sid), "INVALID_SESSION", "not the session of the logged-in user");
      Cloud.takeCode("bind", Cloud.need(email, "email"), code);
      a.user.email = email;
    }, callback::onSuccess, callback::onError);
  }

  public void logout(ILogoutCallback callback) {
    Cloud.run(() -> {
      Cloud.login();
      Cloud.current = null;
    }, callback::onSuccess, callback::onError);
  }

  /** Deletes the account with its homes and devices, and logs out. */
  public void cancelAccount(IResultCallback callback) {
    Cloud.run(() -> Cloud.cancel(Cloud.login()), callback::onSuccess, callback::onError);
  }

  /** Answers https://<bizCode>.example.com/<key>, with '_' in the code turned into '-'. */
  public void queryDomainByBizCodeAndKey(String bizCode, String key, IQurryDomainCallback callback) {
    // No server is asked here; the cloud SDK looks the domain up remotely, while this stub builds
    // it from the two arguments alone.
    Cloud.call(() -> "https://" + Cloud.need(bizCode, "biz code").replace('_', '-') + ".example.com/" + Cloud.need(key, "key"),
        callback::onSuccess, callback::onError);
  }
}
