/*
 * Logs the outcome of adding a do-not-disturb period under the addDNDWithStartTime tag and reports
 * nothing back to any caller.
 */
package com.selnorel.zen.user

import android.util.Log
import com.tuya.smart.sdk.api.ITuyaDataCallback

class DndAddCallback : ITuyaDataCallback<Long> {
    override fun onSuccess(result: Long?) {
        Log.d("addDNDWithStartTime", result.toString())
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        Log.d("addDNDWithStartTime", errorMessage.toString())
    }
}
