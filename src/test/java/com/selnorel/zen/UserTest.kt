/*
 * Walks the success path of each user channel method, u1 to u13, through dart.user: every call
 * must answer code 0, and its effect is then read back through getUserInfo or isLogin. The sent
 * helper asserts that sending a code worked and returns the code the Tuya cloud recorded for that
 * name, which register, login, reset and binding requests then carry. Where a test signs up
 * several accounts, the info follows whichever account registered or logged in last.
 */
package com.selnorel.zen

import com.selnorel.zen.UserMessage.CodeType
import com.selnorel.zen.UserMessage.LoginType
import com.tuya.smart.home.sdk.TuyaCloud
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import java.io.File

class UserTest : AppTest() {
    private fun call(method: String, vararg args: Any?) = code(dart.user(method, *args))
    /**
     * Fails at once if the send is refused, and the !! turns a missing recorded code into a
     * failure here rather than in a later request.
     */
    private fun sent(type: CodeType, name: String): String {
        assertEquals(0L, call("sendVerifyCode", codeRequest(type, name)))
        return TuyaCloud.lastCode(name)!!
    }
    private fun info() = result<UserMessage.TuyaUserInfo>(dart.user("getUserInfo"))
    private fun isLogin() = result<UserMessage.LoginResult>(dart.user("isLogin")).isLogin
    /**
     * A successful register leaves that account signed in, as the checks in u4 show.
     */
    private fun signUpPhone(phone: String, password: String = "pw") =
        assertEquals(0L, call("register", userRequest(LoginType.phone, phone, password, sent(CodeType.register, phone))))

    @Test
    fun u1LogsInBySmsCodePhonePasswordAndEmailPassword() {
        assertEquals(0L, call("login", userRequest(LoginType.phoneSms, "5550101", code = sent(CodeType.login, "5550101"))))
        assertEquals("5550101", info().phoneNumber)
        // Two more accounts; each later login switches the session, which the info checks confirm.
        signUpPhone("5550102", "pw2")
        signUp("ada@example.com", "secret")
        assertEquals(0L, call("login", userRequest(LoginType.phone, "5550102", "pw2")))
        assertEquals("5550102", info().phoneNumber)
        assertEquals(0L, call("login", userRequest(LoginType.email, "ada@example.com", "secret")))
        assertEquals("ada@example.com", info().email)
    }

    @Test
    fun u2IsLoginFollowsTheSession() {
        // No session exists before signUp, and signUp leaves one open.
        assertEquals(false, isLogin())
        signUp()
        assertEquals(true, isLogin())
    }

    @Test
    fun u3SendsCodesForEachPurpose() {
        signUp()
        for ((type, name) in listOf(CodeType.register to "bo@example.com", CodeType.login to "5550103",
            CodeType.resetPassword to "ada@example.com", CodeType.bindingPhone to "5550104", CodeType.bindingEmail to "cy@example.com")) {
            assertTrue(sent(type, name).matches(Regex("\\d{6}")))
        }
    }

    @Test
    fun u4RegistersByEmailAndByPhone() {
        signUp("ada@example.com")
        // The email signup reports regType email; after the phone signup the info follows that
        // account and reports phone.
        assertEquals(UserMessage.TYRegType.email, info().regType)
        signUpPhone("5550105")
        assertEquals(true, isLogin())
        assertEquals("5550105", info().phoneNumber)
        assertEquals(UserMessage.TYRegType.phone, info().regType)
    }

    @Test
    fun u5ResetsPasswordByEmailAndByPhone() {
        signUp("ada@example.com", "old")
        signUpPhone("5550106", "old")
        for ((type, name) in listOf(LoginType.email to "ada@example.com", LoginType.phone to "5550106")) {
            // Each reset carries a real reset code and the new password in changedPassword; the
            // old password then answers -1 and the new one 0.
            val req = userRequest(type, name, code = sent(CodeType.resetPassword, name)).also { it.changedPassword = "new" }
            assertEquals(0L, call("resetPassword", req))
            assertEquals(-1L, call("login", userRequest(type, name, "old")))
            assertEquals(0L, call("login", userRequest(type, name, "new")))
        }
    }

    @Test
    fun u6GetsTheLoggedInUsersInfo() {
        signUp("ada@example.com")
        val info = info()
        assertEquals("ada@example.com", info.email)
        // For an email account the user name is the email itself and the country code is "1".
        assertEquals("ada@example.com", info.userName)
        assertEquals("1", info.countryCode)
        assertNotNull(info.uid)
        assertNotNull(info.sid)
    }

    @Test
    fun u7ChangesTheNickname() {
        signUp()
        assertEquals(0L, call("update", "Ada L."))
        assertEquals("Ada L.", info().nickName)
    }

    @Test
    fun u8UploadsTheHeadIcon() {
        signUp()
        // Two bytes are written; the head icon URL then reads back as the file's URI string.
        val file = File.createTempFile("head", ".png").apply { writeBytes(byteArrayOf(1, 2)); deleteOnExit() }
        assertEquals(0L, call("updateHeadIcon", UserMessage.FileRequest().also { it.path = file.path }))
        assertEquals(file.toURI().toString(), info().headIconUrl)
    }

    @Test
    fun u9SetsTheTimeZone() {
        signUp()
        assertEquals(0L, call("updateTime", "Asia/Tokyo"))
        assertEquals("Asia/Tokyo", info().timezoneId)
    }

    @Test
    fun u10BindsAPhoneThenChangesTheBoundEmail() {
        // Binding a phone keeps the signup email; binding a new email afterwards replaces the
        // email while the phone stays.
        signUp("ada@example.com")
        val phone = userRequest(LoginType.bindingPhone, "5550107", code = sent(CodeType.bindingPhone, "5550107"))
        assertEquals(0L, call("binding", phone))
        assertEquals("5550107", info().phoneNumber)
        val email = userRequest(LoginType.bindingEmail, "new@example.com", code = sent(CodeType.bindingEmail, "new@example.com"))
        assertEquals(0L, call("binding", email))
        assertEquals("new@example.com", info().email)
        assertEquals("5550107", info().phoneNumber)
    }

    @Test
    fun u11LogsOut() {
        signUp()
        assertEquals(0L, call("loginOut"))
        assertEquals(false, isLogin())
        // After logout the info still answers, but without a uid.
        assertEquals(null, info().uid)
    }

    @Test
    fun u12CancelsTheAccount() {
        signUp("ada@example.com", "secret")
        // Cancelling ends the session and removes the account, so its old password no longer logs
        // in.
        assertEquals(0L, call("cancelAccount"))
        assertEquals(false, isLogin())
        assertEquals(-1L, call("login", userRequest(LoginType.email, "ada@example.com", "secret")))
    }

    @Test
    fun u13ListsCountries() {
        val reply = result<UserMessage.UserResponse>(dart.user("getCountryList"))
        assertEquals(0L, reply.code)
        // The message is JSON text whose "countries" array must hold an entry with code "1".
        val countries = JSONObject(reply.message).getJSONArray("countries")
        assertTrue((0 until countries.length()).any { countries.getJSONObject(it).getString("code") == "1" })
    }
}
