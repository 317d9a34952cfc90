// Stand-in for the IoT cloud SDK (com.tuya.smart.*): kinds of push switch.
package com.tuya.smart.sdk.bean.push;

public enum PushType { PUSH_MARKETING }
