/*
 * Bridges the UserMessage.UserApi calls to the Tuya home SDK: accounts, verification codes,
 * profile edits, push and do-not-disturb settings, third-party and quick login, and a few
 * app-level actions. Most overrides build a fresh UserResponse and pass it, with the caller's
 * result, into a callback object that answers once the SDK calls back. The request's type enum
 * picks which SDK call runs. isLogin and getUserInfo instead return at once from the SDK's cached
 * user. Login, push alias, quick login, locale, UI and quit calls read shared state from the
 * IotLoginManager singleton (token, push agent, activity, application context), which must already
 * be set up.
 */
package com.selnorel.zen.user

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat

import com.selnorel.zen.MainApplication
import com.selnorel.zen.UserMessage
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.push.PushType

import java.io.File
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Holds no state of its own; each call reads the SDK or IotLoginManager singletons afresh, so one
 * instance can serve every request.
 */
class UserService : UserMessage.UserApi {

    /**
     * Each supported type maps to its own SDK call and callback class, and the service passes
     * itself into each callback.
     */
    override fun login(
        params: UserMessage.UserRequest?,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        when (params?.type) {
            UserMessage.LoginType.phoneSms -> {
                // SMS login sends params.code as the verification code, not the password.
                TuyaHomeSdk.getUserInstance()
                    .loginWithPhone(
                        params.countryCode,
                        params.account,
                        params.code,
                        LoginCallback(result, this)
                    )
            }

            // Password login by phone pairs loginWithPhonePassword with a logging callback
            // variant, unlike the SMS branch.
            UserMessage.LoginType.phone -> {
                Log.d("Phone", "========Password login!!!!=========" + params.countryCode + " " + params.account)
                TuyaHomeSdk.getUserInstance()
                    .loginWithPhonePassword(
                        params.countryCode,
                        params.account,
                        params.password,
                        LoginLoggingCallback(result, this)
                    )
            }

            // Email login also forwards countryCode, and it uses the silent callback variant.
            UserMessage.LoginType.email -> {
                Log.d("Email", "========Password login!!!!=========")
                TuyaHomeSdk.getUserInstance()
                    .loginWithEmail(
                        params.countryCode,
                        params.account,
                        params.password,
                        LoginSilentCallback(result, this)
                    )
            }

            else -> {
                print("other login type")
            }
        }
    }

    /**
     * 登录成功后，以设备 token 作为友盟别名
     */
    internal  fun onLoginSuccess() {
        try {
            // The alias is set only when the device token is non-empty and a push agent exists;
            // the setAlias outcome is ignored, and any Error thrown here is caught so it does not
            // reach the caller.
            if (IotLoginManager.getInstance().deviceToken.isNotEmpty() && IotLoginManager.getInstance().mPushAgent != null) {
                IotLoginManager.getInstance().mPushAgent?.setAlias(
                    IotLoginManager.getInstance().deviceToken,
                    "TUYA_SMART"
                ) { _, _ -> }
            }
        } catch (_: Error) {
        }
    }

    /**
     * Reads the SDK's login flag at call time, so the answer reflects the current cached session
     * only.
     */
    override fun isLogin(): UserMessage.LoginResult {
        val result = UserMessage.LoginResult()
        result.isLogin = TuyaHomeSdk.getUserInstance().isLogin
        return result
    }

