// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the logged-in user's do-not-disturb rules and
// messages. Message lists are newest first; paging applies after filtering.
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaMessage;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

final class MessageImpl implements ITuyaMessage {
  @Override
  public void getDNDList(ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> callback) {
    Cloud.call(() -> new ArrayList<>(Cloud.login().rules), callback::onSuccess, callback::onError);
  }

  /** One entry per home of the user that has devices. */
  @Override
  public void getDNDDeviceList(ITuyaDataCallback<ArrayList<NodisturbDevicesBean>> callback) {
    Cloud.call(() -> {
      ArrayList<NodisturbDevicesBean> out = new ArrayList<>();
      for (Cloud.Home h : Cloud.homesOf(Cloud.login())) {
        List<DeviceBean> devices = new ArrayList<>();
        Cloud.devicesOf(h.bean().homeId).forEach(d -> devices.add(d.bean()));
        if (!devices.isEmpty()) {
          NodisturbDevicesBean b = new NodisturbDevicesBean();
          b.homeId = h.bean().homeId;
          b.homeName = h.bean().name;
          b.devices = devices;
          out.add(b);
        }
      }
      return out;
    }, callback::onSuccess, callback::onError);
  }

  /** Times are H:mm or HH:mm; loops has one 0/1 per weekday (7 of them). Answers the rule id. */
  @Override
  public void addDNDWithStartTime(String startTime, String endTime, String devIds, String loops, ITuyaDataCallback<Long> callback) {
    Cloud.call(() -> {
      Cloud.Account a = Cloud.login();
      String time = "([01]?\\d|2[0-3]):[0-5]\\d";
      Cloud.check(startTime != null && startTime.matches(time) && endTime != null && endTime.matches(time), "PARAM_INVALID", "times must be HH:mm");
      Cloud.check(loops != null && loops.matches("[01]{7}"), "PARAM_INVALID", "loops must be seven 0/1 digits");
      DeviceAlarmNotDisturbVO rule = new DeviceAlarmNotDisturbVO();
      rule.id = Cloud.next();
      rule.startTime = startTime;
      rule.endTime = endTime;
      rule.devIds = devIds == null ? "" : devIds;
      rule.loops = loops;
      a.rules.add(rule);
      return rule.id;
    }, callback::onSuccess, callback::onError);
  }

  /** Answers true once the switch is set. */
  @Override
  public void setDeviceDNDSetting(boolean open, ITuyaDataCallback<Boolean> callback) {
    Cloud.call(() -> Cloud.login().dnd = open, x -> callback.onSuccess(true), callback::onError);
  }

  @Override
  public void getDeviceDNDSetting(ITuyaDataCallback<Boolean> callback) {
    Cloud.call(() -> Cloud.login().dnd, callback::onSuccess, callback::onError);
  }

  @Override
  public void getMessageList(ITuyaDataCallback<List<MessageBean>> callback) {
    Cloud.call(() -> messages(m -> true), callback::onSuccess, callback::onError);
  }

  @Override
  public void getMessageListByPage(int offset, int limit, ITuyaDataCallback<MessageListBean> callback) {
    Cloud.call(() -> page(messages(m -> true), offset, limit), callback::onSuccess, callback::onError);
  }

  @Override
  public void getMessageListByMsgType(int offset, int limit, int msgType, ITuyaDataCallback<MessageListBean> callback) {
    Cloud.call(() -> page(messages(m -> m.msgType == msgType), offset, limit), callback::onSuccess, callback::onError);
  }

  @Override
  public void getMessageListByMsgSrcId(int offset, int limit, int msgType, String msgSrcId, ITuyaDataCallback<MessageListBean> callback) {
    Cloud.call(() -> page(messages(m -> m.msgType == msgType && msgSrcId != null && msgSrcId.equals(m.msgSrcId)), offset, limit),
        callback::onSuccess, callback::onError);
  }

  private static List<MessageBean> messages(Predicate<MessageBean> keep) {
    List<MessageBean> out = new ArrayList<>(Cloud.login().messages);
    Collections.reverse(out);
    out.removeIf(keep.negate());
    out.sort((x, y) -> Long.compare(y.time, x.time));
    return out;
  }

  private static MessageListBean page(List<MessageBean> all, int offset, int limit) {
    MessageListBean b = new MessageListBean();
    b.totalCount = all.size();
    b.datas = Cloud.page(all, offset, limit);
    return b;
  }
}
