package com.selnorel.zen.user

import android.util.Log
import com.selnorel.zen.UserMessage
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.bean.User
import kotlin.jvm.internal.Ref

/**
 * Both outcomes reach the caller through result.success, told apart by code 0 or -1; failures are
 * also logged with the SDK code.
 */
class ThirdLoginCallback(
    private val response: Ref.ObjectRef<UserMessage.UserResponse>,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : ILoginCallback {
    override fun onSuccess(user: User?) {
        response.element.code = 0L
        response.element.message =  "Google login success"
        result?.success(response.element)
    }

    override fun onError(code: String?, error: String?) {
        Log.d("Phone", "========Google login onError!!!!=========$code $error")
        response.element.code = -1L
        response.element.message = error
        result?.success(response.element)
    }
}
