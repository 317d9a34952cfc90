/*
 * Acts as the second step of the do-not-disturb chain started by DndListCallback. It receives the
 * device list, and when that list is non-empty it logs the device ids and adds a do-not-disturb
 * period, whose result DndAddCallback logs.
 */
package com.selnorel.zen.user

import android.util.Log
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.api.ITuyaMessage
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean

class DndDeviceListCallback(private val messageInstance: ITuyaMessage) :
    ITuyaDataCallback<ArrayList<NodisturbDevicesBean>> {
    override fun onSuccess(list: ArrayList<NodisturbDevicesBean>?) {
        // A null list throws here, and an empty one ends the chain without adding a period.
        val size = list!!.size
        if(size == 0){
            return
        }
        // ids holds one list of device ids per bean and is used only for the log line.
        val ids = list.map {
            (it).devices.map {
                it.devId
            }
        }
        Log.d("getDNDDeviceList", ids.toString())
        // The period arguments are fixed and do not depend on the fetched devices.
        messageInstance.addDNDWithStartTime("12:30","14:00","","1111111",DndAddCallback())
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        Log.d("getDNDDeviceList", errorMessage.toString())
    }
}
