/*
 * Sets up process-wide pieces when the application starts: it initializes the Facebook SDK and
 * records the current activity in MyActivityManager whenever an activity is created or resumed.
 */
package com.selnorel.zen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.facebook.FacebookSdk
import com.selnorel.zen.user.MyActivityManager

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FacebookSdk.sdkInitialize(this)
        // Only the created and resumed callbacks update the record, so it holds the activity most
        // recently created or resumed; the other callbacks do nothing.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                MyActivityManager.getInstance().setCurrentActivity(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Starts the push SDK; called once the user has accepted the privacy agreement.
     */
    fun initUmengSDK() {
        UmInitConfig().umInit(this)
    }
}
