// Stand-in for the IoT cloud SDK (com.tuya.smart.*): an AP-mode pairing run.
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
  void start();

  void stop();

  void onDestroy();
}
