/*
 * Carries the general push setting back to the caller: the reader turns the status bean into a
 * Boolean, and the setter confirms an update with code 0 or -1.
 */
package com.selnorel.zen.user

import android.util.Log
import com.selnorel.zen.UserMessage
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.push.PushStatusBean

class PushStatusCallback(private val result: UserMessage.Result<Boolean>?): ITuyaResultCallback<PushStatusBean> {
    override fun onSuccess(pushBean: PushStatusBean?) {
        Log.d("PushStatus", "${pushBean?.isPushEnable == "1"}")
        // Only the string "1" yields true; "0", any other value or a null bean yields false.
        result?.success(pushBean?.isPushEnable == "1")

    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        // Failed reads also yield false.
        result?.success(false)
    }
}

class PushStatusSetCallback(
    private val response: UserMessage.UserResponse,
    private val result: UserMessage.Result<UserMessage.UserResponse>?
) : ITuyaDataCallback<Boolean> {
    override fun onSuccess(isOpen: Boolean?) {
        response.code = 0L
        response.message = ""
        result?.success(response)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        response.code = -1L
        response.message = errorMessage
        result?.success(response)
    }
}