    /**
     * Binding codes go one of two ways: a bind code to the new address when the account has none
     * yet, or a code by user name when one already exists.
     */
    override fun sendVerifyCode(
        params: UserMessage.VerifyCodeRequest?,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val userInstance = TuyaHomeSdk.getUserInstance()
        val response = UserMessage.UserResponse()

        when (params?.type) {
            /*
            * if user has no phone number yet, send the bind code to the new phone,
            * otherwise send the code to the current account
            * */
            UserMessage.CodeType.bindingPhone -> {
                // The test is isEmpty() == true, so a null mobile or a null cached user counts as
                // "has a phone" and goes to the else branch with code type 7.
                if (TuyaHomeSdk.getUserInstance().user?.mobile?.isEmpty() == true) {
                    userInstance.sendBindVerifyCode(
                        params.countryCode,
                        params.userName,
                        BindPhoneVerifyCodeCallback(response, result)
                    )
                } else {
                    // Type 7 is used for both the change-phone and the change-email code.
                    userInstance.sendVerifyCodeWithUserName(
                        params?.userName,
                        "",
                        params.countryCode,
                        7,
                        ChangePhoneVerifyCodeCallback(response, result)
                    )
                }
            }
            /*
             * if user has used phoneNumber login
             * when user need binding email, should send code by email
             * */
            UserMessage.CodeType.bindingEmail -> {
                // Same null rule as the phone branch: a null email or user falls through to
                // sendVerifyCodeWithUserName; here countryCode and userName must be non-null or
                // the !! throws.
                if (TuyaHomeSdk.getUserInstance().user?.email?.isEmpty() == true) {
                    userInstance.sendBindVerifyCodeWithEmail(
                        params.countryCode!!,
                        params.userName!!,
                        BindEmailVerifyCodeCallback(response, result)
                    )
                } else {
                    userInstance.sendVerifyCodeWithUserName(
                        params.userName,
                        "",
                        params.countryCode,
                        7,
                        ChangeEmailVerifyCodeCallback(response, result)
                    )
                }
            }

            else -> {
                // Every other code type is mapped through getType; params.type must be non-null at
                // this point.
                if (params != null) {
                    userInstance.sendVerifyCodeWithUserName(
                        params.userName,
                        "",
                        params.countryCode,
                        getType(params.type!!),
                        SendVerifyCodeCallback(response, result)
                    )
                }
            }
        }
    }

    /**
     * Turns a code type into the SDK's numeric code: register gives 1, login gives 2,
     * resetPassword gives 3; for example CodeType.login reaches sendVerifyCodeWithUserName as 2,
     * and any other type as -1.
     */
    private fun getType(type: UserMessage.CodeType): Int {
        return when (type) {
            UserMessage.CodeType.register -> 1
            UserMessage.CodeType.login -> 2
            UserMessage.CodeType.resetPassword -> 3
            else -> -1
        }
    }

    /**
     * The new password comes from params.changedPassword, and params.code carries the verification
     * code sent earlier.
     */
    override fun resetPassword(
        params: UserMessage.UserRequest?,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val userInstance = TuyaHomeSdk.getUserInstance()
        val response = UserMessage.UserResponse()


        // Only the email and phone types reset a password; any other type, including a null
        // request, only prints.
        when (params?.type) {
            UserMessage.LoginType.email -> {
                userInstance.resetEmailPassword(
                    params.countryCode,
                    params.account,
                    params.code,
                    params.changedPassword,
                    EmailResetPasswordCallback(response, result)
                )
            }

            UserMessage.LoginType.phone -> {
                userInstance.resetPhonePassword(
                    params.countryCode,
                    params.account,
                    params.code,
                    params.changedPassword,
                    PhoneResetPasswordCallback(response, result)
                )
            }

            else -> {
                print("Reset password other type")
            }
        }
    }

    /**
     * params is non-null here, unlike login; email and phone register with account, password and
     * code, and any other type makes no call.
     */
    override fun register(
        params: UserMessage.UserRequest,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val userInstance = TuyaHomeSdk.getUserInstance()
        val response = UserMessage.UserResponse()

        when (params.type) {
            UserMessage.LoginType.email -> {
                userInstance.registerAccountWithEmail(
                    params.countryCode,
                    params.account,
                    params.password,
                    params.code,
                    EmailRegisterCallback(response, result)
                )
            }

            UserMessage.LoginType.phone -> {
                userInstance.registerAccountWithPhone(
                    params.countryCode,
                    params.account,
                    params.password,
                    params.code,
                    PhoneRegisterCallback(response, result)
                )
            }

            else -> {}
        }
    }

