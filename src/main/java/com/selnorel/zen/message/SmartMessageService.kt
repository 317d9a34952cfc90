/*
 * Bridges SmartMessage requests to the SDK's message and feedback managers and turns each SDK
 * callback into one response handed to result. The overrides only choose the SDK call and narrow
 * Long arguments to Int. messageCallback and feedbackCallback build the callbacks; each takes a
 * lambda that pulls the list out of the SDK payload. The companion functions map single SDK beans
 * to models. result is answered once for each SDK callback, on success or error, and never from
 * the calling thread directly.
 */
package com.selnorel.zen.message

import com.selnorel.zen.SmartMessage
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.FeedbackMsgBean
import com.tuya.smart.home.sdk.bean.FeedbackTalkBean
import com.tuya.smart.home.sdk.bean.FeedbackTypeRespBean
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.message.MessageBean
import com.tuya.smart.sdk.bean.message.MessageListBean

/**
 * Answers the message and feedback calls from the cloud's message and feedback managers. Every
 * outcome goes through success: code 0 with the list, or code -1 with the SDK's error text.
 */
class SmartMessageService : SmartMessage.SmartMessages {

    override fun getSmartMessageList(result: SmartMessage.Result<SmartMessage.SmartMessageResponse>) {
        // Here the SDK delivers the message list itself, so the extractor is the identity lambda
        // and T is inferred as that list type.
        TuyaHomeSdk.getMessageInstance().getMessageList(messageCallback(result) { it })
    }

    override fun getSmartMessageListByPage(
        limitArg: Long,
        offsetArg: Long,
        result: SmartMessage.Result<SmartMessage.SmartMessageResponse>
    ) {
        // The SDK takes offset before limit, the reverse of this method's parameters: limit 20 and
        // offset 40 become getMessageListByPage(40, 20, ...). toInt keeps only the low 32 bits of
        // each Long and does not throw.
        TuyaHomeSdk.getMessageInstance().getMessageListByPage(
            offsetArg.toInt(), limitArg.toInt(), messageCallback(result) { it: MessageListBean -> it.datas }
        )
    }

    override fun getSmartMessageListBByType(
        msgTypeArg: Long,
        limitArg: Long,
        offsetArg: Long,
        result: SmartMessage.Result<SmartMessage.SmartMessageResponse>
    ) {
        // Arguments go as offset, limit, then type. Only the page's datas list is mapped, and a
        // null datas answers code 0 with an empty list.
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgType(
            offsetArg.toInt(), limitArg.toInt(), msgTypeArg.toInt(),
            messageCallback(result) { it: MessageListBean -> it.datas }
        )
    }

    override fun getSmartMessageListByMsgSrcId(
        msgTypeArg: Long,
        msgSrcIdArg: String,
        limitArg: Long,
        offsetArg: Long,
        result: SmartMessage.Result<SmartMessage.SmartMessageResponse>
    ) {
        // Same order as the by-type call, with the source id appended last.
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgSrcId(
            offsetArg.toInt(), limitArg.toInt(), msgTypeArg.toInt(), msgSrcIdArg,
            messageCallback(result) { it: MessageListBean -> it.datas }
        )
    }

    override fun getFeedbackTalkList(result: SmartMessage.Result<SmartMessage.SmartFeedbackResponse>) {
        // Talk entries carry no question or answer type here, so each is marked as a question;
        // only id, content and ctime are copied.
        TuyaHomeSdk.getFeedbackInstance().getFeedbackTalkList(feedbackCallback(result) { talks: List<FeedbackTalkBean> ->
            talks.map { feedbackModel(it.id, it.content, SmartMessage.SmartFeedbackType.question, it.ctime) }
        })
    }

    override fun getFeedbackList(
        hdIdArg: String,
        hdTypeArg: Long,
        result: SmartMessage.Result<SmartMessage.SmartFeedbackResponse>
    ) {
        // Each returned message keeps its own type through transformToFeedbackModel, unlike the
        // talk list above.
        TuyaHomeSdk.getFeedbackInstance().getFeedbackList(hdIdArg, hdTypeArg.toInt(), feedbackCallback(result) { list: List<FeedbackMsgBean> ->
            list.map { transformToFeedbackModel(it) }
        })
    }

