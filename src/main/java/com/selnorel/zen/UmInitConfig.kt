/*
 * Sets up the Umeng SDK and push registration, then links the push token to Tuya push. umInit runs
 * UMConfigure.init first and only then initUpush, which takes the PushAgent singleton, publishes
 * it on IotLoginManager and registers for a token. On success the token is cached on
 * IotLoginManager, set as an alias of type "TUYA_SMART", and from the alias callback registered
 * with Tuya push under the "umeng" channel. The private helpers check whether notifications are
 * enabled, either by reflection on AppOpsManager or through Umeng, and open the system
 * notification settings.
 */
package com.selnorel.zen

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import com.selnorel.zen.user.IotLoginManager
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.common.UmengMessageDeviceConfig
import java.lang.reflect.InvocationTargetException

class UmInitConfig {
    private var handler: Handler? = null
    fun umInit(context: Context) {
        UMConfigure.init(
            context,
            "YOUR_UMENG_APP_KEY",
            "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_MESSAGE_SECRET"
        )
        initUpush(context)
    }

    private fun initUpush(context: Context) {
        val mPushAgent = PushAgent.getInstance(context)
        // Publishing the agent on the IotLoginManager singleton makes this same instance reachable
        // without passing it around.
        IotLoginManager.getInstance().mPushAgent = mPushAgent
        handler = Handler(Looper.getMainLooper())
        // 声音
        mPushAgent.notificationPlaySound = 1
        // 监听
        mPushAgent.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Log.i(TAG, "device token: $deviceToken")
                // The token is cached before the alias call, so it is kept even if aliasing or the
                // Tuya registration later fails.
                IotLoginManager.getInstance().deviceToken = deviceToken

                //设置用户表示
                mPushAgent.setAlias(deviceToken, "TUYA_SMART") { isSuccess, message ->
                    System.out.print("umeng mesage $message")
                    // This runs inside the alias callback whatever isSuccess is, so Tuya
                    // registration always follows the alias attempt, and its result is ignored.
                    TuyaHomeSdk.getPushInstance()
                        .registerDevice(deviceToken, "umeng", object : IResultCallback {
                            override fun onSuccess() {}
                            override fun onError(code: String, error: String) {}
                        })
                }


            }

            override fun onFailure(errorCode: String, errorMessage: String) {
                Log.i(TAG, "register failed: $errorCode $errorMessage")
            }
        })
    }

    /**
     * 判断通知权限有没有打开
     *
     * @param context
     */
    private fun isNotificationEnabled(context: Context): Boolean {
        // Returns true only when checkOpNoThrow reports MODE_ALLOWED for this app's uid and
        // package.
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mApplicationInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = mApplicationInfo.uid
        val appOpsClass: Class<*>
        try {
            appOpsClass = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod = appOpsClass.getMethod(
                "checkOpNoThrow",
                Integer.TYPE, Integer.TYPE, String::class.java
            )
            // OP_POST_NOTIFICATION is not public API, so it is read by reflection instead of
            // referenced directly.
            val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
            // Because the field is static, the receiver passed to get is ignored, and only the
            // boxed int value is used.
            val value = opPostNotificationValue[Int::class.java] as Int
            return checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Reached only after one of the reflection exceptions above has been caught, so any lookup
        // failure counts as disabled.
        return false

    }

    /**
     * 跳到通知权限设置界面
     *
     * @param context
     */
    private fun goToNotificationSetting(context: Context) {
        val intent = Intent()
        // On API 26 and up the package goes under the platform's app-package extra key. On 21–25
        // it goes under "app_package" together with "app_uid". Older devices open the generic
        // app-details screen through a package: URI. For example, API 24 takes the middle branch.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.0
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        } else {
            // 其他
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
        }
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * 通过友盟检查通知权限，只有返回 "true" 时为已打开
     *
     * @param context
     * @return
     */
    private fun deviceCheck(context: Context): Boolean {
        // Umeng reports the state as a string. Any value other than "true", including "false" or
        // something unexpected, yields false.
        val permission = UmengMessageDeviceConfig.isNotificationEnabled(context)
        if (permission == "true") {
            return true
        } else if (permission == "false") {
            return false
        }
        return false
    }

    object Umeng {
        /**
         * Being an object, this flag is one process-wide value shared by every UmInitConfig
         * instance.
         */
        var isUmengInit = false
    }

    companion object {
        /**
         * Log lines from this class appear under MainActivity's class name.
         */
        private val TAG = MainActivity::class.java.name

        // umeng
        const val UPDATE_STATUS_ACTION = "com.selnorel.zen.action.UPDATE_STATUS"
    }
}