    /**
     * Starts a refresh of the user info but does not wait for it, so the fields below come from
     * the user cached at call time.
     */
    override fun getUserInfo(): UserMessage.TuyaUserInfo {
        TuyaHomeSdk.getUserInstance().updateUserInfo(UserInfoCallback())
        val info = UserMessage.TuyaUserInfo()
        val user = TuyaHomeSdk.getUserInstance().user
        info.countryCode = user?.phoneCode
        info.sid = user?.sid
        info.uid = user?.uid
        info.headIconUrl = user?.headPic
        info.nickName = user?.nickName
        info.userName = user?.username
        info.phoneNumber = user?.mobile
        // With no cached user this yields the string "null", because toString on a null receiver
        // returns that text.
        info.regionCode = user?.regFrom.toString()
        info.timezoneId = user?.timezoneId
        info.email = user?.email
        info.userType = user?.userType?.toLong()
        // regFrom 0 maps to email and 1 to phone; any other value, or no cached user, maps to
        // other.
        info.regType = when (user?.regFrom) {
            0 -> {
                UserMessage.TYRegType.email
            }

            1 -> {
                UserMessage.TYRegType.phone
            }

            else -> {
                UserMessage.TYRegType.other
            }

        }
        return info
    }

    /**
     * Forwards the nick name unchanged, null included, and answers through UserUpdateCallback.
     */
    override fun update(
        nickName: String?,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val response = UserMessage.UserResponse()

        TuyaHomeSdk.getUserInstance().updateNickName(nickName, UserUpdateCallback(response, result))
    }

    override fun updateHeadIcon(
        params: UserMessage.FileRequest?,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val response = UserMessage.UserResponse()

        // An empty or null path answers through success with code -1, so callers must check the
        // code, not only the callback kind.
        if (params != null && !params.path.isNullOrEmpty()) {
            val file = File(params.path)
            TuyaHomeSdk.getUserInstance().uploadUserAvatar(file, HeadIconUpdateCallback(response, result))
        } else {
            response.code = -1
            response.message = "Image path is null"
            result?.success(response)
        }
    }

    /**
     * Passes the time zone id straight to the SDK; checking it is left to the SDK call.
     */
    override fun updateTime(
        zone: String?,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val response = UserMessage.UserResponse()

        TuyaHomeSdk.getUserInstance().updateTimeZone(zone, UpdateTimeCallback(response, result))
    }

