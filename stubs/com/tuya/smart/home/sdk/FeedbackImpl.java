// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the logged-in user's feedback. Feedback is
// about the app (hdId "app", hdType 0) or a device of the user's homes (hdId devId, hdType 1); a
// talk exists per target that has feedback.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaFeedback;
import com.tuya.smart.home.sdk.bean.FeedbackMsgBean;
import com.tuya.smart.home.sdk.bean.FeedbackTalkBean;
import com.tuya.smart.home.sdk.bean.FeedbackTypeBean;
import com.tuya.smart.home.sdk.bean.FeedbackTypeRespBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import java.util.ArrayList;
import java.util.List;

final class FeedbackImpl implements ITuyaFeedback {
  @Override
  public void getFeedbackTalkList(ITuyaDataCallback<List<FeedbackTalkBean>> callback) {
    Cloud.call(() -> {
      List<FeedbackTalkBean> out = new ArrayList<>();
      Cloud.login().talks.forEach(t -> out.add(t.bean()));
      return out;
    }, callback::onSuccess, callback::onError);
  }

  /** The talk's messages, oldest first; empty when there is no such talk. */
  @Override
  public void getFeedbackList(String hdId, int hdType, ITuyaDataCallback<List<FeedbackMsgBean>> callback) {
    Cloud.call(() -> {
      Cloud.Talk t = talk(Cloud.login(), hdId, hdType);
      return t == null ? new ArrayList<>() : new ArrayList<>(t.msgs());
    }, callback::onSuccess, callback::onError);
  }

  @Override
  public void getFeedbackType(ITuyaDataCallback<List<FeedbackTypeRespBean>> callback) {
    Cloud.call(() -> types(Cloud.login()), callback::onSuccess, callback::onError);
  }

  /** Adds a question; the target must be one that getFeedbackType lists. The contact is not kept. */
  @Override
  public void addFeedback(String content, String contact, String hdId, int hdType, ITuyaDataCallback<FeedbackMsgBean> callback) {
    Cloud.call(() -> {
      Cloud.Account a = Cloud.login();
      Cloud.need(content, "content");
      FeedbackTypeBean target = types(a).stream().flatMap(g -> g.list.stream())
          .filter(x -> x.hdType == hdType && x.hdId.equals(hdId)).findFirst().orElse(null);
      Cloud.check(target != null, "PARAM_INVALID", "nothing to give feedback about: " + hdId + "/" + hdType);
      return add(a, hdId, hdType, target.title, content, 0);
    }, callback::onSuccess, callback::onError);
  }

  static List<FeedbackTypeRespBean> types(Cloud.Account a) {
    List<FeedbackTypeBean> devices = new ArrayList<>();
    for (Cloud.Home h : Cloud.homesOf(a)) {
      Cloud.devicesOf(h.bean().homeId).forEach(d -> devices.add(target(d.bean().devId, 1, d.bean().name)));
    }
    return List.of(group("app", List.of(target("app", 0, "App"))), group("device", devices));
  }

  private static FeedbackTypeRespBean group(String type, List<FeedbackTypeBean> list) {
    FeedbackTypeRespBean g = new FeedbackTypeRespBean();
    g.type = type;
    g.list = new ArrayList<>(list);
    return g;
  }

  private static FeedbackTypeBean target(String hdId, int hdType, String title) {
    FeedbackTypeBean t = new FeedbackTypeBean();
    t.hdId = hdId;
    t.hdType = hdType;
    t.title = title;
    return t;
  }

  static Cloud.Talk talk(Cloud.Account a, String hdId, int hdType) {
    return a.talks.stream().filter(t -> t.bean().hdType == hdType && t.bean().hdId.equals(hdId)).findFirst().orElse(null);
  }

  /** Adds a message (type 0 question, 1 answer) to the talk, creating it with the title if new. */
  static FeedbackMsgBean add(Cloud.Account a, String hdId, int hdType, String title, String content, int type) {
    Cloud.Talk t = talk(a, hdId, hdType);
    if (t == null) {
      FeedbackTalkBean bean = new FeedbackTalkBean();
      bean.id = Cloud.next();
      bean.hdId = hdId;
      bean.hdType = hdType;
      bean.title = title;
      t = new Cloud.Talk(bean, new ArrayList<>());
    }
    FeedbackMsgBean m = new FeedbackMsgBean();
    m.id = Cloud.next();
    m.content = content;
    m.type = type;
    m.ctime = System.currentTimeMillis();
    m.hdId = hdId;
    m.hdType = hdType;
    t.msgs().add(m);
    t.bean().content = content;
    t.bean().ctime = m.ctime;
    a.talks.remove(t);
    a.talks.add(0, t);
    return m;
  }
}
