/*
 * Bridges the app's device and panel message APIs to the Tuya home SDK, and sends SDK events back
 * through the Flutter-side API objects held in the companion. Scan results and Wi-Fi pairing
 * outcomes go out through flutterScanDeviceApi, home device lists through flutterAddDeviceApi, and
 * dp, device-info and firmware events through flutterPanelApi. Panel calls act on one bound
 * device: getDeviceModel calls initDevice, which sets device, deviceId and iTuyaOta and registers
 * their listeners, so rename, dp, removal and OTA calls reach the SDK only after that. Companion
 * converters turn SDK beans into message models, and a shared dpMapCache suppresses dp updates
 * that repeat the cached values.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.facebook.FacebookSdk
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.selnorel.zen.DeviceMessage
import com.selnorel.zen.DeviceMessage.DeviceApi
import com.selnorel.zen.DeviceMessage.DevicePanelApi
import com.selnorel.zen.DeviceMessage.FirmwareUpgradeModelType
import com.selnorel.zen.DeviceMessage.FirmwareUpgradeModelUpgradeType
import com.selnorel.zen.DeviceMessage.FlutterAddDeviceApi
import com.selnorel.zen.DeviceMessage.FlutterPanelApi
import com.selnorel.zen.DeviceMessage.FlutterScanDeviceApi
import com.selnorel.zen.DeviceMessage.TYBLEAdvModel
import com.selnorel.zen.DeviceMessage.TuyaOperationLog
import com.selnorel.zen.DeviceMessage.TuyaOperationLogModel
import com.selnorel.zen.DeviceMessage.TuyaSmartDeviceModel
import com.selnorel.zen.DeviceMessage.TuyaSmartDeviceUpgradeStatus
import com.selnorel.zen.DeviceMessage.TuyaSmartFirmwareUpgradeModel
import com.selnorel.zen.DeviceMessage.TuyaSmartSchemaModel
import com.tuya.smart.android.ble.api.LeScanSetting
import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.ble.api.ScanType
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.ConfigProductInfoBean
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IMultiModeActivatorListener
import com.tuya.smart.sdk.api.IOtaListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.MultiModeActivatorBean
import com.tuya.smart.sdk.bean.OTAErrorMessageBean
import com.tuya.smart.sdk.enums.ActivatorModelEnum
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum
import org.json.JSONObject

/**
 * Serves both the device-pairing API and the device-panel API from one object, normally reached
 * through the companion's instance property.
 */
