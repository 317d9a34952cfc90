// Stand-in for the IoT cloud SDK (com.tuya.smart.*): the user's feedback talks.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.FeedbackMsgBean;
import com.tuya.smart.home.sdk.bean.FeedbackTalkBean;
import com.tuya.smart.home.sdk.bean.FeedbackTypeRespBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import java.util.List;

/**
 * Declares only the feedback calls, and every result arrives through an ITuyaDataCallback.
 */
public interface ITuyaFeedback {
  void getFeedbackTalkList(ITuyaDataCallback<List<FeedbackTalkBean>> callback);

  void getFeedbackList(String hdId, int hdType, ITuyaDataCallback<List<FeedbackMsgBean>> callback);

  void getFeedbackType(ITuyaDataCallback<List<FeedbackTypeRespBean>> callback);

  void addFeedback(String content, String contact, String hdId, int hdType, ITuyaDataCallback<FeedbackMsgBean> callback);
}