    override fun getFeedbackTypeList(result: SmartMessage.Result<SmartMessage.SmartFeedbackTypeListResponse>) {
        // The type list needs nested mapping, so its callback is built inline instead of through
        // feedbackCallback. Its success and error shapes match those helpers.
        TuyaHomeSdk.getFeedbackInstance().getFeedbackType(object : ITuyaDataCallback<List<FeedbackTypeRespBean>> {
            override fun onSuccess(types: List<FeedbackTypeRespBean>?) {
                val response = SmartMessage.SmartFeedbackTypeListResponse()
                response.code = 0
                // A null SDK list becomes empty. Each type's inner list is mapped as given, with
                // no null fallback.
                response.list = types.orEmpty().map { type ->
                    val model = SmartMessage.SmartFeedbackTypeListModel()
                    model.type = type.type
                    model.list = type.list.map { item ->
                        val itemModel = SmartMessage.SmartFeedbackItemModel()
                        itemModel.hdid = item.hdId
                        // The SDK's int hdType is widened to Long for the model.
                        itemModel.hdType = item.hdType.toLong()
                        itemModel.title = item.title
                        itemModel
                    }
                    model
                }
                response.msg = ""
                result.success(response)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                val response = SmartMessage.SmartFeedbackTypeListResponse()
                response.code = -1
                response.list = listOf()
                // A null SDK message becomes an empty string, so msg is never null on failure.
                response.msg = errorMessage ?: ""
                result.success(response)
            }
        })
    }

    override fun addFeedback(
        contentArg: String,
        hdIdArg: String,
        hdTypeArg: Long,
        contactArg: String,
        result: SmartMessage.Result<SmartMessage.SmartFeedbackResponse>
    ) {
        // The SDK takes content, contact, hdId and hdType, an order different from this method's
        // parameters. The single created message comes back as a one-element list.
        TuyaHomeSdk.getFeedbackInstance().addFeedback(contentArg, contactArg, hdIdArg, hdTypeArg.toInt(), feedbackCallback(result) { added: FeedbackMsgBean ->
            listOf(transformToFeedbackModel(added))
        })
    }

    /**
     * Generic over the SDK payload type T, so one builder serves both the bare list and the paged
     * MessageListBean. messages selects the list from the payload.
     */
    private fun <T> messageCallback(
        result: SmartMessage.Result<SmartMessage.SmartMessageResponse>,
        messages: (T) -> List<MessageBean>?
    ) = object : ITuyaDataCallback<T> {
        override fun onSuccess(data: T) {
            val response = SmartMessage.SmartMessageResponse()
            response.code = 0
            // A null payload skips messages, and a null list becomes empty, so list is never null.
            response.list = data?.let(messages).orEmpty().map { transformToMessageModel(it) }
            response.msg = ""
            result.success(response)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            val response = SmartMessage.SmartMessageResponse()
            response.code = -1
            response.list = listOf()
            response.msg = errorMessage ?: ""
            result.success(response)
        }
    }

    /**
     * Works like messageCallback, but feedbacks must already return models, since talks and
     * feedback messages convert differently.
     */
    private fun <T> feedbackCallback(
        result: SmartMessage.Result<SmartMessage.SmartFeedbackResponse>,
        feedbacks: (T) -> List<SmartMessage.SmartFeedbackModel>
    ) = object : ITuyaDataCallback<T> {
        override fun onSuccess(data: T) {
            val response = SmartMessage.SmartFeedbackResponse()
            response.code = 0
            // A null payload gives an empty list rather than passing null on.
            response.list = data?.let(feedbacks).orEmpty()
            response.msg = ""
            result.success(response)
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            val response = SmartMessage.SmartFeedbackResponse()
            response.code = -1
            response.list = listOf()
            response.msg = errorMessage ?: ""
            result.success(response)
        }
    }

    companion object {
        fun transformToMessageModel(bean: MessageBean): SmartMessage.SmartMessageListModel {
            val model = SmartMessage.SmartMessageListModel()
            model.msgId = bean.id
            model.msgTypeContent = bean.msgTypeContent
            model.dateTime = bean.dateTime
            model.icon = bean.icon
            model.hasNotRead = bean.hasNotRead
            model.msgSrcId = bean.msgSrcId
            // The SDK's int fields are widened to Long to match the model.
            model.alarmType = bean.alarmType.toLong()
            model.msgType = bean.msgType.toLong()
            model.homeID = bean.homeId
            model.homeName = bean.homeName
            return model
        }

        /**
         * getOrElse turns any index outside values(), such as 5 or -1, into question instead of
         * throwing.
         */
        fun transformToFeedbackModel(bean: FeedbackMsgBean) = feedbackModel(
            bean.id,
            bean.content,
            // 0 is a question from the user and 1 an answer, the positions of SmartFeedbackType.
            SmartMessage.SmartFeedbackType.values().getOrElse(bean.type) { SmartMessage.SmartFeedbackType.question },
            bean.ctime
        )

        private fun feedbackModel(
            id: Long,
            content: String,
            type: SmartMessage.SmartFeedbackType,
            ctime: Long
        ): SmartMessage.SmartFeedbackModel {
            val model = SmartMessage.SmartFeedbackModel()
            model.uniqueId = id
            model.content = content
            model.type = type
            // ctime is sent as a decimal string, e.g. 1234 becomes "1234".
            model.ctime = ctime.toString()
            return model
        }
    }
}
