// Stand-in for the IoT cloud SDK (com.tuya.smart.*): details of a failed upgrade (no members are used).
package com.tuya.smart.sdk.bean;

public class OTAErrorMessageBean {}
