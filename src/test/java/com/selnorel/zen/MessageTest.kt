/*
 * Checks the message-center and feedback calls that Dart makes. It lists cloud messages newest
 * first, pages them, filters them by type and by source, and checks the keys each message is sent
 * with. It also files feedback about a paired device and reads the answer, and it checks the reply
 * every call gives when nobody is logged in. Messages and answers are placed on the cloud side
 * through TuyaCloud. Every reply is a response with code, msg and list, where code 0 means success
 * and -1 failure.
 */
package com.selnorel.zen

import com.selnorel.zen.SmartMessage.SmartFeedbackType.answer
import com.selnorel.zen.SmartMessage.SmartFeedbackType.question
import com.tuya.smart.home.sdk.TuyaCloud
import com.tuya.smart.sdk.bean.message.MessageBean
import org.junit.Assert.assertEquals
import org.junit.Test

class MessageTest : AppTest() {
    /**
     * The other fields derive from id, type and time, so expected maps can be worked out. For
     * example, d at 4000 with type 1 gets "at 4000", "kind 1", alarmType 10, and hasNotRead true,
     * since only times above 2000 are unread.
     */
    private fun post(id: String, type: Int, src: String, time: Long) = TuyaCloud.postMessage(MessageBean().also {
        it.id = id; it.msgType = type; it.msgSrcId = src; it.time = time; it.dateTime = "at $time"; it.msgTypeContent = "kind $type"
        it.icon = "$id.png"; it.hasNotRead = time > 2000; it.alarmType = type * 10; it.homeId = 99; it.homeName = "Cabin"
    })

    /**
     * Asserts success and returns the message ids in reply order.
     */
    private fun ids(method: String, vararg args: Any?): List<String> {
        val response = result<SmartMessage.SmartMessageResponse>(dart.messages(method, *args))
        assertEquals(0L, response.code)
        return response.list.map { it.msgId }
    }

    /**
     * Asserts code 0 and returns the feedback list.
     */
    private fun feedback(reply: Map<String, Any?>) = result<SmartMessage.SmartFeedbackResponse>(reply).also { assertEquals(0L, it.code) }.list

    private fun postFour() {
        signUp()
        // Newest first gives d, c, b, a; type 1 holds d, c, a; type 1 from s1 holds d, a.
        post("a", 1, "s1", 1000); post("b", 2, "s1", 2000); post("c", 1, "s2", 3000); post("d", 1, "s1", 4000)
    }

    @Test
    fun listsTheMessagesTheCloudHoldsNewestFirst() {
        postFour()
        val response = result<SmartMessage.SmartMessageResponse>(dart.messages("getSmartMessageList"))
        assertEquals(0L to "", response.code to response.msg)
        assertEquals(listOf("d", "c", "b", "a"), response.list.map { it.msgId })
        // Keys are as sent to Dart, including "homeID"; numbers come back as Long.
        assertEquals(mapOf("msgId" to "d", "msgTypeContent" to "kind 1", "dateTime" to "at 4000", "icon" to "d.png", "hasNotRead" to true,
            "msgSrcId" to "s1", "alarmType" to 10L, "msgType" to 1L, "homeID" to 99L, "homeName" to "Cabin"), response.list[0].toMap())
    }

    @Test
    fun pagesAndFiltersByTypeAndSource() {
        postFour()
        // Arguments are limit then offset: limit 2 at offset 1 over d, c, b, a skips d and gives
        // c, b.
        assertEquals(listOf("c", "b"), ids("getSmartMessageListByPage", 2, 1))
        // Type 1, limit 2, offset 1 over d, c, a gives c, a; for source s1 below, d, a gives just
        // a.
        assertEquals(listOf("c", "a"), ids("getSmartMessageListBByType", 1, 2, 1))
        assertEquals(listOf("a"), ids("getSmartMessageListByMsgSrcId", 1, "s1", 2, 1))
    }

    @Test
    fun addsFeedbackAndListsTheTalkWithItsAnswer() {
        val (_, devId) = pairLamp()
        val types = result<SmartMessage.SmartFeedbackTypeListResponse>(dart.messages("getFeedbackTypeList"))
        assertEquals(0L, types.code)
        // The app is one entry with id "app" and type 0; the paired lamp is listed with its id,
        // type 1 and its name.
        assertEquals(listOf("app" to listOf(Triple("app", 0L, "App")), "device" to listOf(Triple(devId, 1L, "Desk lamp"))),
            types.list.map { g -> g.type to g.list.map { Triple(it.hdid, it.hdType, it.title) } })

        // Arguments are content, hdId, hdType and contact; the reply lists the added question.
        val added = feedback(dart.messages("addFeedback", "Flickers", devId, 1, "ada@example.com")).single()
        assertEquals("Flickers" to question, added.content to added.type)
        // The app's list stays empty, since the feedback was filed against the device.
        assertEquals(listOf<Any>(), feedback(dart.messages("getFeedbackList", "app", 0)))
        TuyaCloud.answerFeedback(devId, 1, "Update the firmware")

        val talk = feedback(dart.messages("getFeedbackList", devId, 1))
        // Listed again, the question keeps every field it had when it was added.
        assertEquals(listOf(added.toMap()), talk.take(1).map { it.toMap() })
        assertEquals(listOf("Flickers" to question, "Update the firmware" to answer), talk.map { it.content to it.type })
        val talks = feedback(dart.messages("getFeedbackTalkList"))
        // Here the talk list holds one entry, showing the answer's text and time.
        assertEquals(listOf("Update the firmware" to talk[1].ctime), talks.map { it.content to it.ctime })
    }

    @Test
    fun failuresReplyCodeMinusOneWithTheSdkText() {
        val calls = listOf(
            "getSmartMessageList" to arrayOf(), "getSmartMessageListByPage" to arrayOf(10, 0),
            "getSmartMessageListBByType" to arrayOf(1, 10, 0), "getSmartMessageListByMsgSrcId" to arrayOf(1, "s1", 10, 0),
            "getFeedbackTalkList" to arrayOf(), "getFeedbackList" to arrayOf("app", 0), "getFeedbackTypeList" to arrayOf(),
            "addFeedback" to arrayOf("Hi", "app", 0, "me")
        )
        for ((method, args) in calls) {
            // Every method is called before signUp, and each must give code -1, an empty list and
            // "not logged in". fields(...).second is the field map, and the method name labels a
            // failing assertion.
            assertEquals(method, mapOf("code" to -1L, "list" to listOf<Any>(), "msg" to "not logged in"),
                (fields(dart.messages(method, *args)["result"]) as Pair<*, *>).second)
        }
        signUp()
        // After sign-in, feedback about an unknown device still fails with -1, and the message
        // names the id and type.
        val reply = result<SmartMessage.SmartFeedbackResponse>(dart.messages("addFeedback", "Hi", "lamp-9", 1, "me"))
        assertEquals(-1L to "nothing to give feedback about: lamp-9/1", reply.code to reply.msg)
    }
}