class DeviceService : DeviceApi, DevicePanelApi {
    companion object {
        /**
         * The nested object is initialised on first access to instance, so the single
         * DeviceService is created lazily, under the JVM's class-initialisation guarantees.
         */
        private object Helper {
            val instance = DeviceService()
        }

        val instance: DeviceService
            get() = Helper.instance

        /**
         * These three lateinit fields must be assigned before any path that calls them runs;
         * reading one unassigned throws UninitializedPropertyAccessException.
         */
        lateinit var flutterScanDeviceApi: FlutterScanDeviceApi
        lateinit var flutterAddDeviceApi: FlutterAddDeviceApi
        lateinit var flutterPanelApi: FlutterPanelApi

        /**
         * Holds the last seen dp values plus a "deviceId" entry naming the device they belong to;
         * filterDpMap reads and rewrites it on every dp update.
         */
        var dpMapCache: MutableMap<Any, Any?> = mutableMapOf()

        /**
         * Builds dpCodes as a side effect of mapping the schema: each schema entry copies its dp
         * value from dps under its code. For example, an entry with id "1" and code "switch" and
         * dps {"1": true} gives dpCodes {"switch": true}. When dps is null, dpCodes stays empty,
         * and propertyRange is always an empty list.
         */
        fun transformToFLTTuyaSmartDeviceModel(model: DeviceBean): TuyaSmartDeviceModel {
            val deviceModel = TuyaSmartDeviceModel()
            deviceModel.devId = model.devId
            deviceModel.name = model.name
            deviceModel.iconUrl = model.iconUrl
            deviceModel.ability = model.ability.toLong()
            deviceModel.isOnline = model.isOnline
            deviceModel.dps = model.dps.toMap()
            deviceModel.dpCodes = mutableMapOf()
            deviceModel.ip = model.ip
            deviceModel.mac = model.mac
            deviceModel.timezoneId = model.timezoneId
            deviceModel.productId = model.productId
            deviceModel.schema = model.schemaMap.map {
                // Each schemaMap value is cast to SchemaBean, so a value of any other type throws
                // ClassCastException.
                val value = it.value as SchemaBean
                val schemaBean = TuyaSmartSchemaModel()
                schemaBean.code = value.code
                schemaBean.dpId = value.id
                schemaBean.propertyRange = listOf()
                schemaBean.propertyType = value.type
                deviceModel.dps?.let { dps ->
                    deviceModel.dpCodes!![value.code] = dps[value.id]
                }
                schemaBean
            }.toMutableList()
            return deviceModel
        }

        /**
         * Copies scan data plus the name and icon fetched for the product. devId is not set here.
         */
        private fun transformToTYBLEAdvModel(
            deviceInfo: ScanDeviceBean,
            deviceName: String?,
            deviceIcon: String?
        ): TYBLEAdvModel {
            val bleAdvModel = TYBLEAdvModel()
            // The whole flag goes into bleProtocolV, while isSupport5G reads only its lowest bit:
            // flag 5 (binary 101) gives true, flag 4 (binary 100) gives false.
            bleAdvModel.bleProtocolV = deviceInfo.flag.toLong()
            bleAdvModel.deviceType = deviceInfo.deviceType.toLong()
            bleAdvModel.isActive = deviceInfo.isbind
            bleAdvModel.isProuductKey = false
            bleAdvModel.isSupport5G = (deviceInfo.flag and 1) > 0
            bleAdvModel.mac = deviceInfo.mac
            bleAdvModel.uuid = deviceInfo.uuid
            bleAdvModel.productId = deviceInfo.productId
            bleAdvModel.name = deviceName
            bleAdvModel.icon = deviceIcon
            bleAdvModel.address = deviceInfo.address
            return bleAdvModel
        }

        /**
         * Uses safe casts, so a field of another type becomes null instead of throwing. The
         * response is parsed with LONG_OR_DOUBLE, so an integral dpId or timeStamp arrives as Long
         * and is kept, a fractional one arrives as Double and becomes null, and a numeric value
         * becomes null because value is read as String.
         */
        private fun transformToFLTTuyaOperationLog(dpsLog: Map<String, Any>): TuyaOperationLog {
            val operationLog = TuyaOperationLog()
            operationLog.dpId = dpsLog["dpId"] as? Long
            operationLog.value = dpsLog["value"] as? String
            operationLog.timeStamp = dpsLog["timeStamp"] as? Long
            return operationLog
        }

        /**
         * The SDK's int codes are used as indexes into the enums' values(); an index outside the
         * array falls back to Unknown and Unknown4.
         */
        private fun transformToFLTTuyaSmartFirmwareUpgradeModel(upgradeModel: UpgradeInfoBean): TuyaSmartFirmwareUpgradeModel {
            val firmwareUpgradeModel = TuyaSmartFirmwareUpgradeModel()
            firmwareUpgradeModel.desc = upgradeModel.desc
            firmwareUpgradeModel.typeDesc = upgradeModel.typeDesc
            firmwareUpgradeModel.upgradeVersion = upgradeModel.version
            firmwareUpgradeModel.currentVersion = upgradeModel.currentVersion
            firmwareUpgradeModel.upgradeType =
                FirmwareUpgradeModelUpgradeType.values().getOrElse(upgradeModel.upgradeType) { FirmwareUpgradeModelUpgradeType.Unknown  }
            firmwareUpgradeModel.type =
                FirmwareUpgradeModelType.values().getOrElse(upgradeModel.type) { FirmwareUpgradeModelType.Unknown4 }
            return firmwareUpgradeModel
        }
    }

    /**
     * Set by initDevice and read by the panel calls; while they are null, those calls are skipped
     * through the safe-call operator and their result callback is not invoked.
     */
    private var activatorTokenTriple: Triple<Long, Long, Boolean>? = null
    private var device: ITuyaDevice? = null
    private var deviceId: String? = null
    private var iTuyaOta: ITuyaOta? = null

