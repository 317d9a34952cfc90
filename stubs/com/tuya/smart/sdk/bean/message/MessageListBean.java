// Stand-in for the IoT cloud SDK (com.tuya.smart.*): one page of messages and the count before paging.
package com.tuya.smart.sdk.bean.message;

import java.util.List;

public class MessageListBean {
  public int totalCount;
  public List<MessageBean> datas;
}
