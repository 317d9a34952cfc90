/*
 * Reports a login attempt to the caller with a freshly built response for each call, and on
 * success notifies the wrapper and the user service.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.wrapper.api.TuyaWrapper

class LoginCallback(private val result: UserMessage.Result<UserMessage.UserResponse>?, private val userService: UserService) : ILoginCallback{
    override fun onSuccess(user: User?) {
        var res = UserMessage.UserResponse()
        res.code = 0
        res.message = "login success"
        TuyaWrapper.onLogin()
        // The caller is answered after TuyaWrapper.onLogin and before userService.onLoginSuccess
        // runs.
        result?.success(res)
        userService.onLoginSuccess()

    }

    override fun onError(code: String?, error: String?) {
        var res = UserMessage.UserResponse()
        res.code = -1
        res.message = error
        result?.success(res)

    }

}
