/*
 * Receives the profile refresh result after email binding and discards both outcomes.
 */
package com.selnorel.zen.user

import com.tuya.smart.sdk.api.IResultCallback

class BindingEmailUserInfoCallback: IResultCallback {
    override fun onError(code: String?, error: String?) { }
    override fun onSuccess() {}
}
