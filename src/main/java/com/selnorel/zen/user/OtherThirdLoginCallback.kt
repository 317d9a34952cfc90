/*
 * Reports a third-party login's outcome to the Flutter side on the main looper. An empty message
 * means success, and an error's message means failure. A success whose code is -1 goes through the
 * error path.
 */
package com.selnorel.zen.user

import android.os.Handler
import android.os.Looper
import com.selnorel.zen.UserMessage
import com.selnorel.zen.UserMessage.ThirdLoginType
import com.selnorel.zen.UserMessage.UserResponse

class OtherThirdLoginCallback(private val type: ThirdLoginType) : UserMessage.Result<UserResponse> {
    override fun success(result: UserResponse?) {
        if (result != null) {
            // A code of -1 leaves the page as it is and is reported like an error. A null result is
            // ignored.
            if (result.code?.toInt() == -1) {
                error(Throwable(result.message))
            } else {
                // Only a WeChat login closes the quick-login page here. For QQ, otherThirdLogin
                // closes it before the request is sent.
                if (type == ThirdLoginType.wechat) IotLoginManager.getInstance().quickLogin.quitActivity()
                Handler(Looper.getMainLooper()).post {
                    IotLoginManager.getInstance().userFlutterApi.thirdLoginSuccess("") {

                    }
                }
            }
        }
    }

    /**
     * A null error still posts a task, but nothing is sent to Flutter.
     */
    override fun error(error: Throwable?) {
        Handler(Looper.getMainLooper()).post {
            if (error != null) {
                IotLoginManager.getInstance().userFlutterApi.thirdLoginSuccess(error.message) {

                }
            }
        }
    }
}
