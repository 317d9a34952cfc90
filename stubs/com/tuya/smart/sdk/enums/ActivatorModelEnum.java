// Stand-in for the IoT cloud SDK (com.tuya.smart.*): pairing modes.
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum { TY_AP }
