/*
 * Answers the HomeApi home-list request from the Tuya home manager. When the account has no homes
 * it creates a default "My Home" and returns just that one. In both paths getHomeDetail loads one
 * home, either the first or the new one. It stores that home's ITuyaHome in the shared home field
 * and, once details arrive, asks DeviceService for that home's devices. HomeBeans are converted
 * through transformToFLTHomeModel, and one shared instance is reached via getInstance.
 */
package com.selnorel.zen.home

import com.selnorel.zen.HomeMessage
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaHome
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import unnamed.DeviceService

class HomeService : HomeMessage.HomeApi, ITuyaHomeChangeListener {
    /**
     * This field is replaced on every getHomeDetail call, so it holds whichever home was requested
     * last.
     */
    private var home: ITuyaHome? = null

    override fun onHomeInfoChanged(homeId: Long) {
        TODO("Not yet implemented")
    }

    override fun onHomeAdded(homeId: Long) {
        TODO("Not yet implemented")
    }

    override fun onHomeInvite(homeId: Long, homeName: String?) {
        TODO("Not yet implemented")
    }

    override fun onHomeRemoved(homeId: Long) {
        TODO("Not yet implemented")
    }

    override fun onSharedDeviceList(sharedDeviceList: MutableList<DeviceBean>?) {
        TODO("Not yet implemented")
    }

    override fun onSharedGroupList(sharedGroupList: MutableList<GroupBean>?) {
        TODO("Not yet implemented")
    }

    override fun onServerConnectSuccess() {
        TODO("Not yet implemented")
    }

    override fun getHomeList(callback: HomeMessage.Result<MutableList<HomeMessage.HomeModel>>?) {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback {
            override fun onSuccess(homes: List<HomeBean>) {
                // With no homes, one is created, its details loaded, and the caller gets the new
                // home.
                if (homes.isEmpty()) {
                    System.out.print("create home")
                    // 添加家庭
                    TuyaHomeSdk.getHomeManagerInstance().createHome(
                        "My Home",
                        0.0, 0.0, "None", listOf("Home"),
                        object: ITuyaHomeResultCallback{
                            override fun onSuccess(bean: HomeBean?) {
                                System.out.print("add home success, id: ${bean?.homeId}")
                                // The SDK may hand back a null bean even on success, so detail
                                // loading is skipped then and the caller gets an error.
                                if (bean == null) {
                                    System.out.print("create home empty")
                                    callback?.error(Throwable("create home empty"))
                                } else {
                                    // Detail loading is asynchronous. The caller gets the new home
                                    // on the next line without waiting for details or devices.
                                    getHomeDetail(bean.homeId)
                                    callback?.success(mutableListOf(transformToFLTHomeModel(bean)))
                                }
                            }

                            override fun onError(errorCode: String?, errorMsg: String?) {
                                errorMsg?.let { System.out.print("add home failure: $it") }
                                callback?.error(Throwable(errorMsg))
                            }
                        })
                } else {
                    // Only the first home gets details and a device fetch, but every home is
                    // returned. With three homes, homes[0] is loaded and the caller gets three
                    // models in the SDK's order.
                    getHomeDetail(homes[0].homeId)
                    System.out.print("get home list success: ${homes[0].homeId}")
                    // The list is presized to homes.size because exactly one model is added per
                    // bean.
                    callback?.success(ArrayList<HomeMessage.HomeModel>(homes.size).also { list ->
                        for (home in homes) {
                            list.add(transformToFLTHomeModel(home))
                        }
                    })
                }
            }

            override fun onError(errorCode: String, error: String) {
                System.out.print("get home list failure: $error")
                // Only the message reaches the caller, wrapped in a Throwable, and errorCode is
                // dropped.
                callback?.error(Throwable(error))
            }
        })
    }

    internal fun getHomeDetail(homeId: Long) {
        // A fresh ITuyaHome is built for each call instead of reusing the previous one.
        home = TuyaHomeSdk.newHomeInstance(homeId)
        home?.getHomeDetail(object : ITuyaHomeResultCallback {
            override fun onSuccess(bean: HomeBean) {
                System.out.print("getHomeDetail success: ${bean.homeId}")
                // The device fetch happens only after details succeed. On error, nothing beyond
                // the printed message follows.
                DeviceService.instance.getDeviceList(bean.homeId)
            }

            override fun onError(errorCode: String, errorMsg: String) {
                System.out.print("getHomeDetail fail: $errorMsg")
            }
        })
    }

    private object Helper {
        /**
         * The holder object is initialised on first access, so getInstance returns one HomeService
         * created lazily.
         */
        val instance = HomeService()
    }

    companion object {
        fun getInstance() = HomeService.Helper.instance

        fun transformToFLTHomeModel(info: HomeBean): HomeMessage.HomeModel {
            val homeModel = HomeMessage.HomeModel()
            homeModel.homeId = info.homeId
            homeModel.backgroundUrl = info.background
            homeModel.dealStatus =
                HomeMessage.TYHomeStatus.values()[info.homeStatus]
            // The display order is never filled from the bean and is always sent as null.
            homeModel.displayOrder = null
            homeModel.geoName = info.geoName
            homeModel.latitude = info.lat
            homeModel.longitude = info.lon
            homeModel.nickName = info.inviteName
            homeModel.name = info.name
            // The Int role is widened to Long to match the model's field type.
            homeModel.role = info.role.toLong()
            return homeModel
        }
    }
}
