// Stand-in for the QQ connect SDK's UiError (com.tencent.tauth).
package com.tencent.tauth;

public class UiError {
  public int errorCode;
  public String errorMessage;
  public String errorDetail;

  public UiError(int code, String message, String detail) {
    errorCode = code; errorMessage = message; errorDetail = detail;
  }
}