    /**
     * Requests a fresh activator token for the home; completion gets the token, or a failure with
     * a fixed message that drops the SDK's code and text.
     */
    private fun getActivatorToken(homeId: Long, completion: (Result<String>) -> Unit) {
        val currentTime = System.currentTimeMillis()
        if (activatorTokenTriple != null && currentTime <= activatorTokenTriple!!.first + 3600) {
            return
        }

        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, object : ITuyaActivatorGetToken {
            override fun onSuccess(token: String) {
                completion(Result.success(token))
            }

            override fun onFailure(errorCode: String, errorMsg: String) {
                completion(Result.failure(Throwable("get activatorToken failed")))
            }
        })
    }

    private var scanDeviceBean: ScanDeviceBean? = null

    /**
     * Created by startConfigWiFi; stopConfigWifi stops it and releases it.
     */
    private var mTuyaActivator: ITuyaActivator? = null

    /**
     * Pairs a scanned BLE device to the home with the multi-mode activator, passing the Wi-Fi
     * credentials along with the token. completion always runs posted to the main looper, whether
     * from a token failure, a missing bleModel, or the activator's answer.
     */
    private fun addDevice(
        bleModel: TYBLEAdvModel?,
        homeId: Long,
        ssid: String,
        password: String,
        completion: (Result<Unit>) -> Unit
    ) {
        getActivatorToken(homeId) { result ->
            if (bleModel != null) {
                // The labelled return leaves the token callback after posting the failure, so no
                // activator starts without a token.
                val activatorToken = result.getOrElse {
                    Handler(Looper.getMainLooper()).post { completion(Result.failure(it)) }
                    return@getActivatorToken
                }
                val bean = MultiModeActivatorBean()
                bean.devId = bleModel.devId
                bean.productId = bleModel.productId
                bean.address = bleModel.address
                // A missing deviceType is sent as 0.
                bean.deviceType = bleModel.deviceType?.toInt() ?: 0
                bean.uuid = bleModel.uuid
                bean.mac = bleModel.mac
                bean.ssid = ssid
                bean.pwd = password
                bean.token = activatorToken
                bean.homeId = homeId
                bean.timeout = 2000L * 60 // 2 minutes
                // A new multi-mode activator is created per call; stopConnectDevice creates
                // another and stops pairing by uuid.
                TuyaHomeSdk.getActivator().newMultiModeActivator()
                    .startActivator(bean, object : IMultiModeActivatorListener {
                        override fun onSuccess(deviceBean: DeviceBean?) {
                            Handler(Looper.getMainLooper()).post {
                                completion(Result.success(Unit))
                            }
                        }

                        override fun onFailure(code: Int, msg: String?, handle: Any?) {
                            Handler(Looper.getMainLooper()).post {
                                completion(Result.failure(Throwable("add device fail $msg")))
                            }
                        }
                    })
            } else {
                Handler(Looper.getMainLooper()).post {
                    completion(Result.failure(Throwable("bleModel empty")))
                }
            }
        }
    }

    /**
     * Reads the home's device list from the SDK's data instance without a network call and pushes
     * it to flutterAddDeviceApi instead of returning it. A null list is sent as an empty list, and
     * a send error is only logged.
     */
    fun getDeviceList(homeId: Long) {
        val deviceList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)
        val flutterDeviceList = deviceList?.map { deviceBean ->
            transformToFLTTuyaSmartDeviceModel(deviceBean)
        } ?: emptyList()
        println("getDeviceList success: $flutterDeviceList")
        flutterAddDeviceApi.didGetDeviceList(flutterDeviceList) { error ->
            if (error != null) {
                println("didGetDeviceListDeviceList error: $error")
            }
        }
    }


    /**
     * A null valueType counts as raw 0, which is boolType. A raw value with no enum entry, such as
     * 3, makes DpValueType(...) null, and the call fails with the same "dps empty" error as a null
     * map.
     */
    override fun changeDeviceDPS(
        dps: Map<Any, Any?>?,
        valueType: Long?,
        result: DeviceMessage.Result<Void>?
    ) {
        val valueType = DpValueType(valueType?.toInt() ?: 0)
        if (dps == null || valueType == null) {
            result?.error(Throwable("dps empty"))
            return
        }

        // numType and stringType maps are published as given; only boolType is rewritten.
        var finalDps: Map<Any, Any?> = dps

        // 转换布尔类型
        if (valueType == DpValueType.boolType) {
            // A value that is not Boolean becomes false only when it is the Int 0. A Double 0.0 or
            // a null is not an Int, so it becomes true. Every dp is published.
            finalDps = dps.mapValues { (_, value) ->
                if (value is Boolean) {
                    value
                } else {
                    val intValue = value as? Int
                    intValue != 0
                }
            }

        }
        // 转换为 JSON ，调用 sdk 接口
        val json = JSONObject(finalDps).toString()
        // The SDK chooses the publish channel (Auto mode). Both outcomes are posted to the main
        // looper before result is called.
        device?.publishDps(
            json,
            TYDevicePublishModeEnum.TYDevicePublishModeAuto,
            object : IResultCallback {
                override fun onSuccess() {
                    Handler(Looper.getMainLooper()).post {
                        result?.success(null)
                    }
                }
                override fun onError(code: String?, error: String?) {
                    Handler(Looper.getMainLooper()).post {
                        result?.error(Throwable(error))
                    }
                }
            }
        )
    }

    /**
     * Renames the bound device; the outcome is posted to the main looper, as in changeDeviceDPS.
     */
    override fun updateDeviceName(name: String?, result: DeviceMessage.Result<Void>?) {
        device?.renameDevice(name, object : IResultCallback {
            override fun onSuccess() {
                Handler(Looper.getMainLooper()).post {
                    result?.success(null)
                }
            }

            override fun onError(code: String?, error: String?) {
                Handler(Looper.getMainLooper()).post {
                    result?.error(Throwable(error))
                }
            }
        })
    }

    /**
     * Calls the operation-log API for one device, newest first (sortType DESC). All six parameters
     * must be non-null, but an empty startTime or endTime is left out of the request instead of
     * sent, for example startTime "" with endTime set sends only endTime. The result is delivered
     * on the SDK callback thread, not posted to the main looper.
     */
    override fun getOperationLogList(
        devId: String?,
        dpIds: String?,
        limit: Long?,
        offset: Long?,
        startTime: String?,
        endTime: String?,
        result: DeviceMessage.Result<TuyaOperationLogModel>?
    ) {
        if (devId == null || dpIds == null || startTime == null || endTime == null || limit == null || offset == null) {
            result?.error(Throwable("getOperationLogListDevId param empty"))
            return
        }

        val param = mutableMapOf(
            "devId" to devId,
            "dpIds" to dpIds,
            "offset" to offset,
            "limit" to limit,
            "sortType" to "DESC",
        )
        if (startTime != "") {
            param["startTime"] = startTime
        }
        if (endTime != "") {
            param["endTime"] = endTime
        }
        TuyaHomeSdk.getRequestInstance().requestWithApiName(
            "tuya.m.smart.operate.all.log",
            "1.0",
            param,
            String::class.java,
            object : ITuyaDataCallback<String?> {
                override fun onSuccess(resultLog: String?) {
                    // LONG_OR_DOUBLE keeps integral JSON numbers as Long; the default Object
                    // strategy would turn every number into Double and break the Long casts in
                    // transformToFLTTuyaOperationLog.
                    val map = GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                        .create()
                        .fromJson(resultLog, HashMap::class.java) as Map<String, Any>
                    val operationLogModel = TuyaOperationLogModel()
                    // The response must carry a "dps" list of objects; a missing or non-list value
                    // throws inside this callback.
                    operationLogModel.log = (map["dps"] as List<Map<String, Any>>).map {
                        transformToFLTTuyaOperationLog(it)
                    }
                    // integral numbers are parsed as Long, fractional ones as Double
                    operationLogModel.total = (map["total"] as? Number)?.toLong()
                    result?.success(operationLogModel)
                }

                override fun onError(code: String, error: String) {
                    result?.error(Throwable("$code $error"))
                }
            })
    }

    /**
     * Reads OTA information through the OTA instance created by initDevice. A null bean list is
     * passed on as a null success.
     */
    override fun getFirmwareUpgradeInfo(result: DeviceMessage.Result<MutableList<TuyaSmartFirmwareUpgradeModel>>?) {
        this.iTuyaOta?.getOtaInfo(object : IGetOtaInfoCallback {
            override fun onSuccess(upgradeInfoBeans: MutableList<UpgradeInfoBean>?) {
                // getFirmwareUpgradeInfo
                print("getFirmwareUpgradeInfo success")
                val firmwareUpgradeModelList =
                    upgradeInfoBeans?.map { transformToFLTTuyaSmartFirmwareUpgradeModel(it) }
                result?.success(firmwareUpgradeModelList?.toMutableList())
            }

            override fun onFailure(code: String?, error: String?) {
                print("getFirmwareUpgradeInfo failure")
                result?.error(Throwable("$code $error"))
            }
        })
    }

    /**
     * type is not used. Success is reported as soon as startOta returns; the upgrade's actual
     * progress and outcome arrive later through the OTA listener set in initDevice, which calls
     * didFirmwareUpdate.
     */
    override fun upgradeFirmware(type: Long?, result: DeviceMessage.Result<Void>?) {
        this.iTuyaOta?.startOta()
        result?.success(null)
    }

    /**
     * Besides returning the model, this binds the service to deviceId through initDevice, so later
     * panel calls target this device. The binding stays even when no cached bean is found and the
     * call errors.
     */
    override fun getDeviceModel(deviceId: String?, result: DeviceMessage.Result<TuyaSmartDeviceModel>?) {
        if (deviceId == null) {
            result?.error(Throwable("device Id empty"))
            return
        }
        this.initDevice(deviceId)
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)
        if (deviceBean != null) {
            result?.success(transformToFLTTuyaSmartDeviceModel(deviceBean))
        } else {
            result?.error(Throwable("device model empty"))
        }
    }

    override fun connectDevice(
        bleModel: TYBLEAdvModel?,
        homeId: String?,
        ssid: String?,
        password: String?,
        result: DeviceMessage.Result<Void>?
    ) {
        // bleModel is smart-cast to non-null after the uuid check, which is why the following
        // checks need no safe call.
        if (homeId == null || bleModel?.uuid == null || bleModel.productId == null || ssid == null || password == null) {
            println("connectDevice parameter empty ------------------------")
            result?.error(Throwable("connectDevice parameter empty"))
            return
        }
        // homeId must be a decimal number; toLong throws NumberFormatException otherwise. The
        // pairing outcome is reported twice: to flutterScanDeviceApi.didWifiConfigListener and to
        // result, both on the main looper because addDevice posts completion there.
        this.addDevice(
            bleModel,
            homeId.toLong(),
            ssid,
            password
        ) { pairing ->
            val connectError = pairing.exceptionOrNull()
            if (connectError != null) {
                // 连接设备，失败了吧
                println("连接设备，失败了吧")
                // 连接失败
                println("startConfigWiFi: failer")
                flutterScanDeviceApi.didWifiConfigListener(false) { err ->
                    if (err != null) {
                        println("flutterDeviceApi didWifiConfigListener error: $err")
                    }
                }
                result?.error(Throwable(connectError.message))
            } else {
                // 连接设备，成功了吧
                println("连接设备，成功了吧")
                // 连接成功
                println("startConfigWiFi: success")
                flutterScanDeviceApi.didWifiConfigListener(true) { err ->
                    if (err != null) {
                        println("flutterDeviceApi didWifiConfigListener error: $err")
                    }
                }
                result?.success(null)
            }
        }
    }

    /**
     * Stops a multi-mode pairing by device uuid; a null uuid only logs.
     */
    override fun stopConnectDevice(devUuid: String?) {
        if (devUuid == null) {
            println("getDeviceList devUuid null")
            return
        }
        TuyaHomeSdk.getActivator().newMultiModeActivator().stopActivator(devUuid)
    }


    /**
     * Converts the string home id and delegates to the Long overload; a non-numeric id throws
     * NumberFormatException.
     */
    override fun getDeviceList(homeId: String?) {
        if (homeId == null) {
            println("getDeviceList homeId null")
            return
        }
        this.getDeviceList(homeId.toLong())
    }

    /**
     * Removes the bound device from the account; the result is delivered on the SDK callback
     * thread.
     */
    override fun removeDevice(result: DeviceMessage.Result<Void>?) {
        this.device?.removeDevice(object : IResultCallback {
            override fun onSuccess() {
                println("removeDevice success")
                result?.success(null)
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                println("removeDevice failure: $errorMsg")
                result?.error(Throwable("removeDevice failure: $errorMsg"))
            }
        })
    }

    /**
     * Removes the bound device and asks the SDK to reset it to factory state.
     */
    override fun removeAndResetDevice(result: DeviceMessage.Result<Void>?) {
        this.device?.resetFactory(object : IResultCallback {
            override fun onSuccess() {
                println("removeAndResetDevice success")
                result?.success(null)
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                println("removeAndResetDevice failure: $errorMsg")
                result?.error(Throwable("removeAndResetDevice failure: $errorMsg"))
            }
        })
    }


    /**
     * Each settings opener reports whether a screen was started, never an error.
     */
    override fun openAppBluetoothSettings(result: DeviceMessage.Result<Boolean>?) {
        result?.success(openSettings(Intent(Settings.ACTION_BLUETOOTH_SETTINGS)))
    }

    override fun openAppLocationSettings(result: DeviceMessage.Result<Boolean>?) {
        result?.success(openSettings(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
    }

    /**
     * Opens the app's own details page, addressed by a "package:" URI built from the application
     * context's package name.
     */
    override fun openAppSettings(result: DeviceMessage.Result<Boolean>?) {
        val context = FacebookSdk.getApplicationContext()
        result?.success(openSettings(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))))
    }

    override fun openAppWIFISettings(result: DeviceMessage.Result<Boolean>?) {
        result?.success(openSettings(Intent(Settings.ACTION_WIFI_SETTINGS)))
    }

    /**
     * Opens a system settings screen from the application context; false when no screen handles
     * the intent.
     */
    private fun openSettings(intent: Intent): Boolean {
        // The intent is started from the application context rather than an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            FacebookSdk.getApplicationContext().startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Scans for single-mode BLE devices for 60000 ms. For each found device that has both
     * productId and uuid, product info is fetched and the device is sent to
     * flutterScanDeviceApi.didDiscoveryDevice with the product's name and icon. Devices missing
     * either id are dropped, and product lookup errors are only logged.
     */
    override fun startScan() {
        println("Device scan ------------------------")
        val setting = LeScanSetting.Builder()
            .setTimeout(60000)
            .addScanType(ScanType.SINGLE)
            .build()

        TuyaHomeSdk.getBleOperator().startLeScan(
            setting
        ) { device ->
            println("Device detected ------------------------")

            val uuid = device.uuid
            val productId = device.productId
            if (productId != null && uuid != null) {
                TuyaHomeSdk.getActivatorInstance().getActivatorDeviceInfo(productId, uuid, null, object : ITuyaDataCallback<ConfigProductInfoBean?> {
                    override fun onSuccess(result: ConfigProductInfoBean?) {
                        println("queryDeviceInfoWithUUID ok: $result")
                        // result may be null, in which case the model goes out with a null name
                        // and icon.
                        val deviceModel = transformToTYBLEAdvModel(device, result?.name, result?.icon)
                        // we will see this device on our Flutter view
                        flutterScanDeviceApi.didDiscoveryDevice(deviceModel) { err ->
                            if (err != null) {
                                println("flutterDeviceApi didDiscoveryDeviceModel error: $err")
                            }
                        }
                    }

                    override fun onError(
                        errorCode: String,
                        errorMessage: String
                    ) {
                        // retrieve the device product info failed
                        println("queryDeviceInfoWithUUID error: $errorMessage")
                    }
                })


            }
        }
    }

    /**
     * Ends the scan begun by startScan before its 60-second timeout.
     */
    override fun stopScan() {
        TuyaHomeSdk.getBleOperator().stopLeScan()
    }

    /**
     * Fetches an activator token for the caller. A null homeId and an SDK failure are both
     * delivered as success with an empty string, never through error.
     */
    override fun getToken(homeId: String?, result: DeviceMessage.Result<String>?) {
        if (homeId == null) {
            println("getToken parameter homeId empty ------------------------")
            result?.success("")
            return
        }
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId.toLong(), object :
            ITuyaActivatorGetToken {
            override fun onSuccess(token: String?) {
                println("success getToken ------------------------ $token")
                result?.success(token)
            }

            override fun onFailure(errorCode: String, errorMsg: String) {
                println("fail getToken ------------------------")
                println(errorMsg)
                result?.success("")
            }
        })
    }

    /**
     * Starts access-point (TY_AP) pairing with the given credentials and token; the result reaches
     * flutterScanDeviceApi.didWifiConfigListener, not a return value. Each call builds a new
     * activator and stores it in mTuyaActivator.
     */
    override fun startConfigWiFi(ssid: String?, password: String?, token: String?) {
        println("wifi link start ------------------------")
        this.mTuyaActivator =
            TuyaHomeSdk.getActivatorInstance().newActivator(
                ActivatorBuilder()
                    .setContext(FacebookSdk.getApplicationContext())
                    .setSsid(ssid)
                    .setPassword(password)
                    .setActivatorModel(ActivatorModelEnum.TY_AP)
                    .setTimeOut(100)
                    .setToken(token)
                    .setListener(object : ITuyaSmartActivatorListener {
                        override fun onError(errorCode: String?, errorMsg: String?) {
                            // 连接失败
                            println("startConfigWiFi: $errorMsg")
                            flutterScanDeviceApi.didWifiConfigListener(false) { err ->
                                if (err != null) {
                                    println("flutterDeviceApi didWifiConfigListener error: $err")
                                }
                            }
                        }

                        override fun onActiveSuccess(devResp: DeviceBean?) {
                            // 连接成功
                            println("startConfigWiFi: success $devResp")
                            flutterScanDeviceApi.didWifiConfigListener(true) { err ->
                                if (err != null) {
                                    println("flutterDeviceApi didWifiConfigListener error: $err")
                                }
                            }
                        }

                        // Progress steps are only logged; nothing is sent to the Flutter side.
                        override fun onStep(step: String?, data: Any?) {
                            // 连接中
                            print("startConfigWiFi progress: $step")
                        }
                    })
            )
        this.mTuyaActivator?.start()
    }

    /**
     * Stops and then releases the activator from the last startConfigWiFi; before any start, both
     * calls do nothing.
     */
    override fun stopConfigWifi() {
        println("wifi link stop ------------------------")
        this.mTuyaActivator?.stop()
        this.mTuyaActivator?.onDestroy()
    }

    /**
     * Forwards any named API call with postData as parameters. The cast to Map<String, Any> is
     * unchecked for key and value types. The JSON response becomes a map with integral numbers as
     * Long, and errors become "code error" text.
     */
    override fun requestApi(
        apiName: String?,
        postData: Map<Any, Any?>?,
        version: String?,
        result: DeviceMessage.Result<MutableMap<Any, Any?>>?
    ) {
        TuyaHomeSdk.getRequestInstance().requestWithApiName(
            apiName,
            version,
            postData as Map<String, Any>,
            String::class.java,
            object : ITuyaDataCallback<String?> {
                override fun onSuccess(response: String?) {
                    result?.success(
                        GsonBuilder()
                            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                            .create()
                            .fromJson(response, HashMap::class.java) as MutableMap<Any, Any?>
                    )
                }

                override fun onError(code: String, error: String) {
                    result?.error(Throwable("$code $error"))
                }
            })
    }

    /**
     * Forwards dp updates to flutterPanelApi only when they differ from the cache. With an empty
     * cache, a non-empty update is sent and seeds the cache under the device id. Otherwise the
     * cache minus "deviceId" is compared with the whole incoming map: a different device resets
     * the cache, the same device merges into it. Either way, only the incoming map is sent.
     */
    private fun filterDpMap(dps: Map<Any, Any?>, deviceId: String?) {
        // When both the cache and the update are empty, control falls to the else branch, where {}
        // equals {}, so nothing is sent.
        if (dpMapCache.isEmpty() && dps.isNotEmpty()) {
            flutterPanelApi.didChangeDeviceDPCodes(dps, true) {
                println("didChangeDeviceDPCodesDpCodes failed")
            }
            dpMapCache["deviceId"] = deviceId
            dpMapCache.putAll(dps)
        } else {
            val tempDpMapCache = dpMapCache.toMutableMap()
            tempDpMapCache.remove("deviceId")
            // Equality is over whole maps: with a cache {"1": true, "2": 5.0}, an update {"2":
            // 5.0} differs and is sent even though its value is unchanged, while an update {"1":
            // true, "2": 5.0} is dropped.
            if (tempDpMapCache != dps) {
                if (dpMapCache["deviceId"] != deviceId) {
                    dpMapCache.clear()
                    dpMapCache["deviceId"] = deviceId
                    dpMapCache.putAll(dps)
                } else {
                    dpMapCache.putAll(dps)
                }
                flutterPanelApi.didChangeDeviceDPCodes(dps, true) {
                    println("didChangeDeviceDPCodesDpCodes failed")
                }
            }
        }
    }

    /**
     * Binds the service to devId; a repeat call with the current id keeps the existing device,
     * listeners and OTA instance. Otherwise the old dev listener is unregistered before the device
     * is replaced, so the previous device stops feeding filterDpMap, and the old OTA instance is
     * destroyed before a new one gets the listener.
     */
    private fun initDevice(devId: String) {
        if (this.deviceId == devId) {
            return
        }
        this.device?.unRegisterDevListener()
        this.deviceId = devId
        this.device = TuyaHomeSdk.newDeviceInstance(devId)
        this.device?.registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String, dpStr: String) {
                // 数据点
                val map = Gson().fromJson(dpStr, HashMap::class.java) as Map<Any, Any?>
                // deviceId here is the service's field, not the callback's devId parameter, so the
                // update is filed under whichever device is bound when it arrives.
                filterDpMap(map, deviceId)
            }

            override fun onRemoved(devId: String) {
                println("test")
            }

            override fun onStatusChanged(devId: String, online: Boolean) {
                println("test")
            }

            override fun onNetworkStatusChanged(devId: String, status: Boolean) {
                println("test")
            }

            // Rereads the cached bean for the device and pushes the converted model; a missing
            // bean sends nothing.
            override fun onDevInfoUpdate(devId: String) {
                // 设备信息更新
                TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
                    ?.let { transformToFLTTuyaSmartDeviceModel(it) }?.let {
                        flutterPanelApi.deviceInfoUpdate(it) { err ->
                            println("deviceInfoUpdate failed")
                        }
                    }
            }
        })

        this.iTuyaOta?.onDestroy()
        this.iTuyaOta = TuyaHomeSdk.newOTAInstance(devId)
        this.iTuyaOta?.setOtaListener(object : IOtaListener {
            // Every OTA event is posted to the main looper and sent as a (progress, status
            // ordinal) pair; terminal events send progress 0.0.
            override fun onSuccess(otaType: Int) {
                print("upgradeFirmware request success")
                Handler(Looper.getMainLooper()).post {
                    flutterPanelApi.didFirmwareUpdate(0.0, TuyaSmartDeviceUpgradeStatus.UpgradeStatusSuccess.ordinal.toLong()) { err ->
                        if(err != null) {
                            print("upgradeFirmware onSuccess $err")
                        }
                    }
                }
            }

            override fun onFailure(otaType: Int, code: String, error: String) {
                print("upgradeFirmware request failure: $code $error")
                Handler(Looper.getMainLooper()).post {
                    flutterPanelApi.didFirmwareUpdate(0.0, TuyaSmartDeviceUpgradeStatus.UpgradeStatusFailure.ordinal.toLong()) { err ->
                        if(err != null) {
                            print("upgradeFirmware onFailure $err")
                        }
                    }
                }
            }

            override fun onFailureWithText(
                otaType: Int,
                code: String,
                messageBean: OTAErrorMessageBean
            ) {
                print("upgradeFirmware failure: $code $messageBean")
                Handler(Looper.getMainLooper()).post {
                    flutterPanelApi.didFirmwareUpdate(0.0, TuyaSmartDeviceUpgradeStatus.UpgradeStatusFailure.ordinal.toLong()) { err ->
                        if(err != null) {
                            print("upgradeFirmware onFailureWithText $err")
                        }
                    }
                }
            }

            // The SDK gives whole percent, so progress 45 is sent as 0.45, with the Unknown
            // status.
            override fun onProgress(otaType: Int, progress: Int) {
                print("upgradeFirmware onProgress $otaType $progress")
                Handler(Looper.getMainLooper()).post {
                    flutterPanelApi.didFirmwareUpdate(progress/100.0, TuyaSmartDeviceUpgradeStatus.Unknown.ordinal.toLong()) { err ->
                        if(err != null) {
                            print("upgradeFirmware onProgress $err")
                        }
                    }
                }
            }

            override fun onTimeout(otaType: Int) {
                print("upgradeFirmware onTimeout $otaType")
                Handler(Looper.getMainLooper()).post {
                    flutterPanelApi.didFirmwareUpdate(0.0, TuyaSmartDeviceUpgradeStatus.UpgradeStatusTimeout.ordinal.toLong()) { err ->
                        if(err != null) {
                            print("upgradeFirmware onTimeout $err")
                        }
                    }
                }
            }

            override fun onStatusChanged(otaStatus: Int, otaType: Int) {
                print("upgradeFirmware onStatusChanged $otaType $otaStatus")
                Handler(Looper.getMainLooper()).post {
                    // The SDK status is used as an index into the enum; one outside it is Unknown.
                    val status = TuyaSmartDeviceUpgradeStatus.values().getOrElse(otaStatus) { TuyaSmartDeviceUpgradeStatus.Unknown }
                    flutterPanelApi.didFirmwareUpdate(0.0, status.ordinal.toLong()) { err ->
                        if(err != null) {
                            print("upgradeFirmware onStatusChanged $err")
                        }
                    }
                }
            }
        })
    }

    /**
     * Maps the raw dp value type sent by callers to the kind of conversion changeDeviceDPS
     * applies.
     */
    enum class DpValueType(val rawValue: Int) {
        boolType(0),
        numType(1),
        stringType(2);

        companion object {
            /**
             * The invoke operator lets DpValueType(raw) read like a constructor, but it is a
             * lookup returning null for any raw value other than 0, 1 or 2.
             */
            operator fun invoke(rawValue: Int): DpValueType? {
                return values().firstOrNull { it.rawValue == rawValue }
            }
        }
    }

}
