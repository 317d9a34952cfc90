// Stand-in for the IoT cloud SDK (com.tuya.smart.*): how dps are sent to a device.
package com.tuya.smart.sdk.enums;

public enum TYDevicePublishModeEnum { TYDevicePublishModeAuto }
