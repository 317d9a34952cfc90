// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the entry point. Every call answers at once,
// on the calling thread, from the in-memory cloud that TuyaCloud sets up.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaFeedback;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaMessage;
import com.tuya.smart.sdk.api.ITuyaOta;

public final class TuyaHomeSdk {
  private TuyaHomeSdk() {}

  private static final UserManager USER = new UserManager();
  private static final RequestManager REQUEST = new RequestManager();
  private static final PushManager PUSH = new PushManager();
  private static final ITuyaMessage MESSAGE = new MessageImpl();
  private static final HomeManager HOME = new HomeManager();
  private static final DataManager DATA = new DataManager();
  private static final ActivatorManager ACTIVATOR = new ActivatorManager();
  private static final BleOperator BLE = new BleOperator();
  private static final ITuyaFeedback FEEDBACK = new FeedbackImpl();

  public static UserManager getUserInstance() {
    return USER;
  }

  public static RequestManager getRequestInstance() {
    return REQUEST;
  }

  public static PushManager getPushInstance() {
    return PUSH;
  }

  public static ITuyaMessage getMessageInstance() {
    return MESSAGE;
  }

  public static HomeManager getHomeManagerInstance() {
    return HOME;
  }

  public static ITuyaHome newHomeInstance(long homeId) {
    return callback -> Cloud.call(() -> Cloud.home(homeId).bean(), callback::onSuccess, callback::onError);
  }

  public static DataManager getDataInstance() {
    return DATA;
  }

  public static ActivatorManager getActivatorInstance() {
    return ACTIVATOR;
  }

  /** Gives newMultiModeActivator(). */
  public static ActivatorManager getActivator() {
    return ACTIVATOR;
  }

  public static BleOperator getBleOperator() {
    return BLE;
  }

  public static ITuyaDevice newDeviceInstance(String devId) {
    return new DeviceImpl(devId);
  }

  public static ITuyaOta newOTAInstance(String devId) {
    return new OtaImpl(devId);
  }

  public static ITuyaFeedback getFeedbackInstance() {
    return FEEDBACK;
  }
}