    /**
     * The same countryCode, account and code feed either the username-change API (through the map)
     * or the direct bind calls.
     */
    override fun binding(
        params: UserMessage.UserRequest,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val userInstance = TuyaHomeSdk.getUserInstance()
        val response = UserMessage.UserResponse()

        // Values may be null, so the map is cast to Map<String, Any> for requestWithApiName.
        val map = mapOf(
            "countryCode" to params.countryCode,
            "username" to params.account,
            "code" to params.code
        )

        // an account that already has a phone or email changes its username instead of binding
        if (
            (params.type == UserMessage.LoginType.bindingPhone && TuyaHomeSdk.getUserInstance().user?.mobile?.isEmpty() == false) ||
            (params.type == UserMessage.LoginType.bindingEmail && TuyaHomeSdk.getUserInstance().user?.email?.isEmpty() == false)
        ) {
            // Example: type bindingPhone when the cached mobile is non-empty takes this path,
            // while a null user or null mobile compares false and goes to bindMobile.
            TuyaHomeSdk.getRequestInstance().requestWithApiName(
                "tuya.m.user.username.change",
                "1.0",
                map as Map<String, Any>,
                String::class.java,
                BindingDataCallback(response, result)
            )
        } else {
            when (params.type) {
                UserMessage.LoginType.bindingPhone -> {
                    userInstance.bindMobile(
                        params.countryCode,
                        params.account,
                        params.code,
                        BindingResultCallback(response, result)
                    )
                }

                UserMessage.LoginType.bindingEmail -> {
                    // Binding an email needs the cached user's sid, so with no cached user the
                    // method returns before any SDK call.
                    val user = TuyaHomeSdk.getUserInstance().user ?: return
                    userInstance.bindEmail(
                        params.countryCode!!,
                        params.account!!,
                        params.code!!,
                        user.sid,
                        BindingEmailCallback(response, result)
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * The outcome of the logout is reported only through LogoutCallback.
     */
    override fun loginOut(result: UserMessage.Result<UserMessage.UserResponse>?) {
        val response = UserMessage.UserResponse()
        TuyaHomeSdk.getUserInstance().logout(LogoutCallback(response, result))
    }

    /**
     * Cancels the account through the SDK; the response is filled in by CancelAccountCallback.
     */
    override fun cancelAccount(result: UserMessage.Result<UserMessage.UserResponse>?) {
        val response = UserMessage.UserResponse()
        TuyaHomeSdk.getUserInstance().cancelAccount(CancelAccountCallback(response, result))
    }

    /**
     * Sends the country-list API with no parameters and asks for the reply as a String.
     */
    override fun getCountryList(result: UserMessage.Result<UserMessage.UserResponse>?) {
        val response = UserMessage.UserResponse()
        TuyaHomeSdk.getRequestInstance().requestWithApiName(
            "tuya.m.country.list",
            "1.0",
            emptyMap<String, Any>(),
            String::class.java,
            CountryListCallback(response, result)
        )
    }

    override fun change(language: String?) {
        // Switches the default locale and the app's resources to the given language tag.
        val locale = Locale.forLanguageTag(language!!)
        // language must be non-null, since the !! above throws otherwise; the default locale
        // changes first, and then the same locale is written into a copy of the app resources'
        // configuration.
        Locale.setDefault(locale)
        val resources = IotLoginManager.getInstance().applicationContext.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Only a non-null enable triggers the SDK call; the marketing push type is fixed here.
     */
    override fun setMarketingPushStatusWithStatus(
        enable: Boolean?,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val response = UserMessage.UserResponse()
        if (enable != null) {
            TuyaHomeSdk.getPushInstance().setPushStatusByType(
                PushType.PUSH_MARKETING, enable, MarketingPushStatusSetCallback(response, result)
            )
        }
    }

    /**
     * Asks for the marketing push flag; MarketingPushStatusCallback turns it into the Boolean
     * result.
     */
    override fun getMarketingPushStatus(result: UserMessage.Result<Boolean>?) {
        TuyaHomeSdk.getPushInstance()
            .getPushStatusByType(PushType.PUSH_MARKETING, MarketingPushStatusCallback(result))
    }

    /**
     * Reads the general push switch, as opposed to the marketing-only flag above.
     */
    override fun getPushStatus(result: UserMessage.Result<Boolean>?) {
        TuyaHomeSdk.getPushInstance().getPushStatus(PushStatusCallback(result))
    }

    override fun setPushStatusWithStatus(
        enable: Boolean?,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val response = UserMessage.UserResponse()
        if (enable != null) {
            TuyaHomeSdk.getPushInstance().setPushStatus(
                enable,
                PushStatusSetCallback(response, result)
            )
        }
    }

    /**
     * The message instance is fetched once and shared by the DND list request and the setting
     * update.
     */
    override fun setPushNoDisturbSettingStatus(
        enable: Boolean?,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val response = UserMessage.UserResponse()
        val messageInstance = TuyaHomeSdk.getMessageInstance()

        if (enable != null) {
            // fetch the DND list when enabling
            if (enable) {
                // The list request is not awaited; setDeviceDNDSetting below is issued right after
                // it.
                messageInstance.getDNDList(DndListCallback(messageInstance))
            }

            messageInstance.setDeviceDNDSetting(enable, NoDisturbStatusSetCallback(response, result))
        }
    }

    override fun getPushNoDisturbSettingStatus(result: UserMessage.Result<Boolean>?) {
        TuyaHomeSdk.getMessageInstance()
            .getDeviceDNDSetting(NoDisturbStatusCallback(result))
    }

    /**
     * Each provider gets its own callback object holding the response, the result and the original
     * params.
     */
    override fun thirdLogin(
        params: UserMessage.ThirdRequest?,
        result: UserMessage.Result<UserMessage.UserResponse>?
    ) {
        val response = UserMessage.UserResponse()
        val instance = IotLoginManager.getInstance()

        when (params?.type) {
            UserMessage.ThirdLoginType.google -> {
                instance.signInWithGoogle(GoogleThirdLogin(response, result, params))
            }

            UserMessage.ThirdLoginType.facebook -> {
                IotLoginManager.getInstance()
                    .signInWithFacebook(FacebookThirdLogin(response, result, params))
            }

            UserMessage.ThirdLoginType.wechat -> {
                IotLoginManager.getInstance()
                    .signInWithWechat(WechatThirdLogin(response, result, params))
            }

            UserMessage.ThirdLoginType.qq -> {
                IotLoginManager.getInstance()
                    .signInWithQQ(QqThirdLogin(response, result, params))
            }

            else -> {
                // An unknown or null type answers through success with code -1, so callers must
                // check the code.
                response.code = -1
                response.message = "Login type invalid!"
                result?.success(response)
            }
        }
    }

    /**
     * With no cached token it first checks for a SIM and prefetches the number; with a token it
     * runs one-pass login directly.
     */
    override fun quickGetNumber(
        isLogin: Boolean?,
        result: UserMessage.Result<UserMessage.QuickLoginResponse>?
    ) {
        val manager = IotLoginManager.getInstance()
        val response = UserMessage.QuickLoginResponse()

        // A null isLogin passes a null UI config; otherwise the config is built for login or
        // non-login use.
        manager.quickLogin.setUnifyUiConfig(
            isLogin?.let { QuickLoginUiConfig.getUiConfig(IotLoginManager.getInstance().activity, it) }
        )

        // No SIM answers at once with code -1 and message "failed", and no permission request or
        // prefetch is made.
        if (manager.token.isEmpty()) {
            if (!hasSimCard(IotLoginManager.getInstance().activity)) {
                response.code = -1
                response.message = "failed"
                result?.success(response)
                return
            } else {
                // Asks for READ_PHONE_STATE with request code 0, then starts the prefetch without
                // waiting for the user's answer.
                ActivityCompat.requestPermissions(
                    IotLoginManager.getInstance().activity,
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    0
                )
                manager.quickLogin.prefetchMobileNumber(QuickLoginPreMobileCallback(manager, response, result))
            }
        } else {
            // A non-empty token skips the SIM check and the permission request.
            manager.quickLogin.onePass(QuickGetNumberTokenListener(manager, response, result))
        }
    }

    /**
     * Reports a SIM as present unless the state is ABSENT or UNKNOWN; for example a locked or
     * PIN-required card still counts as present.
     */
    private fun hasSimCard(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = tm.simState
        var result = true
        when (simState) {
            TelephonyManager.SIM_STATE_ABSENT -> result = false  //no SIM card insert
            TelephonyManager.SIM_STATE_UNKNOWN -> result = false
        }
        Log.d("try", if (result) "有SIM卡" else "无SIM卡")
        return result
    }

    /**
     * Returns the manager's shouldQuickLogin flag as is.
     */
    override fun shouldQuickLogin(result: UserMessage.Result<Boolean>?) {
        result?.success(IotLoginManager.getInstance().shouldQuickLogin)
    }

    /**
     * Answers once the domain lookup that opens the help center has started.
     */
    override fun gotoHelpCenter(result: UserMessage.Result<Void>?) {
        TuyaHomeSdk.getUserInstance()
            .queryDomainByBizCodeAndKey("help_center", "main_page", HelpCenterDomainCallback())
        // The help center page itself is opened from HelpCenterDomainCallback, not here.
        result?.success(null)
    }

    override fun hideNativeBar(hide: Boolean?, result: UserMessage.Result<Void>?) {
        // Hides the activity's navigation and status bars when hide is true, else shows them again.
        val bars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        val decor = IotLoginManager.getInstance().activity.window.decorView
        // Example: hide false clears only the three bits in bars and keeps every other visibility
        // flag already set.
        decor.systemUiVisibility = if (hide == true) decor.systemUiVisibility or bars else decor.systemUiVisibility and bars.inv()
        result?.success(null)
    }

    override fun isWechatInstalled(result: UserMessage.Result<Boolean>?) {
        // Reads the installed check from the manager's WeChat API object, so wxApi must already be
        // set up.
        result?.success(IotLoginManager.getInstance().wxApi.isWXAppInstalled)
    }

    override fun quitApp() {
        // finish only asks the activity to close; exitProcess then ends the whole process with
        // status 0.
        IotLoginManager.getInstance().activity.finish()
        exitProcess(0)
    }

    override fun confirmPrivacyAgreement() {
        // The SDK is set up only when the application context is a MainApplication; any other
        // context does nothing.
        val context = IotLoginManager.getInstance().applicationContext
        (context as? MainApplication)?.initUmengSDK()
    }
}
