/*
 * Opens the help center route once the domain lookup succeeds.
 */
package com.selnorel.zen.user

import com.tuya.smart.android.user.api.IQurryDomainCallback
import com.tuya.smart.api.router.UrlRouter

class HelpCenterDomainCallback: IQurryDomainCallback {
    override fun onSuccess(domain: String) {
        UrlRouter.execute(UrlRouter.makeBuilder(IotLoginManager.getInstance().activity, "helpCenter"))

    }

    /**
     * Lookup failures are ignored, so the help center simply does not open.
     */
    override fun onError(code: String, error: String) {

    }
}
