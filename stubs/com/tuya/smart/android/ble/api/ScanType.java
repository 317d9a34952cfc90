// Stand-in for the IoT cloud SDK (com.tuya.smart.*): kinds of BLE scan.
package com.tuya.smart.android.ble.api;

public enum ScanType { SINGLE }
