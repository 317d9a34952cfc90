// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the logged-in account (regFrom 0 email, 1 phone, 2 third party).
package com.tuya.smart.android.user.bean;

public class User {
  public String uid;
  public String sid;
  public String username;
  public String nickName = "";
  public String phoneCode;
  public String mobile = "";
  public String email = "";
  public String headPic = "";
  public String timezoneId;
  public int regFrom;
  public int userType;
}
