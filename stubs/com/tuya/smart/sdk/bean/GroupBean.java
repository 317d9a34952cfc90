// Stand-in for the IoT cloud SDK (com.tuya.smart.*): a device group (no members are used).
package com.tuya.smart.sdk.bean;

public class GroupBean {}
