// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the user's messages and do-not-disturb rules.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares only do-not-disturb and message-list calls, each answering through an
 * ITuyaDataCallback, and the three paged calls take an offset and a limit.
 */
public interface ITuyaMessage {
  void getDNDList(ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> callback);

  void getDNDDeviceList(ITuyaDataCallback<ArrayList<NodisturbDevicesBean>> callback);

  void addDNDWithStartTime(String startTime, String endTime, String devIds, String loops, ITuyaDataCallback<Long> callback);

  void setDeviceDNDSetting(boolean open, ITuyaDataCallback<Boolean> callback);

  void getDeviceDNDSetting(ITuyaDataCallback<Boolean> callback);

  void getMessageList(ITuyaDataCallback<List<MessageBean>> callback);

  void getMessageListByPage(int offset, int limit, ITuyaDataCallback<MessageListBean> callback);

  void getMessageListByMsgType(int offset, int limit, int msgType, ITuyaDataCallback<MessageListBean> callback);

  void getMessageListByMsgSrcId(int offset, int limit, int msgType, String msgSrcId, ITuyaDataCallback<MessageListBean> callback);
}
