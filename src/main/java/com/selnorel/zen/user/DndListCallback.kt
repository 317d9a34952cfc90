/*
 * Acts as the first step of the do-not-disturb chain. Given the existing DND list, it continues to
 * DndDeviceListCallback only when that list is empty.
 */
package com.selnorel.zen.user

import android.util.Log
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.api.ITuyaMessage
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO

class DndListCallback(private val messageInstance: ITuyaMessage) :
    ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> {
    override fun onSuccess(dndList: ArrayList<DeviceAlarmNotDisturbVO>?) {
        // A null list throws here rather than being treated as empty.
        val size = dndList!!.size
        // Any existing entry stops the chain, so a new period is only added when none is set yet.
        if(size > 0){
            return
        }
        messageInstance.getDNDDeviceList(DndDeviceListCallback(messageInstance))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        Log.d("getDNDList", errorMessage.toString())
    }
}
