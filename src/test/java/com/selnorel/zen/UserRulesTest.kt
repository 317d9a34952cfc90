/*
 * Checks the failure side of the user channel. Each case sends a request through the test harness,
 * reads the UserResponse and expects code -1 with an exact message; a call that cannot run at all
 * is expected to answer with an error map instead. The sent helper asks for a verification code
 * and then reads the code the Tuya cloud recorded for that name, so a test can hold a real code
 * and still send a wrong one. Cases cover codes used for the wrong purpose, unknown accounts, bad
 * profile input, calls without a session, the Google registration type, binding and the push
 * alias.
 */
package com.selnorel.zen

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import com.selnorel.zen.UserMessage.CodeType
import com.selnorel.zen.UserMessage.LoginType
import com.selnorel.zen.user.IotLoginManager
import com.tuya.smart.home.sdk.TuyaCloud
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class UserRulesTest : AppTest() {
    /**
     * Runs the call built by dart.send at once and takes its "result" entry; the cast gives null
     * when that entry is missing.
     */
    private fun reply(method: String, vararg args: Any?) =
        dart.send("UserApi.$method", UserMessage.UserApi.getCodec(), *args)()?.get("result") as UserMessage.UserResponse?
    private fun sent(type: CodeType, name: String): String? {
        reply("sendVerifyCode", codeRequest(type, name))
        return TuyaCloud.lastCode(name)
    }
    private fun info() = result<UserMessage.TuyaUserInfo>(dart.user("getUserInfo"))
    /**
     * A null reply fails both checks, since r?.code is then null and not -1.
     */
    private fun assertFails(message: String, r: UserMessage.UserResponse?) {
        assertEquals(-1L, r?.code)
        assertEquals(message, r?.message)
    }

    @Test
    fun eachCodeTypeReachesItsOwnSdkPurpose() {
        signUp("ada@example.com")
        // After signUp the address already has an account, so a register code is refused; a reset
        // code for an address never signed up is refused the other way.
        assertFails("account already exists", reply("sendVerifyCode", codeRequest(CodeType.register, "ada@example.com")))
        assertFails("no such account", reply("sendVerifyCode", codeRequest(CodeType.resetPassword, "zed@example.com")))
        // A register code for 5550110 is refused by an SMS login on that number, and a login code
        // by register, so a code only passes for the purpose it was sent for.
        val registerCode = sent(CodeType.register, "5550110")
        assertFails("wrong or expired verification code", reply("login", userRequest(LoginType.phoneSms, "5550110", code = registerCode)))
        val loginCode = sent(CodeType.login, "5550111")
        assertFails("wrong or expired verification code", reply("register", userRequest(LoginType.phone, "5550111", "pw", loginCode)))
        // With type cleared the call cannot run, so it is read through dart.user as an error map
        // whose code is the exception's simple class name.
        val noType = dart.user("sendVerifyCode", codeRequest(CodeType.login, "5550112").also { it.type = null })
        assertEquals("NullPointerException", (noType["error"] as Map<*, *>)["code"])
    }

    @Test
    fun failedLoginRegisterAndResetAnswerMinusOne() {
        signUp("ada@example.com", "secret")
        // A second account by phone, so the password, code and reset checks below run on both
        // email and phone.
        assertEquals(0L, reply("register", userRequest(LoginType.phone, "5550113", "pw", sent(CodeType.register, "5550113")))!!.code)
        assertFails("wrong password", reply("login", userRequest(LoginType.email, "ada@example.com", "nope")))
        assertFails("wrong password", reply("login", userRequest(LoginType.phone, "5550113", "nope")))
        assertFails("no such account", reply("login", userRequest(LoginType.email, "zed@example.com", "secret")))
        // A real login code is pending, so the refusal comes from sending "x" instead of it.
        sent(CodeType.login, "5550113")
        assertFails("wrong or expired verification code", reply("login", userRequest(LoginType.phoneSms, "5550113", code = "x")))
        sent(CodeType.register, "bo@example.com")
        assertFails("wrong or expired verification code", reply("register", userRequest(LoginType.email, "bo@example.com", "pw", "x")))
        for ((type, name) in listOf(LoginType.email to "ada@example.com", LoginType.phone to "5550113")) {
            sent(CodeType.resetPassword, name)
            val req = userRequest(type, name, code = "x").also { it.changedPassword = "new" }
            assertFails("wrong or expired verification code", reply("resetPassword", req))
        }
        // No code was ever sent here, and the answer names the missing account rather than the
        // code.
        val unknown = userRequest(LoginType.email, "zed@example.com", code = "x").also { it.changedPassword = "new" }
        assertFails("no such account", reply("resetPassword", unknown))
    }

    @Test
    fun badProfileInputAnswersMinusOne() {
        signUp()
        assertFails("Image path is null", reply("updateHeadIcon", UserMessage.FileRequest().also { it.path = "" }))
        // A path to a file that does not exist only gets code -1; its message is not pinned.
        assertEquals(-1L, reply("updateHeadIcon", UserMessage.FileRequest().also { it.path = "/no/such/head.png" })?.code)
        assertFails("unknown time zone Mars/Base", reply("updateTime", "Mars/Base"))
        // Neither failed upload touched the profile: the head icon URL stays the empty string.
        assertEquals("", info().headIconUrl)
    }

    @Test
    fun regTypeIsOtherForThirdPartyAccountsAndWithoutUser() {
        // With no one logged in the info still answers, with regType other.
        assertEquals(UserMessage.TYRegType.other, info().regType)
        // thirdLogin answers only after the Google sign-in screen it started returns, so the
        // pending reply is read later.
        val pending = dart.send("UserApi.thirdLogin", UserMessage.UserApi.getCodec(),
            UserMessage.ThirdRequest().also { it.type = UserMessage.ThirdLoginType.google; it.countryCode = "1" })
        val sa = shadowOf(activity)
        // Plays the sign-in screen: answers the started intent with RESULT_OK and an "idToken"
        // extra.
        sa.receiveResult(sa.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("idToken", "g-1"))
        // Runs what was posted to the main looper, so the reply is complete before it is read.
        shadowOf(getMainLooper()).idle()
        assertEquals(0L, code(pending()!!))
        assertEquals(UserMessage.TYRegType.other, info().regType)
    }

    @Test
    fun bindingBindsWhenNothingIsBoundAndChangesTheUsernameOtherwise() {
        // The SMS login already binds 5550114, so binding 5550115 later replaces it, while the
        // email bound in between stays.
        assertEquals(0L, reply("login", userRequest(LoginType.phoneSms, "5550114", code = sent(CodeType.login, "5550114")))!!.code)
        sent(CodeType.bindingEmail, "ada@example.com")
        assertFails("wrong or expired verification code", reply("binding", userRequest(LoginType.bindingEmail, "ada@example.com", code = "x")))
        val email = userRequest(LoginType.bindingEmail, "ada@example.com", code = sent(CodeType.bindingEmail, "ada@example.com"))
        assertEquals(0L, reply("binding", email)!!.code)
        sent(CodeType.bindingPhone, "5550115")
        assertFails("wrong or expired verification code", reply("binding", userRequest(LoginType.bindingPhone, "5550115", code = "x")))
        val phone = userRequest(LoginType.bindingPhone, "5550115", code = sent(CodeType.bindingPhone, "5550115"))
        assertEquals(0L, reply("binding", phone)!!.code)
        assertEquals(listOf("ada@example.com", "5550115"), info().let { listOf(it.email, it.phoneNumber) })
    }

    @Test
    fun missingRequiredArgumentAnswersAnError() {
        // A null argument is refused before the method runs, with a message naming paramsArg.
        val error = dart.user("login", null)["error"] as Map<*, *>
        assertEquals("java.lang.NullPointerException: paramsArg unexpectedly null.", error["message"])
    }

    @Test
    fun userCallsFailWithoutLogin() {
        // A real file, so updateHeadIcon can only fail for lack of a session.
        val file = File.createTempFile("head", ".png").apply { deleteOnExit() }
        val calls = listOf(
            "update" to "Ada", "updateHeadIcon" to UserMessage.FileRequest().also { it.path = file.path }, "updateTime" to "UTC",
            "sendVerifyCode" to codeRequest(CodeType.bindingPhone, "5550116"),
            "binding" to userRequest(LoginType.bindingPhone, "5550116", code = "1"))
        // The assertion message names the method and, for a UserRequest, its type; other arguments
        // show null there.
        for ((method, arg) in calls) assertEquals("$method ${(arg as? UserMessage.UserRequest)?.type}", -1L, reply(method, arg)?.code)
        assertEquals(-1L, reply("loginOut")?.code)
        assertEquals(-1L, reply("cancelAccount")?.code)
    }

    @Test
    fun pushAliasIsDroppedOnLogoutAndSetAgainOnLogin() {
        // The checks below dereference mPushAgent with !!, so it has to be set by then.
        dart.user("confirmPrivacyAgreement")
        val lm = IotLoginManager.getInstance()
        signUp("ada@example.com", "secret")
        assertEquals(0L, reply("loginOut")?.code)
        // Logging out leaves the push agent with no aliases at all.
        assertEquals(emptyMap<String, String>(), lm.mPushAgent!!.aliases)
        assertEquals(0L, reply("login", userRequest(LoginType.email, "ada@example.com", "secret"))?.code)
        // Logging in again sets exactly one alias, keyed "TUYA_SMART", holding the login manager's
        // device token.
        assertEquals(mapOf("TUYA_SMART" to lm.deviceToken), lm.mPushAgent!!.aliases)
    }
}
