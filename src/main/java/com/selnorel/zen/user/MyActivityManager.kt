/*
 * Keeps a process-wide record of the current Activity through one singleton. It holds the Activity
 * weakly so it can still be garbage-collected, and getCurrentActivity returns null before any set
 * or once the Activity is gone.
 */
package com.selnorel.zen.user

import android.app.Activity
import android.util.Log
import java.lang.ref.WeakReference

//Activity 的管理类
class MyActivityManager {

    companion object {
        private object Helper {
            val INSTANCE = MyActivityManager()
        }
        fun getInstance(): MyActivityManager = Helper.INSTANCE
    }

    //当前激活的Activity
    private var activityWeakReference: WeakReference<Activity>? = null

    fun getCurrentActivity(): Activity? {
        return activityWeakReference?.get()
    }

    fun setCurrentActivity(activity: Activity) {
        activityWeakReference = WeakReference(activity)
        if(activity.javaClass.simpleName == "LoginAuthActivity")
        {
            Log.d("Set Activity",activity.toString())
        }
    }

}
