/*
 * Accepts a result callback's outcome and ignores both success and errors.
 */
package com.selnorel.zen.user

import com.tuya.smart.sdk.api.IResultCallback

class UserInfoCallback: IResultCallback {
        override fun onError(code: String?, error: String?) { }
        override fun onSuccess() {}
}
