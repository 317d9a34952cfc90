/*
 * Finishes a logout: on success it drops the device's push alias, signals the wrapper with the
 * current activity and then answers the caller with code 0.
 */
package com.selnorel.zen.user

import com.selnorel.zen.UserMessage
import com.tuya.smart.android.user.api.ILogoutCallback
import com.tuya.smart.wrapper.api.TuyaWrapper

class LogoutCallback(private val response: UserMessage.UserResponse, private val result: UserMessage.Result<UserMessage.UserResponse>?) : ILogoutCallback {
    override fun onSuccess() {
        // Remove the push alias bound to the device token, ignoring any failure
        try {
            if (IotLoginManager.getInstance().deviceToken.isNotEmpty() && IotLoginManager.getInstance().mPushAgent != null) {
                // The alias removal result goes to an empty handler, so logout proceeds regardless
                // of it.
                IotLoginManager.getInstance().mPushAgent?.deleteAlias(IotLoginManager.getInstance().deviceToken, "TUYA_SMART") {_, _->
                }
            }
        } catch (e: Error) {
        }

        response.code = 0
        response.message = "Log out success!"
        TuyaWrapper.onLogout(IotLoginManager.getInstance().activity)
        result?.success(response)

    }

    /**
     * On failure no alias or wrapper work happens; only code -1 and the error are reported.
     */
    override fun onError(code: String?, error: String?) {
        response.code = -1
        response.message = error

        result?.success(response)

    }
}
