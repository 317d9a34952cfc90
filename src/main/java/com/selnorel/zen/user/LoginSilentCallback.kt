/*
 * Reports a login attempt to the caller without logging, notifying the wrapper before the reply
 * and the user service after it on success.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.wrapper.api.TuyaWrapper

class LoginSilentCallback(private val result: UserMessage.Result<UserMessage.UserResponse>?, private val userService: UserService) : ILoginCallback{
    /**
     * Held in a field and reused across calls rather than rebuilt each time.
     */
    var response: UserMessage.UserResponse = UserMessage.UserResponse()
    override fun onSuccess(user: User?) {
        response.code = 0
        response.message = "login success"
        TuyaWrapper.onLogin()
        result?.success(response)
        userService.onLoginSuccess()

    }

    override fun onError(code: String?, error: String?) {
        response.code = -1
        response.message = error
        result?.success(response)

    }

}
